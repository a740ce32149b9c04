/*
 * Builds and draws one fraction comparison exercise, in which two proper, mixed or improper
 * fractions are shown with a hidden relation sign. nextProblem picks the relation and the kind of
 * pair at random, orders the pair to match the sign, and stores the worked steps for each side in
 * mixedFrac1 and mixedFrac2, with solutionCount1 and solutionCount2 indexing the last step.
 * display reads those arrays, signString and problemState. It shows the sign and the steps only
 * outside the DISPLAING state. nextProblem must run before display, which dereferences slot 0 of
 * both arrays, and before hints or example references mean anything.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.util.Hashtable;

/**
* Comparison of proper, mixed and improper fractions
*/
public class TextProblemFrac1006A extends TextProblem {

    protected short maxDenominator = 10;
    /**
     * Index of the last step on each side, reset to 0 for each problem; display never reads slots
     * beyond them.
     */
    protected int solutionCount1, solutionCount2;
    /**
     * Slot 0 is the displayed fraction and later slots are successive steps; at most three steps
     * are added (improper to mixed, simplify, extend), so four slots always suffice.
     */
    protected MixedFraction mixedFrac1[] = new MixedFraction[4];
    protected MixedFraction mixedFrac2[] = new MixedFraction[4];

    /**
     * Two lines drawn beside the final comparison; they stay blank unless the whole parts differ.
     */
    protected String[] solutionText = new String[2];
    /**
     * One of the five variation constants; nextProblem may change MIXED_AND_PROPER into
     * MIXED_AND_IMPROPER, and getExampleReferences reads the final value.
     */
    protected int curProblemVariation;
    protected final static int BOTH_PROPER= 0;
    protected final static int BOTH_MIXED= 1;
    protected final static int BOTH_IMPROPER= 2;
    protected final static int MIXED_AND_IMPROPER= 3;
    protected final static int MIXED_AND_PROPER= 4;
    /**
     * Final relation, which decides which fraction is displayed first; it can be forced to EQUAL
     * after the random draw.
     */
    protected int signValue;
    protected String signString;
    public final static int EQUAL = 0;
    public final static int GREATER = 1;
    public final static int SMALLER = 2;

    protected String[] hintText = new String[2];

    protected Font font= new Font("dialog", Font.BOLD, 36);
    protected FontMetrics fm;
    /**
     * Starts as the generator's value and is overwritten by the EQUAL branch and by the common
     * denominator step.
     */
    protected int commonDen;

    protected boolean generateNewFractions = true;

    public TextProblemFrac1006A(Image image, Hashtable images, FracSoundPlayer soundPlayer, int w, int h, Color backColor) {
        super(image, images, soundPlayer, w, h, backColor);
        hintText[0] = "";
        hintText[1] = "";
        // Starting at VERY_EASY selects the smaller equivalence factor range in nextProblem.
        problemDifficulty= VERY_EASY;
	}

    public void nextProblem() {
        problemState= DISPLAING;
        solutionText[0]= "";
        solutionText[1]= "";
        generateNewFractions= false;
        wrongAnswer= false;
        solutionCount1=0;
        solutionCount2=0;
        signValue= (int) (Math.random()*3);                         // 0 - equal   1 - >    2 - <
        curProblemVariation= (int) (Math.random()*5);

        int num1= 1;
        int num2= 1;
        int whole1= 0;
        int whole2= 0;

        // The generator's array supplies both denominators and a common denominator, in that
        // order.
        int[] temp= DenGenerator.getDenominators(problemDifficulty);
		int den1= temp[0];
        int den2= temp[1];
        commonDen= temp[2];
        // Numerators fall in 1..den-2, so both base fractions are proper; with den 8, (int)(6*r)+1
        // yields 1 to 6.
        num1= (int) ((den1-2)* Math.random()) +1;
        num2= (int) ((den2-2)* Math.random()) +1;

        // Equal pairs scale the first fraction; for example, 2/5 with factor 3 gives 6/15 and
        // commonDen 15.
        if (signValue == EQUAL) {
            int equiFactor;
            if (problemDifficulty == VERY_EASY)
                equiFactor= (int) (Math.random()*3)+2;
            else
                equiFactor= (int) (Math.random()*4)+4;
            num2= num1*equiFactor;
            den2= den1*equiFactor;
            commonDen= den2;
        }

        Fraction frac1, frac2;
        frac1= new Fraction(num1, den1);
        frac2= new Fraction(num2, den2);

        switch (curProblemVariation) {
            case BOTH_PROPER:
                hintText[0]= "These fractions have different denominators.";
                hintText[1]= "So what would be the LOWEST COMMON DENOMINATOR?";
                break;
            case BOTH_MIXED:
                // Under EQUAL, whole2 copies whole1 so the whole parts cannot break the equality.
                whole1= (int) (Math.random()*5+1);
                if (signValue == EQUAL)
                    whole2= whole1;
                else
                    whole2= (int) (Math.random()*5+1);
                if (whole1 == whole2) {
                    hintText[0]= "Whole parts are the same. Compare fraction parts.";
                    hintText[1]= "So what would be the LOWEST COMMON DENOMINATOR?";
                }
                else {
                    hintText[0]= "Whole parts are different.";
                    hintText[1]= "You do not have to compare fraction parts ";
                }
                break;
            case BOTH_IMPROPER:
                whole1= (int) (Math.random()*5+1);
                if (signValue == EQUAL)
                    whole2= whole1;
                else
                    whole2= (int) (Math.random()*5+1);
                hintText[0]= "Both fractions are improper.";
                hintText[1]= "Can you convert them to mixed fractions?";
                break;
            case MIXED_AND_IMPROPER:
                whole1= (int) (Math.random()*5+1);
                if (signValue == EQUAL)
                    whole2= whole1;
                else
                    whole2= (int) (Math.random()*5+1);
                hintText[0]= "One fraction is improper.";
                hintText[1]= "Can you convert it to mixed a fraction?";
                break;
            // whole2 stays 0 here, so the second fraction is proper; an equal pair cannot then
            // hold, so EQUAL turns this into MIXED_AND_IMPROPER with matching whole parts.
            case MIXED_AND_PROPER:
                whole1= (int) (Math.random()*5+1);
                if (signValue == EQUAL) {
                    curProblemVariation= MIXED_AND_IMPROPER;
                    whole2= whole1;
                    hintText[0]= "One fraction is improper.";
                    hintText[1]= "Can you convert it to a mixed fraction?";
                }
                else {
                    hintText[0]= "Whole parts are different.";
                    hintText[1]= "You do not have to compare fraction parts. ";
                }
                break;
        }

        MixedFraction largerFrac, smallerFrac;

        // Whole parts decide the order first; the fraction parts decide it only on a tie.
        if (whole1 > whole2) {
            largerFrac= new MixedFraction(whole1, num1, den1);
            smallerFrac= new MixedFraction(whole2, num2, den2);
        }
        else if (whole1 < whole2) {
            smallerFrac= new MixedFraction(whole1, num1, den1);
            largerFrac= new MixedFraction(whole2, num2, den2);
        }
        else {
            if (frac1.isGreater(frac2)) {
                largerFrac= new MixedFraction(whole1, num1, den1);
                smallerFrac= new MixedFraction(whole2, num2, den2);
            }
            else {
                smallerFrac= new MixedFraction(whole1, num1, den1);
                largerFrac= new MixedFraction(whole2, num2, den2);
                // On a tie where frac1.equals(frac2) holds, the sign is forced to EQUAL so the
                // displayed sign matches the pair.
                if (frac1.equals(frac2))
                    signValue= EQUAL;
            }
        }

        // EQUAL and GREATER put the larger fraction first, and SMALLER swaps the two, so the sign
        // always reads left to right.
        switch (signValue) {
            case EQUAL:
                signString= "=";
                mixedFrac1[0]= largerFrac;
                mixedFrac2[0]= smallerFrac;
                break;
            case GREATER:
                signString= ">";
                mixedFrac1[0]= largerFrac;
                mixedFrac2[0]= smallerFrac;
                break;
            case SMALLER:
                signString= "<";
                mixedFrac1[0]= smallerFrac;
                mixedFrac2[0]= largerFrac;
                break;
        }
        // The whole part is folded into the numerator; for example, 2 3/5 becomes 3+5*2 = 13,
        // giving 13/5.
        if (curProblemVariation == BOTH_IMPROPER) {
            mixedFrac1[0].getFractionPart().setNumerator(mixedFrac1[0].getFractionPart().getNumerator() +
                                                         (mixedFrac1[0].getFractionPart().getDenominator()*mixedFrac1[0].getWholeNumber()) );
            mixedFrac1[0].setWholeNumber(0);
            mixedFrac2[0].getFractionPart().setNumerator(mixedFrac2[0].getFractionPart().getNumerator() +
                                                         (mixedFrac2[0].getFractionPart().getDenominator()*mixedFrac2[0].getWholeNumber()) );
            mixedFrac2[0].setWholeNumber(0);
        }

        // Only the first displayed fraction is made improper.
        if (curProblemVariation == MIXED_AND_IMPROPER) {
            mixedFrac1[0].getFractionPart().setNumerator(mixedFrac1[0].getFractionPart().getNumerator() +
                                                         (mixedFrac1[0].getFractionPart().getDenominator()*mixedFrac1[0].getWholeNumber()) );
            mixedFrac1[0].setWholeNumber(0);
        }

        mixedFrac1[0].setColor(Color.green);
        mixedFrac2[0].setColor(Color.green);
        // An improper slot 0 gets a step back to mixed form: 13/5 gives 13/5 = 2 whole and 13%5 =
        // 3, so 2 3/5.
        if (mixedFrac1[solutionCount1].getFractionPart().getNumerator() >= mixedFrac1[solutionCount1].getFractionPart().getDenominator()) {
            solutionCount1++;
            mixedFrac1[solutionCount1]= new MixedFraction(mixedFrac1[solutionCount1-1].getWholeNumber() + mixedFrac1[solutionCount1-1].getFractionPart().getNumerator()/ mixedFrac1[solutionCount1-1].getFractionPart().getDenominator(),
                                                          mixedFrac1[solutionCount1-1].getFractionPart().getNumerator() % mixedFrac1[solutionCount1-1].getFractionPart().getDenominator(),
                                                          mixedFrac1[solutionCount1-1].getFractionPart().getDenominator());
            mixedFrac1[solutionCount1].setColor(Color.green);
            mixedFrac1[solutionCount1].setSize(2);
        }

        if (mixedFrac2[solutionCount2].getFractionPart().getNumerator() >= mixedFrac2[solutionCount2].getFractionPart().getDenominator()) {
            solutionCount2++;
            mixedFrac2[solutionCount2]= new MixedFraction( mixedFrac2[solutionCount2-1].getWholeNumber() + mixedFrac2[solutionCount2-1].getFractionPart().getNumerator()/ mixedFrac2[solutionCount2-1].getFractionPart().getDenominator(),
                                                           mixedFrac2[solutionCount2-1].getFractionPart().getNumerator() % mixedFrac2[solutionCount2-1].getFractionPart().getDenominator(),
                                                           mixedFrac2[solutionCount2-1].getFractionPart().getDenominator());
            mixedFrac2[solutionCount2].setColor(Color.green);
            mixedFrac2[solutionCount2].setSize(2);
        }

        // Fraction parts matter only when the whole parts tie. whole1 and whole2 still follow
        // generation order rather than display order, but they are equal here. With equal
        // denominators no steps are added.
        if (whole1 == whole2 && mixedFrac1[solutionCount1].getFractionPart().getDenominator() != mixedFrac2[solutionCount2].getFractionPart().getDenominator()) {
            // A simplified copy is recorded as a step only when its denominator actually shrank.
            Fraction tempFrac1= mixedFrac1[solutionCount1].getFractionPart().simplifyFraction();
            if (mixedFrac1[solutionCount1].getFractionPart().getDenominator() != tempFrac1.getDenominator()) {
                solutionCount1++;
                mixedFrac1[solutionCount1]= new MixedFraction(whole1, tempFrac1);
                mixedFrac1[solutionCount1].setColor(Color.green);
                mixedFrac1[solutionCount1].setSize(2);
            }
            Fraction tempFrac2= mixedFrac2[solutionCount2].getFractionPart().simplifyFraction();
            if (mixedFrac2[solutionCount2].getFractionPart().getDenominator() != tempFrac2.getDenominator()) {
                solutionCount2++;
                mixedFrac2[solutionCount2]= new MixedFraction(whole2, tempFrac2);
                mixedFrac2[solutionCount2].setColor(Color.green);
                mixedFrac2[solutionCount2].setSize(2);
            }
            // The common denominator is taken from the simplified values, which match the current
            // last steps whether or not a simplify step was added.
            commonDen= tempFrac1.getCommonDenominator(tempFrac2);
            if (mixedFrac1[solutionCount1].getFractionPart().getDenominator() != commonDen) {
                solutionCount1++;
                // Integer division gives the scale factor; if commonDen is 6 and the current
                // denominator is 2, the factor is 3.
                int extFactor= commonDen/ mixedFrac1[solutionCount1-1].getFractionPart().getDenominator();
                mixedFrac1[solutionCount1]= new MixedFraction(whole1, mixedFrac1[solutionCount1-1].getFractionPart().extendFraction(extFactor));
                mixedFrac1[solutionCount1].setColor(Color.green);
                mixedFrac1[solutionCount1].setSize(2);
            }
            if (mixedFrac2[solutionCount2].getFractionPart().getDenominator() != commonDen) {
                solutionCount2++;
                int extFactor= commonDen/ mixedFrac2[solutionCount2-1].getFractionPart().getDenominator();
                mixedFrac2[solutionCount2]= new MixedFraction(whole2, mixedFrac2[solutionCount2-1].getFractionPart().extendFraction(extFactor));
                mixedFrac2[solutionCount2].setColor(Color.green);
                mixedFrac2[solutionCount2].setSize(2);
            }
        }
        // Different whole parts settle the comparison on their own, which this note states beside
        // the answer.
        if (whole1 != whole2) {
            solutionText[0]= "The larger fraction";
            solutionText[1]= "has larger whole number.";
        }

    }

    /**
     * Only records the state; the next display call reads it.
     */
    public void setState(int state) {
        problemState= state;
    }

    /**
     * Nothing is redrawn here; the change appears on the next display call.
     */
    public void showSolution() {
        // SHOWED is one of the states that show the solution.
        setState(SHOWED);
    }

    /**
     * Returns the relation after any forced EQUAL, matching signString.
     */
    public int getSignValue() {
        return signValue;
    }

    /**
     * Synchronized so a redraw does not interleave with another caller's drawing on the shared
     * offscreen graphics.
     */
    public synchronized void display() {
        os.setColor(backColor);
        os.fillRect(0,0, workWidth, workHeight);

        // Size is reset on every call because the solution block below shrinks these same slot 0
        // objects to size 2.
        mixedFrac1[0].setSize(5);
        mixedFrac2[0].setSize(5);
        // len is a horizontal cursor: a 20 pixel margin, then the first fraction's width, 40
        // pixels to the sign and 40 more to the second fraction.
        int len = 20;
        Dimension d = mixedFrac1[0].draw(os, len, 20);
        len += d.width;
        len += 20;
        len += 20;
        // DISPLAING hides the answer; any other state shows the sign.
        if (problemState == DISPLAING)
            os.drawString("?", len, 80);
        else
            os.drawString(signString, len, 80);
        len += 40;
        d = mixedFrac2[0].draw(os, len, 20);
        len += d.width;

        // SHOWED and WRONG_ANSWER add the worked solution beneath the problem.
        if ((problemState == SHOWED) || (problemState == WRONG_ANSWER)) {
            mixedFrac1[0].setSize(2);
            mixedFrac2[0].setSize(2);
            os.setFont(new Font("courier", Font.PLAIN, 14));
            len= 10;
            int posH= 240;
            // The chain is drawn only when the first step changes the numerator.
            if (solutionCount1 > 0) {
                if ( mixedFrac1[0].getFractionPart().getNumerator() != mixedFrac1[1].getFractionPart().getNumerator() ) {
                    len += mixedFrac1[0].draw(os, len, posH-80).width;
                    len += 20;
                    for (int i = 0; i < solutionCount1; i++) {
                        // Steps whose numerator matches the previous slot are not drawn, so the
                        // chain shows only visible changes.
                        if ( mixedFrac1[i].getFractionPart().getNumerator() != mixedFrac1[i+1].getFractionPart().getNumerator() ) {
                            os.drawString("=", len, posH-50);
                            len += 20;
                            len += mixedFrac1[i+1].draw(os, len, posH-80).width;
                            len += 20;
                        }
                    }
                }
            }
            len= 10;
            if (solutionCount2 > 0)
                if ( mixedFrac2[0].getFractionPart().getNumerator() != mixedFrac2[1].getFractionPart().getNumerator() ) {
                    len += mixedFrac2[0].draw(os, len, posH-40).width;
                    len += 20;
                    for (int i = 0; i < solutionCount2; i++) {
                        if ( mixedFrac2[i].getFractionPart().getNumerator() != mixedFrac2[i+1].getFractionPart().getNumerator() ) {
                            os.drawString("=", len, posH-10);
                            len += 20;
                            len += mixedFrac2[i+1].draw(os, len, posH-40).width;
                            len += 20;
                        }
                    }
                }
            // The final row pairs the last step of each side with the sign, so it compares the
            // forms that share a denominator or whole part.
            len= 10;
            len += mixedFrac1[solutionCount1].draw(os, len, posH).width;
            len += 20;
            os.drawString(signString, len, posH+30);
            len += 20;
            len += mixedFrac2[solutionCount2].draw(os, len, posH).width;
            // The solution lines go to the right of the final row, 20 pixels apart.
            for (int i = 0; i < solutionText.length; i++)
                os.drawString(solutionText[i], len+20, posH+10+i*20);

            os.setFont(new Font("courier", Font.PLAIN, 14));
            os.setColor(Color.yellow);
            os.drawString( "No score for this problem", 100, 310);
        }
    }

    /**
     * Returns the same array that nextProblem rewrites in place, so a caller holding it sees the
     * next problem's hints.
     */
    public String[] getHint() {
        return hintText;
    }

    /**
     * A new array is built on each call, so callers may change it freely.
     */
    public String[] getHelp() {
        String[] helpText= new String[2];
        helpText[0]= "Use arrow keys to move the worm.";
        helpText[1]= "Press PAUSE if you need time to find the answer.";
        return(helpText);
    }

    public String getReferences() {
        return "FRAC1006.html#whatisin";
    }

    /**
     * Because of the switch in nextProblem, an equal mixed and proper pair maps to example4;
     * before any problem exists, the variation is 0 and maps to example1.
     */
    public String getExampleReferences() {
        String ref= "";
        switch (curProblemVariation) {
            case BOTH_PROPER :
                ref= "FRAC1006.html#example1";
                break;
            case BOTH_MIXED:
                ref= "FRAC1006.html#example2";
                break;
            case BOTH_IMPROPER:
                ref= "FRAC1006.html#example5";
                break;
            case MIXED_AND_IMPROPER:
                ref= "FRAC1006.html#example4";
                break;
            case MIXED_AND_PROPER :
                ref= "FRAC1006.html#example3";
                break;
        }
        return ref;
    }

    public void showWhy(Image image, int w, int h) {
    }

    /**
     * Reports the state last set by nextProblem, setState or showSolution.
     */
    public int getState() {
    return problemState;
    }

}
