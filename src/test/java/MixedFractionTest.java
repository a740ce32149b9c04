/*
 * Unit tests for MixedFraction conversion, addition, subtraction and value equality; assertMixed
 * compares whole, numerator and denominator as one string.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MixedFractionTest {

    static void assertMixed(int whole, int num, int den, MixedFraction m) {
        assertEquals(whole + " " + num + "/" + den, m.getWholeNumber() + " "
            + m.getFractionPart().getNumerator() + "/" + m.getFractionPart().getDenominator());
    }

    @Test
    public void toFraction() {
        FractionTest.assertFraction(7, 3, new MixedFraction(2, 1, 3).toFraction());
    }

    @Test
    public void addCarriesTheImproperPart() {
        // 1 2/3 + 1 1/2 = 2 + 7/6, and the improper 7/6 carries one whole, giving 3 1/6. Likewise
        // 1 1/4 + 1 1/4 gives 2 2/4, returned as 2 1/2.
        assertMixed(3, 1, 6, new MixedFraction(1, 2, 3).addMixed(new MixedFraction(1, 1, 2)));
        assertMixed(2, 1, 2, new MixedFraction(1, 1, 4).addMixed(new MixedFraction(1, 1, 4)));
    }

    @Test
    public void subtractBorrowsAWhole() {
        // 1/4 is less than 3/4, so a whole is borrowed: 2 5/4 − 1 3/4 = 1 2/4, checked as 1 1/2.
        assertMixed(1, 1, 2, new MixedFraction(3, 1, 4).subtractMixed(new MixedFraction(1, 3, 4)));
        assertMixed(2, 1, 4, new MixedFraction(3, 1, 2).subtractMixed(new MixedFraction(1, 1, 4)));
    }

    @Test
    public void equalsComparesValues() {
        // equals also takes a plain Fraction and compares values, so 1 1/2 equals both 3/2 and 1
        // 2/4.
        assertTrue(new MixedFraction(1, 1, 2).equals(new Fraction(3, 2)));
        assertTrue(new MixedFraction(1, 1, 2).equals(new MixedFraction(1, 2, 4)));
        assertFalse(new MixedFraction(1, 1, 2).equals(new MixedFraction(2, 1, 2)));
    }
}
