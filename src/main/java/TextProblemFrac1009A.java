/*
 * Generates and runs one fraction-division exercise: nextProblem picks two operands (proper, mixed
 * or whole), orders them at random as dividend and divisor, computes the simplified mixed answer
 * into expectedFrac, and ends with prepareDisplay, which makes the sized copies that display
 * draws. processAnswer reads keystrokes into resultFrac one field at a time (whole, numerator,
 * denominator), advancing problemProgress and setting problemState to SOLVED or recording an
 * error. showWhy calls prepareWhy to build the worked steps in frac1 and frac2 and paints them
 * with commentary into a given image; showSolution fills the answer fields from expectedFrac. The
 * drawing, answer and explanation methods read fields that only nextProblem sets, so it must run
 * first.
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

public class TextProblemFrac1009A extends TextProblem {

	protected short maxDenominator = 10;

	/**
	 * Value built from the digits typed so far for the field being entered; processAnswer resets
	 * it to 0 when moving to the next field.
	 */
	protected int newNumber;

	/**
	 * Dividend of the current problem; mixedFrac2 is the divisor. nextProblem assigns the larger
	 * and smaller generated values to them in random order.
	 */
	protected MixedFraction mixedFrac1;

	protected MixedFraction mixedFrac2;

	/**
	 * Correct answer: the quotient as a mixed fraction with its fraction part simplified;
	 * processAnswer compares the entered fields against it.
	 */
	protected MixedFraction expectedFrac;

	/**
	 * Answer being typed; its field states (GETTING or SET) decide which part takes digits, and it
	 * is replaced with a new object after a wrong answer.
	 */
	protected MixedFraction resultFrac;

	/**
	 * Yellow copy of a wrong answer, drawn in place of resultFrac while displayErrorResult is
	 * true.
	 */
	protected MixedFraction errorMixedFrac;

	/**
	 * Copies of the operands at default size for the problem sentence; dispFrac21 and dispFrac22
	 * are size-4 copies for the equation line.
	 */
	protected MixedFraction dispFrac11;

	protected MixedFraction dispFrac12;

	protected MixedFraction dispFrac21;

	protected MixedFraction dispFrac22;

	/**
	 * Vinculum heights of dispFrac11 and dispFrac21, used to centre the division sign on each
	 * line.
	 */
	protected int vinY1;

	protected int vinY2;

	/**
	 * Worked-step rows for showWhy: index 0 simplified, 1 improper, 2 after inverting the divisor,
	 * 3 after cross-simplifying; frac1 holds the dividend side and frac2 the divisor side.
	 */
	protected MixedFraction frac1[] = new MixedFraction[4];

	protected MixedFraction frac2[] = new MixedFraction[4];

	/**
	 * Commentary per showWhy row, drawn 9 pixels above (comment1) and below (comment2) the row's
	 * text baseline; entries left empty draw nothing visible.
	 */
	String comment1[] = new String[5];

	String comment2[] = new String[5];

	/**
	 * curTextVariation selects one of three sentence wordings in display; curProblemVariation is
	 * one of the four shape constants below; wholeNum keeps the whole number of a WHOLE_AND_PROPER
	 * problem for hint and step text.
	 */
	protected int curTextVariation, curProblemVariation, wholeNum;

	/**
	 * Problem shapes: both operands proper, both mixed, one mixed and one proper, or a whole
	 * number with a proper fraction.
	 */
	protected static final int BOTH_PROPER = 0;

	protected static final int BOTH_MIXED = 1;

	protected static final int MIXED_AND_PROPER = 2;

	protected static final int WHOLE_AND_PROPER = 3;

	protected String hintText[] = new String[2];

	/**
	 * Which optional rows showWhy draws; prepareWhy sets them and nextProblem clears them.
	 * prepareWhy always sets has3rdLine and has5thLine to true.
	 */
	protected boolean has1stLine, has2ndLine, has3rdLine, has4thLine, has5thLine;

	/**
	 * Whether the last showWhy row adds the mixed form and the simplified expectedFrac after the
	 * raw product.
	 */
	protected boolean showSimplified, showMixed;

	/**
	 * Raw product of the cross-simplified row and the same value as a mixed fraction, both built
	 * by prepareWhy.
	 */
	MixedFraction rawResult, mixedResult;

	String instruction;

	/**
	 * Which answer field the next ENTER commits: GETTING_WHOLE, GETTING_NUM or GETTING_DEN.
	 */
	protected int problemProgress;

	protected static final int GETTING_DEN = 0;

	protected static final int GETTING_NUM = 1;

	protected static final int GETTING_WHOLE = 2;

	/**
	 * True only between a wrong answer and the next input event, because processAnswer clears it
	 * at the start of every call.
	 */
	protected boolean displayErrorResult;

	protected Font font = new Font("dialog", Font.BOLD, 16);

	protected Font smallFont = new Font("courier", Font.BOLD, 14);

	protected FontMetrics fm;

	protected FontMetrics smallFm = os.getFontMetrics(smallFont);

	/**
	 * Passes the drawing and sound resources to TextProblem and starts at EASY difficulty with
	 * empty hints.
	 */
	public TextProblemFrac1009A(Image image, Hashtable images, FracSoundPlayer soundPlayer, int width, int height, Color backColor)

	{

		super(image, images, soundPlayer, width, height, backColor);

		hintText[0] = "";

		hintText[1] = "";

		problemDifficulty = EASY;

	}

	/**
	 * Builds a new problem and resets every per-problem flag, then calls prepareDisplay so display
	 * has its sized copies ready.
	 */
	public void nextProblem()

	{

		problemState = DISPLAING;

		displayErrorResult = false;

		showSimplified = showMixed = false;

		has1stLine = has2ndLine = has3rdLine = has4thLine = has5thLine = false;

		wrongAnswer = false;

		// Text variation is 0 to 2 and problem variation 0 to 3, one value per shape constant.
		curTextVariation = (int) (Math.random() * 3);

		curProblemVariation = (int) (Math.random() * 4);

		int num1 = 1, num2 = 1, whole1 = 0, whole2 = 0;

		if (problemDifficulty == VERY_EASY)

			curProblemVariation = BOTH_PROPER;

		if ((problemDifficulty > EASY) && (curProblemVariation == BOTH_PROPER)) // Two proper fractions are only used at the lower
																	// difficulties.

			curProblemVariation = BOTH_MIXED;

		int temp[] = new int[3];

		// Denominators come from one level below the current difficulty, except at VERY_EASY,
		// which uses its own level.
		if (problemDifficulty == VERY_EASY)

			temp = DenGenerator.getDenominators(problemDifficulty);

		else temp = DenGenerator.getDenominators(problemDifficulty - 1);

		int den1 = temp[0];

		int den2 = temp[1];

		// Numerator lies in 1 to den-2; e.g. den 8 gives (int)(6*r)+1, so 1 to 6, and den 2 gives
		// 1.
		num1 = (int) ((den1 - 2) * Math.random()) + 1;

		num2 = (int) ((den2 - 2) * Math.random()) + 1;

		Fraction tempFrac1 = new Fraction(num1, den1);

		Fraction tempFrac2 = new Fraction(num2, den2);

		switch (curProblemVariation) {

		case BOTH_PROPER:

			hintText[0] = "INVERT (turn upside down) the DIVISOR.";

			hintText[1] = "Change the sign to x and multiply.";

			break;

		case BOTH_MIXED:

			// Whole parts are 1 to 5 here; WHOLE_AND_PROPER uses 2 to 6 and replaces the fraction
			// with 0/1, so that operand is the whole number alone.
			whole1 = (int) (Math.random() * 5 + 1);

			whole2 = (int) (Math.random() * 5 + 1);

			hintText[0] = "Change the MIXED fractions TO IMPROPER.";

			hintText[1] = "Next invert the DIVISOR and multiply.";

			break;

		case MIXED_AND_PROPER:

			whole1 = (int) (Math.random() * 5 + 1);

			hintText[0] = "Change the MIXED fraction TO IMPROPER.";

			hintText[1] = "Next invert the DIVISOR and multiply.";

			break;

		case WHOLE_AND_PROPER:

			whole1 = (int) (Math.random() * 5 + 2);

			wholeNum = whole1;

			num1 = 0;

			den1 = 1;

			hintText[0] = new StringBuffer("Show the number ").append(wholeNum).append(" as a fraction.").toString();

			hintText[1] = "Next invert the DIVISOR and multiply.";

			break;

		}

		MixedFraction largerFrac, smallerFrac; // Whole and fraction parts are built together so they stay matched.
		// Ordering uses the whole part first and the fraction value only when the whole parts tie;
		// e.g. 2 1/3 is larger than 1 7/8 because 2 > 1.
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

		// Randomly choose which of the two is the dividend.
		if ((int) (Math.random() * 2) == 0) {

			mixedFrac1 = largerFrac;

			mixedFrac2 = smallerFrac;

		} else {

			mixedFrac2 = largerFrac;

			mixedFrac1 = smallerFrac;

		}

		// Divides the improper forms; e.g. 3/4 divided by 1/2 ends as 1 1/2 once the following
		// steps simplify the fraction part.
		expectedFrac = mixedFrac1.toFraction().divideFraction(mixedFrac2.toFraction()).toMixed();

		// Both terms come from one simplified copy, taken before either term changes.
		Fraction simpleFrac = expectedFrac.getFractionPart().simplifyFraction();

		expectedFrac.getFractionPart().setNumerator(simpleFrac.getNumerator());

		expectedFrac.getFractionPart().setDenominator(simpleFrac.getDenominator());

		// Size 2 matches the worked-step rows, where showWhy draws expectedFrac as the final
		// simplified result.
		expectedFrac.setSize(2);

		mixedFrac1.setColor(Color.green);

		mixedFrac2.setColor(Color.green);

		// New answer whose entry starts at the whole part, or at the numerator when the answer has
		// no whole part.
		resultFrac = new MixedFraction();

		newNumber = 0;

		resultFrac.setSize(4);

		// GETTING makes a field take typed digits. A result with no whole part skips straight to
		// the numerator.
		if (expectedFrac.getWholeNumber() != 0) {

			resultFrac.setWholeNumberState(MixedFraction.GETTING);

			problemProgress = GETTING_WHOLE;

		} else {

			resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);

			problemProgress = GETTING_NUM;

		}

		prepareDisplay();

	}

	/**
	 * Builds the rows and commentary that showWhy draws from mixedFrac1 and mixedFrac2,
	 * overwriting every step entry and comment string on each call.
	 */
	public void prepareWhy() {

		Fraction tempFrac1 = new Fraction(1, 1);

		Fraction tempFrac2 = new Fraction(1, 1);

		for (int i = 0; i < comment1.length; i++) {

			comment1[i] = ""; // Clearing the strings

			comment2[i] = "";

		}

		// Row 0 keeps the whole parts and simplifies only the fraction parts; it is shown only if
		// a numerator changed, e.g. 2 4/6 becoming 2 2/3.
		frac1[0] = new MixedFraction(mixedFrac1.getWholeNumber(), mixedFrac1.getFractionPart().simplifyFraction());

		frac2[0] = new MixedFraction(mixedFrac2.getWholeNumber(), mixedFrac2.getFractionPart().simplifyFraction()); // Simplify
																													// the
																													// fractions.

		if ((frac1[0].getFractionPart().getNumerator() == mixedFrac1.getFractionPart().getNumerator())

				&& (frac2[0].getFractionPart().getNumerator() == mixedFrac2.getFractionPart().getNumerator()))

			has1stLine = false; // Don't use line if no change occurred.

		else {

			comment1[0] = "Simplify the fraction parts.";

			has1stLine = true;

		}

		// Row 1 turns both operands into improper fractions with whole part 0, e.g. 2 2/3 becomes
		// 8/3.
		frac1[1] = new MixedFraction(0, frac1[0].toFraction());

		frac2[1] = new MixedFraction(0, frac2[0].toFraction());

		if (curProblemVariation == BOTH_PROPER)

			has2ndLine = false; // No conversion line if 2 proper fractions

		else {

			has2ndLine = true;

			if (curProblemVariation == WHOLE_AND_PROPER)

				comment2[1] = new StringBuffer("Change ").append(wholeNum).append(" to a fraction").toString();

			else comment2[1] = "Change mixed fractions to improper.";

		}

		frac1[2] = frac1[1]; // The dividend is unchanged, so the reference is shared.

		// Row 2 swaps the divisor's numerator and denominator, e.g. 8/3 becomes 3/8.
		frac2[2] = new MixedFraction(0, new Fraction(frac2[1].getFractionPart().getDenominator(), frac2[1]
				.getFractionPart().getNumerator()));

		has3rdLine = true;

		comment1[2] = "Invert (change upside down) the divisor.";

		comment2[2] = "Change the sign to x.";

		comment1[3] = "Multiply numerators and denominators.";

		tempFrac1 = frac1[2].getFractionPart().simplifyFraction();

		tempFrac2 = frac2[2].getFractionPart().simplifyFraction();

		// Cross-simplifies each numerator against the opposite denominator; e.g. for 4/9 x 3/8,
		// 4/8 reduces to 1/2 and 3/9 to 1/3, so row 3 reads 1/3 x 1/2.
		Fraction tempFrac12 = (new Fraction((tempFrac1.getNumerator()), (tempFrac2.getDenominator()))).simplifyFraction();

		Fraction tempFrac21 = (new Fraction((tempFrac2.getNumerator()), (tempFrac1.getDenominator()))).simplifyFraction();

		frac1[3] = new MixedFraction(0, tempFrac12.getNumerator(), tempFrac21.getDenominator());

		frac2[3] = new MixedFraction(0, tempFrac21.getNumerator(), tempFrac12.getDenominator());

		if ((frac1[2].getFractionPart().getNumerator() != frac1[3].getFractionPart().getNumerator())

				|| (frac2[2].getFractionPart().getNumerator() != frac2[3].getFractionPart().getNumerator())) {

			has4thLine = true;

			comment2[3] = "Simplify before multiplying."; // Only use 4th line if cross-simplifying changed a
															// numerator.

		}

		has5thLine = true;

		// Multiplies row 3 straight across, e.g. 1/3 x 1/2 = 1/6, then splits it into a mixed
		// fraction to decide which further forms the last row shows.
		rawResult = new MixedFraction(0, new Fraction((frac1[3].getFractionPart().getNumerator() * frac2[3]
				.getFractionPart().getNumerator()), (frac1[3].getFractionPart().getDenominator() * frac2[3]
				.getFractionPart().getDenominator())));

		mixedResult = rawResult.getFractionPart().toMixed();

		if (mixedResult.getWholeNumber() != 0) {

			showMixed = true;

			comment1[4] = "Convert to a mixed fraction.";

		}

		// If the mixed form's numerator differs from expectedFrac's, the result still needs
		// simplifying, so expectedFrac is drawn as one more step.
		if (mixedResult.getFractionPart().getNumerator() != expectedFrac.getFractionPart().getNumerator()) {

			showSimplified = true;

			comment2[4] = "Simplify the result.";

		}

		// Restyles every row small and black for the explanation image.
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
	 * SHOWED is set only here, after the answer fields are filled from expectedFrac and fixed
	 * with SET.
	 */
	public void showSolution() {

		stopTiming();

		// Copies the answer into the existing resultFrac field by field, so the size 4 set in
		// nextProblem is kept.
		resultFrac.setWholeNumber(expectedFrac.getWholeNumber());

		resultFrac.setWholeNumberState(MixedFraction.SET);

		resultFrac.getFractionPart().setNumerator(expectedFrac.getFractionPart().getNumerator());

		resultFrac.getFractionPart().setNumeratorState(Fraction.SET);

		resultFrac.getFractionPart().setDenominator(expectedFrac.getFractionPart().getDenominator());

		resultFrac.getFractionPart().setDenominatorState(Fraction.SET);

		setState(SHOWED);

		displayErrorResult = false;

	}

	/**
	 * Makes two pairs of operand copies, default size for the sentence and size 4 for the equation
	 * line; the vinculum height of each pair's first copy positions the division sign between
	 * them.
	 */
	public void prepareDisplay() {

		dispFrac11 = new MixedFraction(mixedFrac1.getWholeNumber(), mixedFrac1.getFractionPart());

		dispFrac12 = new MixedFraction(mixedFrac2.getWholeNumber(), mixedFrac2.getFractionPart());

		vinY1 = dispFrac11.getFractionPart().getVinculumY(os);

		dispFrac21 = new MixedFraction(mixedFrac1.getWholeNumber(), mixedFrac1.getFractionPart());

		dispFrac22 = new MixedFraction(mixedFrac2.getWholeNumber(), mixedFrac2.getFractionPart());

		dispFrac21.setSize(4);

		dispFrac22.setSize(4);

		vinY2 = dispFrac21.getFractionPart().getVinculumY(os);

	}

	/**
	 * Repaints the whole work area: the problem sentence in one of three wordings, then dividend ÷
	 * divisor = answer, where the answer is the wrong entry while displayErrorResult is true.
	 */
	public void display() {

		int len = 10, fontY = 52, fracY = 10;

		os.setColor(backColor);

		os.fillRect(0, 0, workWidth, workHeight);

		os.setFont(font);

		os.setColor(Color.green);

		FontMetrics fm = os.getFontMetrics(font);

		switch (curTextVariation) {

		case 0:

			os.drawString("Find ", len, fontY);

			len += fm.stringWidth("Find ") + 15;

			// Case 0 builds the division sign from a bar and two dots centred on vinY1.
			len += dispFrac11.draw(os, len, fracY).width + 20; // Extra room so large numerators fit.

			// Division sign
			os.fillRect(len, fracY + vinY1, 14, 2);

			os.fillOval(len + 6, fracY + vinY1 - 5, 3, 3);

			os.fillOval(len + 6, fracY + vinY1 + 4, 3, 3);

			len = len + 30;

			dispFrac12.draw(os, len, fracY);

			break;

		// Cases 1 and 2 state the division in words, "by" and "into", instead of a sign.
		case 1:

			os.drawString("Divide ", len, fontY);

			len += fm.stringWidth("Divide ") + 15;

			len += dispFrac11.draw(os, len, fracY).width;

			os.setFont(font);

			os.drawString("  by  ", len, fontY);

			len += fm.stringWidth("  by  ");

			dispFrac12.draw(os, len, fracY);

			break;

		case 2:

			os.drawString("Divide ", len, fontY);

			len += fm.stringWidth("Divide ") + 15;

			len += dispFrac11.draw(os, len, fracY).width;

			os.setFont(font);

			os.drawString("  into  ", len, fontY);

			len += fm.stringWidth("  into  ");

			dispFrac12.draw(os, len, fracY);

			break;

		}

		// The equation line sits 80 pixels below the sentence fractions and 90 below the sentence
		// text.
		len = 20;

		fontY = fontY + 90;

		fracY = fracY + 80;

		len += dispFrac21.draw(os, len, fracY).width + 20;

		// Larger division sign for the size-4 fractions, centred on vinY2.
		os.fillRect(len, fracY + vinY2, 16, 3);

		os.fillOval(len + 7, fracY + vinY2 - 7, 3, 3);

		os.fillOval(len + 7, fracY + vinY2 + 6, 3, 3);

		len += 30;

		len += dispFrac22.draw(os, len, fracY).width + 20;

		os.drawString("=", len, fontY);

		len += 30;

		if (displayErrorResult)

			errorMixedFrac.draw(os, len, fracY);

		else resultFrac.draw(os, len, fracY);

		// The error prompt shows only while answers are still accepted, so it disappears once the
		// problem is solved or shown.
		if (wrongAnswer && (problemState == GETTING_ANSWER)) {

			FracError.drawSadFace(os, 30, 260, 40, Color.yellow);

			os.drawString("CORRECT THE ERROR", 100, 300);

		}

	}

	public String[] getHint() {

		return hintText;

	}

	/**
	 * Help text follows the field currently being entered, as recorded in problemProgress.
	 */
	public String[] getHelp() {

		String[] helpText = new String[2];

		helpText[0] = "";

		helpText[1] = "";

		if (problemProgress == GETTING_WHOLE) {

			helpText[0] = "Type the WHOLE NUMBER part of the mixed numeral";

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

		return "Frac1009.html#HowTo";

	}

	/**
	 * BOTH_MIXED and MIXED_AND_PROPER share the third example anchor.
	 */
	public String getExampleReferences() {

		String ref = "";

		if (curProblemVariation == BOTH_PROPER)

			ref = "FRAC1009.html#Example1";

		else if (curProblemVariation == WHOLE_AND_PROPER)

			ref = "FRAC1009.html#Example2";

		else ref = "FRAC1009.html#Example3";

		return ref;

	}

	/**
	 * Paints on a cyan background with rows 45 pixels apart; comX puts all commentary in one
	 * column 80 pixels to the right of the end of the first row.
	 */
	public void showWhy(Image image, int width, int height) {

		// Creates the image used when showing why an answer is wrong.
		prepareWhy();

		Graphics g = image.getGraphics();

		FontMetrics smallFm = g.getFontMetrics(smallFont);

		g.setColor(Color.cyan);

		g.fillRect(0, 0, width, height);

		g.setColor(Color.black);

		// The vinculum height of row 0 places every division sign and stacked x in all rows.
		int vinY = frac1[0].getFractionPart().getVinculumY(g);

		g.setFont(smallFont);

		int fracY = 10, fontY = 40, len = 20;

		// mixedFrac1 and mixedFrac2 are restyled in place to size 2 and black for the first row.
		mixedFrac1.setSize(2);

		mixedFrac2.setSize(2);

		mixedFrac1.setColor(Color.black);

		mixedFrac2.setColor(Color.black);

		len += smallFm.stringWidth("= ");

		len += mixedFrac1.draw(g, len, fracY).width + 5;

		g.fillRect(len, fracY + vinY, 7, 2);

		g.fillOval(len + 3, fracY + vinY - 4, 2, 2);

		g.fillOval(len + 3, fracY + vinY + 4, 2, 2);

		len += 12;

		len += mixedFrac2.draw(g, len, fracY).width + 20;

		int comX = len + 80;

		// Rows 0 and 1 share one line, so the position moves down once if either is shown; row 1
		// then follows row 0 after " = ".
		if (has1stLine || has2ndLine) {

			fontY += 45;

			fracY += 45;

			len = 20;

		}

		if (has1stLine) {

			g.drawString("= ", len, fontY);

			len += smallFm.stringWidth("= ");

			len += frac1[0].draw(g, len, fracY).width + 5;

			g.fillRect(len, fracY + vinY, 7, 2);

			g.fillOval(len + 3, fracY + vinY - 4, 2, 2);

			g.fillOval(len + 3, fracY + vinY + 4, 2, 2);

			len += 12;

			len += frac2[0].draw(g, len, fracY).width;

			g.drawString(comment1[0], comX, fontY - 9);

		}

		if (has2ndLine) {

			g.drawString(" = ", len, fontY);

			len += smallFm.stringWidth(" = ");

			len += frac1[1].draw(g, len, fracY).width + 5;

			g.fillRect(len, fracY + vinY, 7, 2);

			g.fillOval(len + 3, fracY + vinY - 4, 2, 2);

			g.fillOval(len + 3, fracY + vinY + 4, 2, 2);

			len += 12;

			frac2[1].draw(g, len, fracY);

			g.drawString(comment2[1], comX, fontY + 9);

		}

		len = 20;

		fontY += 45;

		fracY += 45;

		g.drawString("= ", len, fontY);

		len += smallFm.stringWidth("= ");

		len += frac1[2].draw(g, len, fracY).width;

		g.drawString("  x ", len, fontY);

		len += smallFm.stringWidth("  x ");

		frac2[2].draw(g, len, fracY);

		g.drawString(comment1[2], comX, fontY - 9);

		g.drawString(comment2[2], comX, fontY + 9);

		len = 20;

		fontY += 45;

		fracY += 45;

		// Draws frac1[2] and frac2[2] with a bar between them and an x above and below it; row 3
		// follows on the same line only if cross-simplifying changed a numerator.
		g.drawString("= ", len, fontY);

		len += smallFm.stringWidth("= ");

		len += frac1[2].draw(g, len, fracY).width;

		g.fillRect(len, fracY + vinY, smallFm.stringWidth(" x "), 2);

		g.drawString(" x ", len, fracY + vinY - 4);

		g.drawString(" x ", len, fracY + vinY + smallFm.getHeight());

		len += smallFm.stringWidth(" x");

		len += frac2[2].draw(g, len, fracY).width;

		g.drawString(comment1[3], comX, fontY - 9);

		if (has4thLine != false) {

			g.drawString(" = ", len, fontY);

			len += smallFm.stringWidth(" = ");

			len += frac1[3].draw(g, len, fracY).width;

			g.fillRect(len, fracY + vinY, smallFm.stringWidth(" x "), 2);

			g.drawString(" x ", len, fracY + vinY - 4);

			g.drawString(" x ", len, fracY + vinY + smallFm.getHeight());

			len += smallFm.stringWidth(" x");

			len += frac2[3].draw(g, len, fracY).width;

			g.drawString(comment2[3], comX, fontY + 9);

		}

		// Final row: the raw product, then optionally its mixed form and the simplified
		// expectedFrac.
		len = 20;

		fontY += 45;

		fracY += 45;

		g.drawString("= ", len, fontY);

		len += smallFm.stringWidth("= ");

		len += rawResult.draw(g, len, fracY).width;

		if (showMixed) {

			g.drawString("  = ", len, fontY);

			len += smallFm.stringWidth("  = ");

			len += mixedResult.draw(g, len, fracY).width;

		}

		if (showSimplified) {

			g.drawString("  = ", len, fontY);

			len += smallFm.stringWidth("  = ");

			len += expectedFrac.draw(g, len, fracY).width;

		}

		g.drawString(comment1[4], comX, fontY - 9);

		g.drawString(comment2[4], comX, fontY + 9);
		// Releases the Graphics obtained from the image.
		g.dispose();

	}

	public int getState() {

		return problemState;

	}

	/**
	 * Returns false only when a completed answer is wrong. Digits and backspace are accepted only
	 * in GETTING_ANSWER.
	 */
	public boolean processAnswer(InputEvent ie) {

		// Clearing displayErrorResult on every event means the yellow wrong answer disappears at
		// the next key.
		boolean returnedValue = true;

		displayErrorResult = false;

		if (ie instanceof java.awt.event.KeyEvent) {

			KeyEvent ke = (KeyEvent) ie;

			if (Character.isDigit(ke.getKeyChar()) && (problemState == GETTING_ANSWER)) {

				int digit = Character.digit(ke.getKeyChar(), 10);

				// Digits are appended in base 10, e.g. typing 1 then 2 gives 12; the field being
				// entered shows the value so far.
				newNumber = (newNumber * 10) + digit;

				if (problemProgress == GETTING_WHOLE)

					resultFrac.setNewNumber(newNumber); // MixedFraction

				else resultFrac.getFractionPart().setNewNumber(newNumber); // Fraction

			}

			if ((ke.getKeyCode() == KeyEvent.VK_BACK_SPACE) && (problemState == GETTING_ANSWER)) {

				// Backspace drops the last digit, e.g. 12 becomes 1 and 1 becomes 0.
				newNumber = newNumber / 10;

				if (problemProgress == GETTING_WHOLE)

					resultFrac.setNewNumber(newNumber); // MixedFraction

				else resultFrac.getFractionPart().setNewNumber(newNumber); // Fraction

			}

			if (ke.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER) {

				// ENTER commits the current field and moves on: whole part, then numerator, then
				// denominator, where the whole answer is checked.
				if (problemProgress == GETTING_WHOLE) {

					resultFrac.setWholeNumber(newNumber); // Entering whole number first

					resultFrac.setWholeNumberState(MixedFraction.SET);

					// When the answer is a whole number, a correct whole part finishes the problem
					// without asking for a numerator or denominator. SOLVED marks it
					// solved.
					if ((expectedFrac.getFractionPart().getNumerator() == 0)

							&& (newNumber == expectedFrac.getWholeNumber())) { // If expected frac shows numerator = 0

						resultFrac.getFractionPart().setNumeratorState(Fraction.SET);

						resultFrac.getFractionPart().setNumerator(0); // Set the Frac numerator and denominator to

						resultFrac.getFractionPart().setDenominatorState(Fraction.SET);

						resultFrac.getFractionPart().setDenominator(1); // something that gives the result of 0.

						problemState = SOLVED;

						soundPlayer.playPointClip();

					}

					else { // Whole number entered, now get the numerator.

						// A wrong whole part is not rejected here; it is caught only when the
						// denominator is entered.
						newNumber = 0;

						resultFrac.getFractionPart().setNewNumber(newNumber);

						resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);

						problemProgress = GETTING_NUM;

					}

				}

				else if (problemProgress == GETTING_DEN) {

					// The denominator completes the answer, so the stop time is recorded whether
					// or not it is correct.
					stopDate = new Date(); // Stops the timer.

					resultFrac.getFractionPart().setDenominator(newNumber);

					// A denominator of 0 always counts as wrong and leads to the ZERO_DENOMINATOR
					// error below.
					if ((newNumber != 0)

							&& (resultFrac.getFractionPart().getDenominator() == expectedFrac.getFractionPart()

									.getDenominator()) && (resultFrac.getFractionPart().getNumerator() == expectedFrac
									.getFractionPart().getNumerator()) && (resultFrac.getWholeNumber() == expectedFrac

									.getWholeNumber())) { // Correct answer.

						problemState = SOLVED;

						soundPlayer.playPointClip();

						resultFrac.getFractionPart().setDenominatorState(Fraction.SET);

					} else {

						wrongAnswer = true; // Keep the wrong answer on screen and start the entry again.

						// Copies the wrong answer before resultFrac is replaced, and marks the
						// field where entry starts as GETTING, holding the value that was entered.
						errorMixedFrac = new MixedFraction(resultFrac.getWholeNumber(), resultFrac.getFractionPart()

								.getNumerator(), resultFrac.getFractionPart().getDenominator());

						errorMixedFrac.setColor(Color.yellow);

						errorMixedFrac.setSize(4);

						if (expectedFrac.getWholeNumber() == 0) {

							errorMixedFrac.getFractionPart().setNumeratorState(Fraction.GETTING);

							errorMixedFrac.getFractionPart().setNewNumber(resultFrac.getFractionPart().getNumerator());

						} else {

							errorMixedFrac.setWholeNumberState(MixedFraction.GETTING);

							errorMixedFrac.setNewNumber(resultFrac.getWholeNumber());

						}

						if (newNumber == 0) { // No denominator was entered.

							errorType = FracError.GENERAL;

							errorCode = FracError.ZERO_DENOMINATOR;

							soundPlayer.playBigBugClip();

							newNumber = 0;

						} else {

							newNumber = 0;

							displayErrorResult = true;

							newNumber = errorMixedFrac.getWholeNumber();

							// errorCode is INCORRECT_TRY_STEPS when equals fails. Otherwise it is
							// RESULT_TO_MIXED or RESULT_TO_SIMPLIFY, depending on whether the whole
							// part matches.
							if (resultFrac.equals(expectedFrac)) {

								if (resultFrac.getWholeNumber() != expectedFrac.getWholeNumber()) {

									errorType = FracError.GENERAL;

									errorCode = FracError.RESULT_TO_MIXED; // The whole number part is wrong.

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

						// Entry restarts with a new resultFrac, at the whole part or at the
						// numerator when the answer has no whole part, as in nextProblem.
						resultFrac = new MixedFraction();

						resultFrac.setSize(4);

						if (expectedFrac.getWholeNumber() == 0) {

							resultFrac.setWholeNumberState(MixedFraction.SET);

							resultFrac.setWholeNumber(0);

							resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);

							problemProgress = GETTING_NUM;

						}

						else {

							resultFrac.setWholeNumberState(MixedFraction.GETTING);

							problemProgress = GETTING_WHOLE;

						}

						// false tells the caller that a completed answer was wrong.
						returnedValue = false;

					}

				} else if (problemProgress == GETTING_NUM) {

					// The numerator is fixed with SET and the denominator becomes the field
					// taking digits.
					resultFrac.getFractionPart().setNumeratorState(Fraction.SET);

					resultFrac.getFractionPart().setNumerator(newNumber);

					// Reset the typed digits before entering the denominator.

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
