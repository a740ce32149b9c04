/*
 * Unit tests for PrimeNumbers: getLCM, and isPrime both inside primeArray, whose last entry is
 * 1223, and above it.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PrimeNumbersTest {

    @Test
    public void lowestCommonMultiple() {
        assertEquals(12, PrimeNumbers.getLCM(4, 6));
        assertEquals(15, PrimeNumbers.getLCM(3, 5));
        assertEquals(12, PrimeNumbers.getLCM(12, 6));
    }

    @Test
    public void isPrimeWithinTheTable() {
        assertEquals(1223, PrimeNumbers.primeArray[PrimeNumbers.primeCount - 1]);
        assertFalse(PrimeNumbers.isPrime(1));
        assertTrue(PrimeNumbers.isPrime(2));
        assertFalse(PrimeNumbers.isPrime(9));
        assertTrue(PrimeNumbers.isPrime(1223));
    }

    @Test
    public void isPrimeAboveTheTable() {
        // Beyond the table, 1229 is prime, 2000 is even and 3669 is 3 × 1223.
        assertTrue(PrimeNumbers.isPrime(1229));
        assertFalse(PrimeNumbers.isPrime(2000));
        assertFalse(PrimeNumbers.isPrime(3669));
    }
}
