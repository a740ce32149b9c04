/**
 * This class picks two different denominators for the fraction problems, together with their
 * Least Common Multiple. Higher difficulty gives larger denominators.
 */
public class DenGenerator{

    // Smallest and largest denominator for the difficulty levels 0 to 3.
    static final int minDen[]={2,2,3,4};
    static final int maxDen[]={6,10,15,20};

    private DenGenerator() { }

    /**
     * Returns a new array {den1, den2, lcm of den1 and den2} with den1 != den2, both at least 2.
     * A difficulty outside 0..3 is taken as the nearest level.
     */
    public static int[] getDenominators(int difficulty)
    {
        if (difficulty<0)
            difficulty=0;
        if (difficulty>3)
            difficulty=3;

        int range=maxDen[difficulty]-minDen[difficulty]+1;
        int den1=(int)(range*Math.random())+minDen[difficulty];
        int den2=den1;
        while (den2==den1)
            {
                den2=(int)(range*Math.random())+minDen[difficulty];
            }

        return new int[] {den1,den2,PrimeNumbers.getLCM(den1,den2)};
    }

}
