/*
 * Unit tests for Fraction arithmetic, reduction and comparison. assertFraction compares numerator
 * and denominator as one "num/den" string, so a failure shows both parts. Sums and differences are
 * checked unreduced, as the class returns them. changeDenominator must return the same object when
 * the fraction cannot be written over the target denominator.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class FractionTest {

    static void assertFraction(int num, int den, Fraction f) {
        assertEquals(num + "/" + den, f.getNumerator() + "/" + f.getDenominator());
    }

    @Test
    public void simplifyExtendAndReduce() {
        assertFraction(3, 4, new Fraction(6, 8).simplifyFraction());
        assertFraction(5, 7, new Fraction(5, 7).simplifyFraction());
        assertFraction(9, 12, new Fraction(3, 4).extendFraction(3));
        assertFraction(3, 4, new Fraction(9, 12).reduceFraction(3));
        assertFraction(1, 1, new Fraction(9, 12).reduceFraction(0));
    }

    @Test
    public void changeDenominatorExtendsReducesOrKeeps() {
        assertFraction(9, 12, new Fraction(3, 4).changeDenominator(12));
        assertFraction(1, 2, new Fraction(6, 12).changeDenominator(2));
        assertFraction(3, 4, new Fraction(9, 12).changeDenominator(4));
        // 1/3 cannot be written over 5, and 7/12 cannot be written over 4 because 7 is not
        // divisible by 3, so assertSame checks that the same instance comes back.
        Fraction third = new Fraction(1, 3);
        assertSame(third, third.changeDenominator(5));
        Fraction sevenTwelfths = new Fraction(7, 12);
        assertSame(sevenTwelfths, sevenTwelfths.changeDenominator(4));
    }

    @Test
    public void arithmetic() {
        // 4 and 6 share the factor 2, so the common denominator is 12, not 24.
        assertEquals(12, new Fraction(1, 4).getCommonDenominator(new Fraction(5, 6)));
        assertFraction(5, 12, new Fraction(1, 4).addFraction(new Fraction(1, 6)));
        // sums and differences are not simplified
        assertFraction(2, 4, new Fraction(1, 4).addFraction(new Fraction(1, 4)));
        assertFraction(1, 6, new Fraction(1, 2).subtractFraction(new Fraction(1, 3)));
        assertFraction(-1, 6, new Fraction(1, 3).subtractFraction(new Fraction(1, 2)));
        // 2/3 × 3/4 = 6/12, and the product comes back as 1/2, unlike sums.
        assertFraction(1, 2, new Fraction(2, 3).multiplyFraction(new Fraction(3, 4)));
        // Dividing by 3/4 multiplies by 4/3: 1/2 × 4/3 = 4/6, returned as 2/3.
        assertFraction(2, 3, new Fraction(1, 2).divideFraction(new Fraction(3, 4)));
    }

    @Test
    public void comparison() {
        // equals compares values, so 1/2 equals 2/4; isGreater is strict, so equal values give
        // false.
        assertTrue(new Fraction(1, 2).equals(new Fraction(2, 4)));
        assertFalse(new Fraction(1, 2).equals(new Fraction(1, 3)));
        assertTrue(new Fraction(2, 3).isGreater(new Fraction(1, 2)));
        assertFalse(new Fraction(1, 2).isGreater(new Fraction(2, 3)));
        assertFalse(new Fraction(1, 2).isGreater(new Fraction(3, 6)));
        assertEquals("=", new Fraction(1, 2).compareFraction(new Fraction(3, 6)));
        assertEquals(">", new Fraction(3, 4).compareFraction(new Fraction(2, 3)));
        assertEquals("<", new Fraction(2, 3).compareFraction(new Fraction(3, 4)));
    }

    @Test
    public void toMixed() {
        // 7/3 splits into 2 wholes (6/3) with 1/3 left over, and a proper fraction gives a whole
        // part of 0.
        MixedFraction m = new Fraction(7, 3).toMixed();
        assertEquals(2, m.getWholeNumber());
        assertFraction(1, 3, m.getFractionPart());
        assertEquals(0, new Fraction(2, 5).toMixed().getWholeNumber());
    }
}
