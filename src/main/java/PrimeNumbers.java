/**
 * This class provides methods for determining whether a number is a prime number
 * or the Least Common Multiple of two numbers.
 */
public class PrimeNumbers{

    /**
     * The first 200 primes in ascending order, filled once when the class loads; the last one is
     * 1223.
     */
    public static int primeArray[]=new int[200];
    public static int primeCount=0;

    static{
        primeArray[0]=2;
        primeCount=1;
        int i=0,j=0;

        // Trial division by the primes found so far: i is stored only when j reaches primeCount,
        // meaning no stored prime divided it.
        for (i=3; primeCount<200; i++)
            {
                for (j=0;j<primeCount;j++)
                    {
                        if (i%primeArray[j]==0)
                            break;
                    }

                if (j==primeCount)
                    {
                        primeCount++;
                        primeArray[j]=i;
                    }
            }
    }

    private PrimeNumbers() { }

    public static boolean isPrime(int num)
    {
        boolean returnedValue=false;

        int i=0;

        for (i=0;i<primeCount;i++)
            {
                // The table is ascending, so once num falls below an entry it did not match, num
                // is not prime. Numbers below 2 stop at the first entry and return false.
                if (num>=primeArray[i])
                    {
                        if (num==primeArray[i])
                            {
                                returnedValue=true;
                                break;
                            }
                    }
                else
                    break;
            }

        // Past the table, num is tried against every integer from 2 up to num - 1.
        if (i==primeCount) {
            for (i=2;i<num;i++) {
                if (num%i==0)
                    break;
            }
            if (i==num)
                returnedValue=true;
            return returnedValue;
        }

        return returnedValue;
    }

    public static int getLCM(int d1, int d2) {
        int i=0;
        // Starts from the product and divides out each prime that both numbers share, which leaves
        // the LCM. For 4 and 6, 24 becomes 12 after one shared 2, then d1 drops to 1 and the loop
        // stops. Zero or negative input stops the loop at once and returns the product.
        long cd=(long) d1*d2; //common denominator
        for (i=0;i<primeCount;i++)
            {
                if (d1<=1 || d2<=1)
                    break;
                int prime=primeArray[i];
                while (d1%prime==0 && d2%prime==0)
                    {
                        d1/=prime;
                        d2/=prime;
                        cd/=prime;
                    }
                // Stripping the rest of this prime's powers lets d1 or d2 reach 1 sooner, which
                // ends the loop.
                while (d1%prime==0)
                    {
                        d1/=prime;
                    }
                while (d2%prime==0)
                    {
                        d2/=prime;
                    }
            }
        // Reached only when the whole table was tried; shared primes above 1223 stay in cd.
        if (i==primeCount) {
            System.out.println("Max in array = "+primeArray[i-1]);
        }
        return (int) cd;
    }

}
