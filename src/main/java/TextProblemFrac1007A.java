/*
 * Generates and runs one practice problem that adds or subtracts two fractions: both proper, both
 * mixed, or with a whole part on only one operand, chosen at random. nextProblem picks the sign,
 * wording and operands, computes the expected mixed answer, and calls prepareDisplay to build the
 * copies that display draws. processAnswer takes key events and fills the answer one field at a
 * time (whole, numerator, denominator), checking the full answer when the denominator is entered.
 * showWhy calls prepareWhy to build a worked solution of up to four lines and draws it into a
 * separate image, while showSolution writes the expected answer into the answer field.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.Hashtable;

/**
 * A fraction add/subtract problem; problemState, problemDifficulty, os and the timing fields come
 * from TextProblem.
 */
public class TextProblemFrac1007A extends TextProblem {

    protected short maxDenominator = 10;
    /**
     * Digits typed so far for the answer field being entered, built up in decimal by processAnswer
     * and reset to zero when the entry moves to the next field.
     */
    protected int newNumber;

    /**
     * The two operands in left-to-right order of the equation; when subtracting, mixedFrac1 is the
     * larger of the two.
     */
    protected MixedFraction mixedFrac1;
    protected MixedFraction mixedFrac2;
    /**
     * The exact answer the typed fields are compared against in processAnswer and copied from in
     * showSolution.
     */
    protected MixedFraction expectedFrac;
    /**
     * The answer being typed, whose field states mark which part is being entered and which are
     * settled.
     */
    protected MixedFraction resultFrac;
    /**
     * Snapshot of a wrong answer, drawn in yellow in place of resultFrac while displayErrorResult
     * is set.
     */
    protected MixedFraction errorMixedFrac;

    /**
     * dispFrac11/12 are drawn in the question sentence, and dispFrac21/22 at size 4 on the
     * equation line.
     */
    protected MixedFraction dispFrac11;
    protected MixedFraction dispFrac12;
    protected MixedFraction dispFrac21;
    protected MixedFraction dispFrac22;

    /**
     * Index 0 holds the simplified operands, index 1 the same values over the common denominator,
     * and index 2 the values after borrowing from the whole part; wholes holds the matching whole
     * number for each of these lines.
     */
    protected Fraction[] frac1 = new Fraction[3];         // for the why moves
    protected Fraction[] frac2 = new Fraction[3];
    protected int[] wholes = new int[3];

    /**
     * Right-hand notes for the four why lines: comment1 is drawn just above and comment2 just
     * below each line; entries left empty draw nothing.
     */
    String[] comment1 = new String[4];
    String[] comment2 = new String[4];

    /**
     * curTextVariation selects one of three wordings in display; curProblemVariation selects one
     * of the three operand shapes below.
     */
    protected int curTextVariation;
    protected int curProblemVariation;

    protected static final int BOTH_PROPER = 0;
    protected static final int BOTH_MIXED = 1;
    protected static final int MIXED_AND_PROPER = 2;
    /**
     * PLUS or MINUS, chosen at random for each problem.
     */
    protected int signValue;
    public static final int PLUS = 0;
    public static final int MINUS = 1;
    protected String[] hintText = new String[2];

    /**
     * Set by prepareWhy to decide which optional lines showWhy draws; has4thLine is always set to
     * true there.
     */
    protected boolean has1stLine;
    protected boolean has2ndLine;
    protected boolean has3rdLine;
    protected boolean has4thLine;
    protected boolean showSimplified;
    protected boolean showMixed;
    /**
     * True only at VERY_EASY, where both operands share one denominator.
     */
    protected boolean equalDenominators;

    /**
     * rawResult is the sum or difference over the common denominator before carrying; mixedResult
     * is the same value with any whole units carried out of the fraction.
     */
    MixedFraction rawResult;
    MixedFraction mixedResult;

    String instruction;


    /**
     * Which answer field the keyboard is filling: one of the GETTING_ constants below.
     */
    protected int problemProgress;

    protected static final int GETTING_DEN = 0;
    protected static final int GETTING_NUM = 1;
    protected static final int GETTING_WHOLE = 2;

    protected boolean displayErrorResult;

    protected Font font = new Font("dialog", Font.BOLD, 16);
    protected Font smallFont = new Font("courier", Font.BOLD, 14);
    protected FontMetrics fm;
    /**
     * Instance initializers run after the superclass constructor returns, so os must already be
     * set by TextProblem when this line runs.
     */
    protected FontMetrics smallFm = os.getFontMetrics(smallFont);

    /**
     * Common denominator of the two fraction parts; first taken from the generator and later
     * recomputed by prepareWhy.
     */
    protected int commonDen;


    public TextProblemFrac1007A(Image image, Hashtable images, FracSoundPlayer soundPlayer,
                                int workWidth, int workHeight, Color backColor) {

        super(image, images, soundPlayer, workWidth, workHeight, backColor);

        // Hints start blank until nextProblem fills them for the chosen variation.
        hintText[0] = "";
        hintText[1] = "";
        problemDifficulty = EASY;
    }

    /**
     * Builds a new random problem and resets the display flags, so it must run before display,
     * prepareWhy or processAnswer use the operands.
     */
    public void nextProblem() {

        problemState = DISPLAING;


        showSimplified = false;
        showMixed = false;

        has1stLine = false;
        has2ndLine = false;
        has3rdLine = false;
        has4thLine = false;
        wrongAnswer = false;

        // Casting random() times n to int gives 0 to n-1, so each pick is uniform over the listed
        // choices.
        signValue = (int) (Math.random() * 2);           // either 0 or 1
        curTextVariation = (int) (Math.random() * 3);
        curProblemVariation = (int) (Math.random() * 3);

        int num1 = 1;
        int num2 = 1;

        Fraction tempFrac1;
        Fraction tempFrac2;

        int den1 = 0;
        int den2 = 0;

        int whole1 = 0;
        int whole2 = 0;

        // VERY_EASY uses its own generator level and forces equal denominators; every harder level
        // asks the generator for one level lower.
        if (problemDifficulty == VERY_EASY) {

            equalDenominators = true;

        } else {
            equalDenominators = false;
        }

        // Per the generator's result: index 0 and 1 are the denominators and index 2 their common
        // denominator.
        int[] temp = new int[3];   //den1, den2, commonDen

        if (problemDifficulty == VERY_EASY) {
            temp = DenGenerator.getDenominators(problemDifficulty);
        } else {
            temp = DenGenerator.getDenominators(problemDifficulty - 1);
        }


        den1 = temp[0];
        den2 = temp[1];
        // Overrides the generated second denominator so both operands share one denominator.
        if (equalDenominators) {
            den2 = den1;
        }

        commonDen = temp[2];


        // Numerators range from 1 to den minus 2; for example den 8 gives 1 to 6. When den is 2
        // the range collapses to 1.
        num1 = (int) ((den1 - 2) * Math.random()) + 1;
        num2 = (int) ((den2 - 2) * Math.random()) + 1;


        tempFrac1 = new Fraction(num1, den1);
        tempFrac2 = new Fraction(num2, den2);

        switch (curProblemVariation) {

            case BOTH_PROPER:
                hintText[0] = "These fractions have different denominators.";
                hintText[1] = "So what would be the LOWEST COMMON DENOMINATOR?";

                break;

            case BOTH_MIXED:
                // Whole parts range from 1 to 5.
                whole1 = (int) (Math.random() * 5 + 1);
                whole2 = (int) (Math.random() * 5 + 1);

                if (signValue == MINUS) {
                    hintText[0] = "Subtract the whole parts first.";
                } else {
                    hintText[0] = "Add the whole parts first.";
                }
                hintText[1] = "Next find the LOWEST COMMON DENOMINATOR.";
                break;

            case MIXED_AND_PROPER:
                // Only the first operand gets a whole part here; the ordering below can still
                // place it second in an addition.
                whole1 = (int) (Math.random() * 5 + 1);
                hintText[0] = "These fractions have different denominators.";
                hintText[1] = "So what would be the LOWEST COMMON DENOMINATOR?";
                break;
        }


        MixedFraction largerFrac;
        MixedFraction smallerFrac;


        // Orders the operands by whole part first and then by fraction part when the wholes tie,
        // so largerFrac holds the operand with the greater value.
        if (whole1 > whole2) {
            largerFrac = new MixedFraction(whole1, num1, den1);
            smallerFrac = new MixedFraction(whole2, num2, den2);
        } else if (whole1 < whole2) {
            smallerFrac = new MixedFraction(whole1, num1, den1);
            largerFrac = new MixedFraction(whole2, num2, den2);
        } else if (tempFrac1.isGreater(tempFrac2)) {
            largerFrac = new MixedFraction(whole1, num1, den1);
            smallerFrac = new MixedFraction(whole2, num2, den2);
        } else {
            smallerFrac = new MixedFraction(whole1, num1, den1);
            largerFrac = new MixedFraction(whole2, num2, den2);
        }

        //in addition problem order for the fractions does not matter
        //a 50% chance that the larger fraction is the first one,
        // another 50% that it is not first

        if (signValue == MINUS) {

            // Putting the larger operand first keeps the difference from going negative.
            mixedFrac1 = largerFrac;
            mixedFrac2 = smallerFrac;

            // Equal operands would give a zero difference, so the first one's whole part is raised
            // by one; for example 2 3/5 - 2 3/5 becomes 3 3/5 - 2 3/5.
            if (mixedFrac1.equals(mixedFrac2)) {
                mixedFrac1.setWholeNumber(mixedFrac1.getWholeNumber() + 1);
            }


            expectedFrac = (mixedFrac1.subtractMixed(mixedFrac2));
        } else {
            if ((int) (Math.random() * 2) == 0) {

                mixedFrac1 = largerFrac;
                mixedFrac2 = smallerFrac;
            } else {

                mixedFrac2 = largerFrac;
                mixedFrac1 = smallerFrac;


            }

            expectedFrac = (mixedFrac1.addMixed(mixedFrac2));


        }
        if (expectedFrac.getFractionPart().getNumerator() == 0) {
            mixedFrac1.addMixed(new MixedFraction(0, 1, 2));
            expectedFrac.addMixed(new MixedFraction(0, 1, 2));
        }


        // Sets the drawing size used for the answer in the why image.
        expectedFrac.setSize(2);

        mixedFrac1.setColor(Color.green);
        mixedFrac2.setColor(Color.green);


        // A fresh, empty answer at display size 4; newNumber is reset so typing starts from zero.
        resultFrac = new MixedFraction();

        newNumber = 0;
        resultFrac.setSize(4);

        // Entry starts at the whole part only when the answer has one; otherwise it starts at the
        // numerator. GETTING marks the field being typed into, SET a settled field.
        if (expectedFrac.getWholeNumber() != 0) {
            resultFrac.setWholeNumberState(MixedFraction.GETTING);
            problemProgress = GETTING_WHOLE;
        } else {  //need to go directly to getting numerator
            resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
            problemProgress = GETTING_NUM;
        }

        // The display copies must be built after the operands are final, including any change to
        // mixedFrac1 above.
        prepareDisplay();

    }


    /**
     * Rebuilds the worked-solution lines from the current operands; called from showWhy each time,
     * so it always reflects the current problem. Example for 3 1/4 - 1 1/2 with a common
     * denominator of 4: the wholes give 2, the fraction parts become 1/4 - 2/4, the borrow line
     * shows 1 + 5/4 - 2/4, and the raw result is 1 3/4.
     */
    public void prepareWhy() {

        // Clears old notes so that lines without a note draw empty strings.
        for (int i = 0; i < comment1.length; i++) {
            comment1[i] = "";
            comment2[i] = "";
        }


        // With unequal denominators each fraction part is first simplified; with equal ones they
        // are used as they are.
        if (!equalDenominators) {
            frac1[0] = mixedFrac1.getFractionPart().simplifyFraction();
            frac2[0] = mixedFrac2.getFractionPart().simplifyFraction();
            if (signValue == MINUS) {
                comment2[0] = "Subtract fraction parts.";
            } else {
                comment2[0] = "Add fraction parts.";
            }
        } else {
            frac1[0] = mixedFrac1.getFractionPart();
            frac2[0] = mixedFrac2.getFractionPart();
        }


        // The first line can be skipped only for two proper fractions that simplifying left
        // unchanged; mixed operands always show it, so the line can present the whole-number step.
        if ((curProblemVariation == BOTH_PROPER) && (frac1[0].getNumerator() == mixedFrac1.getFractionPart().getNumerator()) &&
                (frac2[0].getNumerator() == mixedFrac2.getFractionPart().getNumerator())) {
            has1stLine = false;  //no need to simplify
        } else {
            has1stLine = true;      //have to simplify case
        }

        if (signValue == PLUS) {
            wholes[0] = mixedFrac1.getWholeNumber() + mixedFrac2.getWholeNumber();
        } else {
            wholes[0] = mixedFrac1.getWholeNumber() - mixedFrac2.getWholeNumber();
        }

        if (curProblemVariation != BOTH_PROPER) {
            if (signValue == PLUS) {
                comment1[0] = "Add the whole numbers.";
            } else {
                comment1[0] = "Subtract the whole numbers.";
            }
        }

        // Any numerator change means simplifying did something, so this note replaces the add or
        // subtract note.
        if ((frac1[0].getNumerator() != mixedFrac1.getFractionPart().getNumerator()) ||
                (frac2[0].getNumerator() != mixedFrac2.getFractionPart().getNumerator())) {
            comment2[0] = "Simplify fractions if possible.";
        }

        //extend fractions

        if (frac1[0].getDenominator() == frac2[0].getDenominator()) {
            has2ndLine = false;
        } else {
            has2ndLine = true;
            comment1[1] = "Find the L.C.D.";
            comment2[1] = "Use equivalent fractions.";
        }

        // Each fraction is scaled by commonDen over its own denominator; for example 1/2 with
        // commonDen 4 is extended by 2 to give 2/4.
        commonDen = frac1[0].getCommonDenominator(frac2[0]);
        wholes[1] = wholes[0];
        frac1[1] = frac1[0].extendFraction(commonDen / frac1[0].getDenominator());
        frac2[1] = frac2[0].extendFraction(commonDen / frac2[0].getDenominator());

// frac2[2] is the same as frac2[1]
        frac2[2] = frac2[1];
        //the only exception is when the first fraction has smaller value
        // than the second fraction and we subtract.  It this happens, the
        // next line does the conversion

        if (signValue == MINUS && frac2[1].isGreater(frac1[1])) {
            has3rdLine = true;
            comment1[2] = "First fraction too small -";
            comment2[2] = "take 1 from the whole number.";
            wholes[2] = wholes[1] - 1;
            frac1[2] = new Fraction(frac1[1].getNumerator() + frac1[1].getDenominator(), frac1[1].getDenominator());

        } else {
            has3rdLine = false;
            wholes[2] = wholes[1];
            frac1[2] = frac1[1];

        }

        has4thLine = true;


//calculate the result and see if need to mix or simplify

        if (signValue == MINUS) {
            // Both index-2 fractions are over commonDen, so only their numerators need combining.
            rawResult = new MixedFraction(wholes[2], new Fraction(frac1[2].getNumerator() - frac2[2].getNumerator(), commonDen));
        } else {
            rawResult = new MixedFraction(wholes[2], new Fraction(frac1[2].getNumerator() + frac2[2].getNumerator(), commonDen));
        }

        // Integer division carries whole units out of the numerator; for example 0 + 5/4 gives
        // whole 0 + 5/4 = 1 and numerator 5 % 4 = 1, so 1 1/4.
        mixedResult = new MixedFraction(wholes[2] + rawResult.getFractionPart().getNumerator()
                / commonDen, new Fraction(rawResult.getFractionPart().getNumerator() % commonDen, commonDen));

        // A changed whole part means a carry happened, so showWhy adds the mixed form after the
        // raw result.
        if (mixedResult.getWholeNumber() != wholes[2]) {
            showMixed = true;
            comment1[3] = "Convert to a mixed fraction.";
        }

        // Only numerators are compared: a different numerator means the mixed result is not yet in
        // lowest terms, so the simplified expected answer is shown as well.
        if (mixedResult.getFractionPart().getNumerator()
                != expectedFrac.getFractionPart().getNumerator()) {
            showSimplified = true;
            comment2[3] = "Simplify the result.";
        }

        // Covers all three index lines, so every frac1 and frac2 entry must be set before this
        // loop runs.
        for (int i = 0; i < frac1.length; i++) {
            frac1[i].setSize(2);
            frac2[i].setSize(2);

            frac1[i].setColor(Color.black);
            frac2[i].setColor(Color.black);
        }

        mixedResult.setSize(2);
        rawResult.setSize(2);

        mixedResult.setColor(Color.black);
        rawResult.setColor(Color.black);

        expectedFrac.setColor(Color.black);


    }


    public void setState(int stateIn) {
        problemState = stateIn;
    }

    /**
     * Reveals the answer: each answer field is set to its expected value and marked settled, and
     * any pending error display is dropped.
     */
    public void showSolution() {
        stopTiming();

        resultFrac.setWholeNumber(expectedFrac.getWholeNumber());
        resultFrac.setWholeNumberState(MixedFraction.SET);
        resultFrac.getFractionPart().setNumerator(expectedFrac.getFractionPart().getNumerator());
        resultFrac.getFractionPart().setNumeratorState(Fraction.SET);
        resultFrac.getFractionPart().setDenominator(expectedFrac.getFractionPart().getDenominator());
        resultFrac.getFractionPart().setDenominatorState(Fraction.SET);
        setState(SHOWED);
        displayErrorResult = false;
    }

    public int getSignValue() {
        return signValue;
    }

    /**
     * Builds separate drawing objects from the operands so that the question row and the larger
     * equation row can have different sizes.
     */
    public void prepareDisplay() {
        dispFrac11 = new MixedFraction(mixedFrac1.getWholeNumber(), mixedFrac1.getFractionPart());
        dispFrac12 = new MixedFraction(mixedFrac2.getWholeNumber(), mixedFrac2.getFractionPart());

//the second is for the equation line

        dispFrac21 = new MixedFraction(mixedFrac1.getWholeNumber(), mixedFrac1.getFractionPart());
        dispFrac22 = new MixedFraction(mixedFrac2.getWholeNumber(), mixedFrac2.getFractionPart());

        dispFrac21.setSize(4);
        dispFrac22.setSize(4);
    }


    /**
     * Repaints the whole work area: the question sentence on the top row, the equation on a second
     * row 90 pixels lower for text and 80 for fractions, then either the answer being typed or the
     * last wrong answer.
     */
    public synchronized void display() {


        os.setColor(backColor);
        os.fillRect(0, 0, workWidth, workHeight);


        os.setFont(font);
        os.setColor(Color.green);


        FontMetrics fm = os.getFontMetrics(font);

        int len = 10;
        // fontY is the text baseline, while fracY is the top coordinate passed to each fraction's
        // draw, which returns the drawn size used to advance len.
        int fontY = 52;     // for the strings, Y coordinate
        int fracY = 10;       // for the fraction display, baseline


        if (signValue == PLUS) {

            switch (curTextVariation) {
                case 0:
                    os.drawString("Find ", len, fontY);
                    len += fm.stringWidth("Find ");
                    len += dispFrac11.draw(os, len, fracY).width + 20;
                    os.drawString("+", len, fontY);
                    len += 30;
                    dispFrac12.draw(os, len, fracY);
                    break;

                case 1:
                    os.drawString("Find the sum of ", len, fontY);
                    len += fm.stringWidth("Find the sum of  ");
                    len += dispFrac11.draw(os, len, fracY).width;
                    os.setFont(font);
                    os.drawString("  and  ", len, fontY);
                    len += fm.stringWidth("  and  ");
                    dispFrac12.draw(os, len, fracY);
                    break;

                case 2:
                    os.drawString("Add  ", len, fontY);
                    len += fm.stringWidth("Add  ");
                    len += dispFrac11.draw(os, len, fracY).width;
                    os.setFont(font);
                    os.drawString("  and  ", len, fontY);
                    len += fm.stringWidth("  and  ");
                    dispFrac12.draw(os, len, fracY);
                    break;
            }
        } else {

            switch (curTextVariation) {
                case 0:
                    os.drawString("Find  ", len, fontY);
                    len += fm.stringWidth("Find  ");
                    len += dispFrac11.draw(os, len, fracY).width + 20;
                    os.drawString("-", len, fontY);
                    len += 30;
                    dispFrac12.draw(os, len, fracY);
                    break;

                case 1:
                    os.drawString("Find the difference of  ", len, fontY);
                    len += fm.stringWidth("Find the difference of  ");
                    len += dispFrac11.draw(os, len, fracY).width;
                    os.setFont(font);
                    os.drawString("  and  ", len, fontY);
                    len += fm.stringWidth("  and  ");
                    dispFrac12.draw(os, len, fracY);
                    break;

                // Reads as subtract B from A, so the second operand is drawn before the first; the
                // problem is still first minus second.
                case 2:
                    os.drawString("Subtract  ", len, fontY);
                    len += fm.stringWidth("Subtract  ");
                    len += dispFrac12.draw(os, len, fracY).width;
                    os.setFont(font);
                    os.drawString("  from  ", len, fontY);
                    len += fm.stringWidth("  from  ");
                    dispFrac11.draw(os, len, fracY);
                    break;
            }
        }


        len = 20;
        fontY += 90;
        fracY += 80;


        len += dispFrac21.draw(os, len, fracY).width + 20;

        if (signValue == MINUS) {
            os.drawString("-", len, fontY);
        } else {
            os.drawString("+", len, fontY);
        }

        len += 30;
        len += dispFrac22.draw(os, len, fracY).width + 20;

        os.drawString("=", len, fontY);
        len += 30;

        // Shows the yellow wrong answer only until the next key press, because processAnswer
        // clears displayErrorResult at its start.
        if (displayErrorResult == true) {
            errorMixedFrac.draw(os, len, fracY);
        } else {
            resultFrac.draw(os, len, fracY);
        }

        // The correction prompt is shown while a wrong answer is flagged and input is still open.
        if (wrongAnswer == true && problemState == GETTING_ANSWER) {
            FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
            os.drawString("CORRECT THE ERROR", 100, 300);
        }

    }


    public String[] getHint() {

        return hintText;
    }

    /**
     * Picks the prompt from the field currently being entered; any value other than GETTING_WHOLE
     * or GETTING_DEN gets the numerator prompt.
     */
    public String[] getHelp() {
        String[] helpText = new String[2];
        helpText[0] = "";
        helpText[1] = "";


        if (problemProgress == GETTING_WHOLE) {
            helpText[0] = "Type the WHOLE NUMBER part of the mixed fraction";
            helpText[1] = "and press ENTER.";
        } else if (problemProgress == GETTING_DEN) {
            helpText[0] = "Type the DENOMINATOR and press ENTER.";
            helpText[1] = " ";
        } else {
            helpText[0] = "Type the NUMERATOR and press ENTER.";
            helpText[1] = " ";
        }

        return helpText;
    }


    public String getReferences() {
        return "FRAC1007.html#HowTo";
    }

    /**
     * Proper-fraction problems point to the different-denominator examples, and the two mixed
     * variations point to the mixed add or subtract example.
     */
    public String getExampleReferences() {
        String ref = "";

        if (curProblemVariation == BOTH_PROPER) {
            if (signValue == PLUS) {
                ref = "FRAC1007.html#DifDenEx2";
            } else {
                ref = "FRAC1007.html#DifDenEx1";
            }

        } else {
            if (signValue == PLUS) {
                ref = "FRAC1007.html#AddingMixed";
            } else {
                ref = "FRAC1007.html#SubstrMixed";
            }

        }
        return ref;
    }


    public void showWhy(Image image, int width, int height) {

        prepareWhy();

        Graphics g = image.getGraphics();
        FontMetrics smallFm = g.getFontMetrics(smallFont);

        g.setColor(Color.cyan);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.black);


        g.setFont(font);


        // The earlier setFont is overridden here, so the why image uses only the small font.
        g.setFont(smallFont);
        int fracY = 10;
        int fontY = 40;

        int len = 20;

//put all the sizes to 2

        mixedFrac1.setSize(2);
        mixedFrac2.setSize(2);
        mixedFrac1.setColor(Color.black);
        mixedFrac2.setColor(Color.black);

        len += smallFm.stringWidth("= ");
        len += mixedFrac1.draw(g, len, fracY).width + 10;


        if (signValue == MINUS) {
            g.drawString("-", len, fontY);
        } else {
            g.drawString("+", len, fontY);
        }

        len += 20;

        len += mixedFrac2.draw(g, len, fracY).width + 20;

        // Every line's notes start at one x position, 70 pixels past the end of the first line.
        int comX = len + 70;   //the x-starting position of the comment strig

        if (has1stLine) {
            fontY += 45;
            fracY += 45;

            len = 20;
            g.drawString("= ", len, fontY);
            len += smallFm.stringWidth("= ");
            // A zero whole part is left out, so proper-fraction lines show only the fractions.
            if (wholes[0] != 0) {
                g.drawString(wholes[0] + " + ", len, fontY);
                len += smallFm.stringWidth(wholes[0] + " + ");
            }
            len += frac1[0].draw(g, len, fracY).width;

            if (signValue == MINUS) {
                g.drawString(" - ", len, fontY);
            } else {
                g.drawString(" + ", len, fontY);
            }

            // The sign advance uses the width of " + " for either sign, which matches in the
            // fixed-width small font.
            len += smallFm.stringWidth(" + ");
            frac2[0].draw(g, len, fracY);

            g.drawString(comment1[0], comX, fontY - 9);
            g.drawString(comment2[0], comX, fontY + 9);
        }


        if (has2ndLine) {
            len = 20;
            fontY += 45;
            fracY += 45;

            g.drawString("= ", len, fontY);
            len += smallFm.stringWidth("= ");

            if (wholes[1] != 0) {
                g.drawString(wholes[1] + " + ", len, fontY);
                len += smallFm.stringWidth(wholes[1] + " + ");
            }

            len += frac1[1].draw(g, len, fracY).width;

            if (signValue == MINUS) {
                g.drawString(" - ", len, fontY);
            } else {
                g.drawString(" + ", len, fontY);
            }

            len += smallFm.stringWidth(" + ");
            frac2[1].draw(g, len, fracY);

            g.drawString(comment1[1], comX, fontY - 9);
            g.drawString(comment2[1], comX, fontY + 9);

        }


        if (has3rdLine) {
            len = 20;
            fontY += 45;
            fracY += 45;

            g.drawString("= ", len, fontY);
            len += smallFm.stringWidth("= ");

            if (wholes[2] != 0) {
                g.drawString(wholes[2] + " + ", len, fontY);
                len += smallFm.stringWidth(wholes[2] + " + ");
            }

            len += frac1[2].draw(g, len, fracY).width;

            if (signValue == MINUS) {
                g.drawString(" - ", len, fontY);
            } else {
                g.drawString(" + ", len, fontY);
            }

            len += smallFm.stringWidth(" + ");
            frac2[2].draw(g, len, fracY);

            g.drawString(comment1[2], comX, fontY - 9);
            g.drawString(comment2[2], comX, fontY + 9);

        }


        // The result line is always drawn, followed by the mixed and simplified forms only when
        // prepareWhy found them needed.
        len = 20;
        fontY += 45;
        fracY += 45;

        g.drawString("= ", len, fontY);
        len += smallFm.stringWidth("= ");
        len += rawResult.draw(g, len, fracY).width;

        if (showMixed) {
            g.drawString(" = ", len, fontY);
            len += smallFm.stringWidth(" = ");
            len += mixedResult.draw(g, len, fracY).width;
        }

        if (showSimplified) {
            g.drawString(" = ", len, fontY);
            len += smallFm.stringWidth(" = ");
            len += expectedFrac.draw(g, len, fracY).width;
        }


        g.drawString(comment1[3], comX, fontY - 9);
        g.drawString(comment2[3], comX, fontY + 9);
        // Releases the Graphics obtained from the image at the start of this method.
        g.dispose();
    }

    public int getState() {
        return problemState;
    }


    /**
     * Handles one key event: digits and Backspace edit newNumber, and Enter settles the current
     * field and moves on (whole, then numerator, then denominator). Returns false only when a
     * denominator entry completes a wrong answer; every other event returns true.
     */
    public boolean processAnswer(InputEvent ie) {
        boolean returnedValue = true;  //default

        displayErrorResult = false;     //do not display error result until user presses an ennter



        if (ie instanceof KeyEvent) {

            KeyEvent ke = (KeyEvent) ie;

            // Digits and Backspace count only while the problem is in GETTING_ANSWER.
            if (Character.isDigit(ke.getKeyChar()) && problemState == GETTING_ANSWER) {
                int n = Character.digit(ke.getKeyChar(), 10);

                newNumber = 10 * newNumber + n;


                if (problemProgress == GETTING_WHOLE) {
                    resultFrac.setNewNumber(newNumber);
                } else {
                    resultFrac.getFractionPart().setNewNumber(newNumber);
                }


            }

            // Integer division drops the last digit: 12 becomes 1.
            if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE && problemState == GETTING_ANSWER) {   //backspace

                newNumber /= 10;

                if (problemProgress == GETTING_WHOLE) {
                    resultFrac.setNewNumber(newNumber);
                } else {
                    resultFrac.getFractionPart().setNewNumber(newNumber);
                }

            }


            if (ke.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER) {    // enter key

                // A correct whole number on an answer with a zero fraction part solves the problem
                // at once, with the fraction recorded as 0/1.
                if (problemProgress == GETTING_WHOLE) {
                    resultFrac.setWholeNumber(newNumber);
                    resultFrac.setWholeNumberState(MixedFraction.SET);

                    if (expectedFrac.getFractionPart().getNumerator() == 0 &&
                            newNumber == expectedFrac.getWholeNumber()) {
                        resultFrac.getFractionPart().setNumeratorState(Fraction.SET); //no need to enter fraction
                        resultFrac.getFractionPart().setNumerator(0);
                        resultFrac.getFractionPart().setDenominatorState(Fraction.SET);
                        resultFrac.getFractionPart().setDenominator(1);
                        problemState = SOLVED;
                        soundPlayer.playPointClip();
                    } else {


                        // Otherwise moves on to the numerator, even when the typed whole is wrong;
                        // the full check happens only at the denominator.
                        newNumber = 0;  //next number entry starts from zero
                        resultFrac.getFractionPart().setNewNumber(newNumber);

                        resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
                        problemProgress = GETTING_NUM;
                    }

                } else if (problemProgress == GETTING_DEN) {
                    // The stop time is recorded for each denominator entry, whether right or
                    // wrong.
                    stopDate = new Date();
                    resultFrac.getFractionPart().setDenominator(newNumber);

                    // The answer passes only if the denominator is nonzero and all three fields
                    // match the expected answer exactly.
                    if ((newNumber != 0) &&
                            resultFrac.getFractionPart().getDenominator() ==
                                    expectedFrac.getFractionPart().getDenominator() &&
                            resultFrac.getFractionPart().getNumerator() ==
                                    expectedFrac.getFractionPart().getNumerator() &&
                            resultFrac.getWholeNumber() ==
                                    expectedFrac.getWholeNumber()) {
                        problemState = SOLVED;
                        soundPlayer.playPointClip();
                        resultFrac.getFractionPart().setDenominatorState(Fraction.SET);
                    } else {
                        wrongAnswer = true;
                        // Copies the wrong answer before resultFrac is replaced, and shows the
                        // field to correct first: the numerator when the answer has no whole part,
                        // otherwise the whole number.
                        errorMixedFrac = new MixedFraction(
                                resultFrac.getWholeNumber(),
                                resultFrac.getFractionPart().getNumerator(),
                                resultFrac.getFractionPart().getDenominator());
                        errorMixedFrac.setColor(Color.yellow);
                        errorMixedFrac.setSize(4);

                        if (expectedFrac.getWholeNumber() == 0) {   //no need for whole
                            errorMixedFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
                            errorMixedFrac.getFractionPart().setNewNumber(resultFrac.getFractionPart().getNumerator());
                        } else {
                            errorMixedFrac.setWholeNumberState(MixedFraction.GETTING);
                            errorMixedFrac.setNewNumber(resultFrac.getWholeNumber());
                        }
                        // A zero denominator gets ZERO_DENOMINATOR and the big-bug sound; other
                        // wrong answers get INCORRECT_TRY_STEPS to RESULT_TO_SIMPLIFY.
                        if (newNumber == 0) {
                            errorType = FracError.GENERAL;
                            errorCode = FracError.ZERO_DENOMINATOR;
                            soundPlayer.playBigBugClip();
                            newNumber = 0;
                        } else {


                            newNumber = 0;
                            displayErrorResult = true;
                            newNumber = errorMixedFrac.getWholeNumber();
                            // If equals holds even though the exact check failed, RESULT_TO_MIXED
                            // means the whole part differs and RESULT_TO_SIMPLIFY means it matches;
                            // any other wrong answer gets INCORRECT_TRY_STEPS.
                            if (resultFrac.equals(expectedFrac)) {
                                if (resultFrac.getWholeNumber() != expectedFrac.getWholeNumber()) {
                                    errorType = FracError.GENERAL;
                                    errorCode = FracError.RESULT_TO_MIXED;
                                } else {
                                    errorType = FracError.GENERAL;
                                    errorCode = FracError.RESULT_TO_SIMPLIFY;
                                }
                            } else {
                                errorType = FracError.GENERAL;
                                errorCode = FracError.INCORRECT_TRY_STEPS;
                            }
                            soundPlayer.playLostClip();
                        }


                        // A new empty answer restarts entry at the same first field that
                        // nextProblem chose for this problem.
                        resultFrac = new MixedFraction();
                        resultFrac.setSize(4);

                        if (expectedFrac.getWholeNumber() == 0) {
                            resultFrac.setWholeNumberState(MixedFraction.SET);
                            resultFrac.setWholeNumber(0);
                            resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
                            problemProgress = GETTING_NUM;
                        } else {
                            resultFrac.setWholeNumberState(MixedFraction.GETTING);
                            problemProgress = GETTING_WHOLE;
                        }

                        returnedValue = false;

                    }
                } else if (problemProgress == GETTING_NUM) {
                    // Settles the numerator and clears newNumber so the denominator is typed from
                    // zero.
                    resultFrac.getFractionPart().setNumeratorState(Fraction.SET);
                    resultFrac.getFractionPart().setNumerator(newNumber);
                    newNumber = 0;
                    resultFrac.getFractionPart().setNewNumber(newNumber);
                    resultFrac.getFractionPart().setDenominatorState(Fraction.GETTING);
                    problemProgress = GETTING_DEN;
                }
            }
        }
        return returnedValue;
    }
}
