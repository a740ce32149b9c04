/*
 * Poses a mixed numeral such as 2 1/3 and has the student type an equivalent improper fraction in
 * two steps, each ended with Enter: numerator first, then denominator. nextProblem picks the whole
 * part and denominator by difficulty, builds mixedFrac and its expected improper fraction, and at
 * VERY_EASY prepares rectangle drawings. processAnswer turns key events into the typed number and
 * moves problemProgress from GETTING_NUM to GETTING_DEN. On the second Enter it checks both parts
 * against expectedFrac, then either marks the problem SOLVED or records an error and restarts at
 * the numerator. display, showSolution and showWhy render the state these methods leave in the
 * shared fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.Hashtable;

/**
* Writes a mixed numeral as another numeral with the same value
* using only a fraction
*
**/

public class TextProblemFrac1003A extends TextProblem {
	protected static String problemText1 = "Write the mixed numeral";
	protected static String problemText2 = "as an improper fraction. ";
	protected int problemProgress;
	protected final static int GETTING_DEN = 0;
	protected final static int GETTING_NUM = 1;

	protected static int colorsNum = 4;
	protected static Color[] fillColors = new Color[colorsNum];
	protected static String[] colorNames;
	protected short maxDenominator = 10;
	/**
	 * Set only after a rejected nonzero denominator, so that display shows errorFrac in place of
	 * resultFrac; processAnswer clears it at the start of every input event.
	 */
	protected boolean displayErrorResult;
	protected Fraction expectedFrac, resultFrac, errorFrac;
	protected MixedFraction mixedFrac;
	protected int curFillColor;
	/**
	 * At VERY_EASY holds one rectangle per whole unit plus one for the fraction part. drawingNum
	 * tells display how many entries belong to the current problem, so older entries past it are
	 * ignored.
	 */
	protected FracDrawing[] drawings = new FracDrawing[10]; 
	protected int drawingNum; 
	protected Font font;
	protected FontMetrics fm;
	
	protected long timeDif; // Used for timer
	protected int newNumber; // Number in the text fraction
	protected int wholeNumber;
	
	static {
		fillColors[0] = Color.green;
		fillColors[1] = Color.yellow;
		fillColors[2] = Color.blue;
		fillColors[3] = Color.pink;
	}
		
	public TextProblemFrac1003A(
		Image image,
		Hashtable images,
		FracSoundPlayer sp,
		int width,
		int height,
		Color backColor) {
		super(image, images, sp, width, height, backColor);
		// nextProblem runs before font is assigned; it does no drawing, so only display and
		// showWhy rely on font.
		nextProblem();
		font = new Font("dialog", Font.PLAIN, 14);
	}

	public void nextProblem() {
		wrongAnswer = false;
		displayErrorResult = false;
		timeDif = 0;
		problemState = DISPLAING;
		problemProgress = GETTING_NUM;
		wholeNumber = 1;
		newNumber=0;
		
		int den=1;
		
		// Whole parts and denominators by level: VERY_EASY 1..3 and 2..4, EASY 1..5 and 4..6, HARD
		// 6..10 and 4..10, VERY_HARD 5..14 and 11..101.
		switch (problemDifficulty) {
			case VERY_EASY : // EASY
				wholeNumber = (int)(3 * Math.random()) + 1; 
				maxDenominator = 4; 
				den = (int) ((maxDenominator - 1) * Math.random()) + 2;
				break;

			case EASY : // REGULAR
				wholeNumber = (int)(5 * Math.random()) + 1; 
				maxDenominator = 4; 
				den = (int) ((maxDenominator - 1) * Math.random()) + 4;
				break;

			case HARD : // HARD
				wholeNumber = (int)(5 * Math.random()) + 6; 
				maxDenominator = 8;
				den = (int) ((maxDenominator - 1) * Math.random()) + 4;
				break;

			case VERY_HARD : // EXERT YOURSELF
				wholeNumber = (int)(10 * Math.random()) + 5; 
				
				maxDenominator = 100;
				den = (int) ((maxDenominator - 1) * Math.random()) + 2;
				// Values 2..10 are lifted to 13..21, and a multiple of 10 is bumped by one, so
				// VERY_HARD denominators are never multiples of 10; for example 40 becomes 41 and
				// 100 becomes 101.
				if (den < 11)
					den += 11;
				if (den % 10 == 0)
					den++;
				break;

			default :
				wholeNumber = 2; 
				den = 2;
				break;
		};

		// Numerator runs from 1 to den-1, so the fraction part is always proper; with den 4 it is
		// 1, 2 or 3.
		int num = (int) ((den - 1) * Math.random()) + 1;

		mixedFrac = new MixedFraction(wholeNumber, num, den);
		expectedFrac = mixedFrac.toFraction();
		resultFrac = new Fraction();
		resultFrac.setSize(3);
		resultFrac.setNumeratorState(Fraction.GETTING);
		if (problemDifficulty == VERY_EASY) {
			// One drawing per whole plus one for the fraction part. The largest VERY_EASY whole
			// part is 3, giving 4, inside the 10 slots. For 2 1/3, slots 0 and 1 get FracRect(3,3)
			// and slot 2 gets FracRect(1,3), all in one random color.
			drawingNum = mixedFrac.getWholeNumber() + 1;
			if (drawingNum<drawings.length) {
				int d = mixedFrac.getFractionPart().getDenominator(); 
				int n = mixedFrac.getFractionPart().getNumerator(); 
				curFillColor = (int) (colorsNum * Math.random());
				for (int i=0; i<drawingNum-1; i++) { 
					drawings[i] = new FracRect(d, d, 50, 50);
					drawings[i].setFillColor(fillColors[curFillColor]);
				}
				drawings[drawingNum-1] = new FracRect(n,d,50,50); 
				drawings[drawingNum-1].setFillColor(fillColors[curFillColor]); 
			}
		}
	}

	public void display() {
		// Background
		os.setColor(backColor);
		os.fillRect(0, 0, workWidth, workHeight);

		// Display the problem
		os.setColor(Color.white);
		os.setFont(font);
		os.drawString(problemText1, 10, 30);
		os.drawString(problemText2, 10, 50);
		Dimension d1 = mixedFrac.draw(os, 50, 65);
		//-- Display the == sign
		os.fillRect(50 + d1.width + 15, 65 + d1.height / 2 - 3, 20, 3);
		os.fillRect(50 + d1.width + 15, 65 + d1.height / 2 + 8, 20, 3);
		//-- Display the result number
		if (displayErrorResult)
			errorFrac.draw(os, 50 + d1.width + 20 + 30, 65);
		else
			resultFrac.draw(os, 50 + d1.width + 20 + 30, 65);

		if (problemDifficulty == VERY_EASY) {
			for (int i = 0; i < drawingNum && i<drawings.length; i++)
				if (drawings[i] != null) drawings[i].displayFilled(os, 20 + i * 70, 180);
		}
		if (wrongAnswer && problemState == GETTING_ANSWER) {
			FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
			os.drawString("CORRECT THE ERROR", 100, 300);
		}
		os.setFont(font);
		// Elapsed time runs from startDate while answering and is frozen at stopDate once the
		// problem is solved, paused or shown.
		if (problemState==GETTING_ANSWER)
			timeDif = (new Date()).getTime() - startDate.getTime();
		// If the student is simply progressing without finishing
		// hint, or error
		if (problemState==SOLVED
			|| problemState==PAUSE
			|| problemState==SHOWED)
			timeDif = stopDate.getTime() - startDate.getTime();
	}

	public String[] getHint() {
		String[] hintText = new String[2];
		hintText[0] = "";
		hintText[1] = "";
		if (problemProgress==GETTING_DEN) {
			// The denominator of the mixedFrac is THE SAME IN THE RESULT FRACTION!!!
			hintText[0] = "The denominator is THE SAME as in the";
			hintText[1] = "fraction part of the mixed numeral. ";
		} else {
			hintText[0] = new StringBuffer("How many parts in ").append(mixedFrac.getWholeNumber()).append("?").toString();
			hintText[1] = "How many parts in the fraction part?";
		}
		return hintText;
	}

	public String[] getHelp() {
		String[] helpText = new String[2];
		helpText[0] = "";
		helpText[1] = "";
		if (problemProgress==GETTING_DEN) {
			helpText[0] = "Type the fraction DENOMINATOR and press ENTER.";
			helpText[1] = " ";
		} else {
			helpText[0] = "Type the fraction NUMERATOR and press ENTER.";
			helpText[1] = " ";
		}
		return helpText;
	}

	public String getReferences() {
		return "FRAC1003.html#MixedToImproper";
	}

	public String getExampleReferences() {
		return "FRAC1003.html#Example1";
	}

	public void showSolution() {
		stopTiming();
		// Displays the correct fraction in resultFrac
		resultFrac.setNumerator(expectedFrac.getNumerator());
		resultFrac.setNumeratorState(Fraction.SET);
		resultFrac.setDenominator(expectedFrac.getDenominator());
		resultFrac.setDenominatorState(Fraction.SET);
		problemState = SHOWED;
		// Clears any displayed wrong answer so display draws the filled-in resultFrac.
		displayErrorResult = false;
	}

	public void showWhy(Image image, int width, int height) {
		Graphics g = image.getGraphics();
		FontMetrics fm2 = g.getFontMetrics(font);
		String s1="";

		g.setColor(Color.cyan);
		g.fillRect(0, 0, width, height);

		g.setColor(Color.black);
		mixedFrac.setColor(Color.black);
		g.setFont(font);

		// For 2 1/3 with expectedFrac 7/3 this writes 3 parts in each whole, 2 x 3 parts in 2
		// wholes, 1 part in the drawn 1/3, and finally 2 x 3 + 1 = 7.
		g.drawString(new StringBuffer("There are ").
			append(expectedFrac.getDenominator()).append(" parts in each whole number,").toString(), 10, 20);
		g.drawString(new StringBuffer("so there are ").
			append(mixedFrac.getWholeNumber()).append(" x ").append(expectedFrac.getDenominator()).
				append(" parts in ").append(mixedFrac.getWholeNumber()).append(" whole numbers.").toString(), 10, 40);
		// Singular wording for a fraction-part numerator of 1.
		if (mixedFrac.getFractionPart().getNumerator()==1)
				s1 = "And there is 1 part in  ";
		else s1 = new StringBuffer("And there are ").
			append(mixedFrac.getFractionPart().getNumerator()).append(" parts in  ").toString();
		// The fraction part is drawn 20 pixels past the end of the sentence so it follows the text
		// on the same line.
		int len = fm2.stringWidth(s1) + 20;
		g.drawString(s1, 10, 80);

		Dimension d = mixedFrac.getFractionPart().draw(g, len, 40);
		len += d.width;
		g.setColor(Color.black);
		g.setFont(font);
		g.drawString(", ", len + 2, 80);
		
		g.drawString("giving altogether ",10, 120);
		g.drawString(new StringBuffer().append(mixedFrac.getWholeNumber()).append(" x ").
			append(expectedFrac.getDenominator()).append(" + ").
			append(mixedFrac.getFractionPart().getNumerator()).append("  =  ").
			append(expectedFrac.getNumerator()).toString(),50,140);
		// The black color set above stays on the shared mixedFrac, so it is set to green for the
		// main display.
		mixedFrac.setColor(Color.green);
		g.dispose();
	}

	public boolean processAnswer(InputEvent ie) {
		boolean returnedValue = true;
		// Cleared on every event, so an error shown through errorFrac lasts only until the next
		// keystroke.
		displayErrorResult = false;
		// Is it a Text Problem?
		if (ie instanceof KeyEvent) {
			//Build the Numerator
			KeyEvent ke = (KeyEvent) ie;
			// If digit and in the problem state...
			if (Character.isDigit(ke.getKeyChar()) && problemState==GETTING_ANSWER) {
				//The number now has only the previous and the new Digit
				int n = Character.digit(ke.getKeyChar(), 10);
				//Shift 1 position left and add the new number
				newNumber = (newNumber * 10) + n;
				// Digits only count in GETTING_ANSWER and accumulate in base 10.
				resultFrac.setNewNumber(newNumber);
			}
			// Erase the last number
			if (ke.getKeyCode()==KeyEvent.VK_BACK_SPACE && problemState==GETTING_ANSWER) {
				//Shift 1 position right: new number divided by 10
				newNumber = newNumber / 10;
				resultFrac.setNewNumber(newNumber);
			}
			// User stroke the enter key
			if (ke.getKeyCode() == KeyEvent.VK_ENTER && problemState==GETTING_ANSWER) {
				// If we are on step1
				if (problemProgress==GETTING_DEN) {
					// 1. Stop the timer
					stopDate = new Date();
                    // The numerator was already stored at the first Enter, so this completes the
                    // answer and both parts are compared.
                    resultFrac.setDenominator(newNumber);
                    // 3. Verify the current denominator is correct
    				if (newNumber != 0 &&
                        resultFrac.getDenominator()==expectedFrac.getDenominator() && 
                        resultFrac.getNumerator()==expectedFrac.getNumerator() ) { 
						// Correct response
						problemState = SOLVED;
						// Reward the student
						soundPlayer.playPointClip(); 
						// Now step one ends, so lock the den field
						resultFrac.setDenominatorState(Fraction.SET);
					} else {
						// 1. Play the error sound (a bell)
						wrongAnswer = true;
						// errorFrac copies the rejected answer in yellow, with its numerator
						// marked as being typed, so display can show what was entered.
						errorFrac = new Fraction(resultFrac.getNumerator(),resultFrac.getDenominator(), 3, Color.yellow);
						errorFrac.setNumeratorState(Fraction.GETTING);
						errorFrac.setNewNumber(resultFrac.getNumerator());

						if (newNumber==0) {
							errorType = FracError.GENERAL;
							errorCode = FracError.ZERO_DENOMINATOR;
							soundPlayer.playBigBugClip();
							newNumber = 0; 
						} else {
							displayErrorResult = true;
							// The next digits extend the rejected numerator instead of starting
							// from zero, and Backspace trims it, while the denominator must be
							// typed again.
							newNumber = errorFrac.getNumerator();
							// CHANGED_DEN marks an answer that equals() expectedFrac yet failed
							// the part-by-part test above.
							if (resultFrac.equals(expectedFrac)) {
								errorType = FracError.MIXED;
								errorCode = FracError.CHANGED_DEN;
							} else {
								errorType = FracError.MIXED;
								errorCode = FracError.MIXED_NOT_EQUAL;
							}
							soundPlayer.playLostClip();
						}
						// 2. Clear the result number again
						resultFrac = new Fraction(); 
						resultFrac.setSize(3);
						resultFrac.setNumeratorState(Fraction.GETTING);
						// 3. Back to the start
						problemProgress = GETTING_NUM; 
						// Wrong response and exit
						return false;
                    }

				} else {
				// If we are on step2
					if (problemProgress==GETTING_NUM) {
						// Set the numerator
						resultFrac.setNumeratorState(Fraction.SET);
						// The first Enter stores the typed value as the numerator and switches
						// typing to the denominator with newNumber reset; no check happens until
						// the denominator arrives.
						resultFrac.setNumerator(newNumber);
						// Clear the current newNumber, reset the state
						newNumber = 0;
						resultFrac.setNewNumber(newNumber);
						resultFrac.setDenominatorState(Fraction.GETTING);
						problemProgress = GETTING_DEN;
					}
				}
			}
		}
		// True for every event except a rejected denominator, including keys ignored outside
		// GETTING_ANSWER.
		return returnedValue;
	}

	public int getState() {
		return problemState;
	}

}
