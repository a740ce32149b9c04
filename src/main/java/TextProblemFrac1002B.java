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
* Reduces Fractions
* Shows Successively 2 texts: one with denominator, the other
* with numerator.
*
**/

public class TextProblemFrac1002B extends TextProblem {
	/**
	 * Selects what Enter does: in GETTING_NUM it stores the numerator and moves on, and in
	 * GETTING_DEN it checks the numerator and denominator together.
	 */
	protected int problemProgress;
	protected final static int GETTING_DEN = 0;
	protected final static int GETTING_NUM = 1;
	protected static String[] problemText;
	protected static int variationsNum;
	protected static int colorsNum = 4;
	protected static Color[] fillColors = new Color[colorsNum];
	protected static String[] colorNames;
	protected short maxDenominator = 10;
	protected Fraction frac1, resultFrac, expectedFrac;
	protected int curProblemVariation, curFillColor;
	protected FracDrawing drawing; // Drawing for the fraction
	protected Font font;
	protected FontMetrics fm;
	
	protected long timeDif; // Used for timer
	protected int newNumber; // Number in the text fraction
	protected int resultNum; // Number after the submit
	/**
	 * nextProblem first draws this as a multiplier, then resets it to the divisor actually removed
	 * by simplifying. showWhy displays that value.
	 */
	int factor;
	
	static {
		fillColors[0] = Color.green;
		fillColors[1] = Color.yellow;
		fillColors[2] = Color.blue;
		fillColors[3] = Color.pink;
	
		variationsNum = 4;
		problemText = new String[variationsNum];
		problemText[0] = "Simplify the fraction:";
		problemText[1] = "Write the fraction below in its simplest form.";
		problemText[2] = "Reduce the fraction:";
		problemText[3] = "Cancell down the fraction below to its simplest form.";
	}
	
	public TextProblemFrac1002B(
		Image image,
		Hashtable images,
		FracSoundPlayer sp,
		int width,
		int height,
		Color backColor) {
		// nextProblem runs before font is set. That order works only because nextProblem never
		// reads font; display and showWhy do.
		super(image, images, sp, width, height, backColor);
		nextProblem();
		font = new Font("dialog", Font.PLAIN, 14);
	}

	/**
	 * Builds a proper fraction num/den, extends it by factor and asks for the simplest form.
	 * Math.random() is in [0,1), so each (int)(k * random) + 2 gives 2 to k+1.
	 */
	public void nextProblem() {
		wrongAnswer = false;
		timeDif = 0;
		problemState = DISPLAING;
		newNumber=0;
		
		int den=1;
		int maxFactor = 2;

		switch (problemDifficulty) {
			case VERY_EASY : // 2 to 5
				maxDenominator = 5; // FACIL
				// Easy: den is 2 to 5. Factor is 2 to maxFactor, so den 4 or 5 always gets factor
				// 2.
				den = (int) ((maxDenominator - 1) * Math.random()) + 2;
				if (den == 2)
					maxFactor = 5;
				else if (den == 3)
					maxFactor = 3;
				else
					maxFactor = 2;
				factor = (int) ((maxFactor - 1) * Math.random()) + 2;
				break;

			case EASY : // 2 to 10
				maxDenominator = 10; // MEDIO
				// Medium: den is 2 to 10, and factor is 2 to maxFactor.
				den = (int) ((maxDenominator - 1) * Math.random()) + 2;
				if (den == 2 || den == 10)
					maxFactor = 10;
				else if (den == 3)
					maxFactor = 6;
				else if (den < 6)
					maxFactor = 5;
				else
					maxFactor = 3;
				factor = (int) ((maxFactor - 1) * Math.random()) + 2;
				break;

			case HARD : // 2 to 12
				maxDenominator = 12; // DIFICIL
				den = (int) ((maxDenominator - 1) * Math.random()) + 2;
				if (den == 2 || den == 10)
					maxFactor = 30;
				else
					maxFactor = 12;
				// Factor starts at 2 to maxFactor, and values under 5 are raised by 5. The result
				// is 5 to maxFactor, so a draw of 2 becomes 7.
				factor = (int) ((maxFactor - 1) * Math.random()) + 2;
				if (factor < 5)
					factor = factor + 5;
				break;

			case VERY_HARD : // 2 to 100
				maxDenominator = 100; // UNATACION
				// Den starts at 2 to 100. Values under 11 are raised by 11 and multiples of 10 by
				// 1, so den ends between 11 and 101.
				den = (int) ((maxDenominator - 1) * Math.random()) + 2;
				if (den < 11)
					den = den + 11;
				if (den % 10 == 0)
					den = den + 1;
				else if (den < 20)
					maxFactor = 100;
				else if (den < 30)
					maxFactor = 50;
				else
					maxFactor = 30;
				factor = (int) ((maxFactor - 1) * Math.random()) + 2;
				if (factor < 11)
					factor = factor + 11;
				break;

			default :
				den = 2;
				factor = 2;
				break;
		};

		// num is 1 to den-1, so the fraction before extending is proper and never 0.
		int num = (int) ((den - 1) * Math.random()) + 1;
		curProblemVariation = (int)(variationsNum * Math.random());
		// All problems can have the same variation

		frac1 = new Fraction(num, den).extendFraction(factor);
		frac1.setSize(3);
		expectedFrac = frac1.simplifyFraction();
		// num/den need not be in lowest terms, so the real divisor can exceed the drawn factor.
		// For example, 2/4 extended by 3 is 6/12, which simplifies to 1/2, so factor becomes 6 / 1
		// = 6.
		factor = frac1.getNumerator() / expectedFrac.getNumerator();

		resultFrac = new Fraction();
		resultFrac.setSize(3);
		// The numerator is entered first; the denominator field opens only after Enter.
		problemProgress = GETTING_NUM;

		resultFrac.setNumeratorState(Fraction.GETTING);
		
		// drawing is only set at difficulty 0, which is why display checks it for null.
		if (problemDifficulty == VERY_EASY) {
			curFillColor = (int)(colorsNum * Math.random());
			drawing =
				new FracRect(
					frac1.getNumerator(),
					frac1.getDenominator(),
					200,
					100);
			drawing.setFillColor(fillColors[curFillColor]);
		}
	}

	public void display() {
		// Background
		os.setColor(backColor);
		os.fillRect(0, 0, workWidth, workHeight);

		// Display the problem
		os.setColor(Color.white);
		os.setFont(font);
		os.drawString(problemText[curProblemVariation], 10, 30);

		Dimension d1 = frac1.draw(os, 50, 65);
		//-- Display the == sign
		os.fillRect(50 + d1.width + 15, 65 + d1.height / 2 - 3, 20, 3);
		os.fillRect(50 + d1.width + 15, 65 + d1.height / 2 + 8, 20, 3);
		resultFrac.draw(os, 50 + d1.width + 20 + 30, 65);


		if (problemDifficulty == VERY_EASY) {
			// This draws the filled rectangles
			if (drawing != null)
				drawing.displayFilled(os, 50, 140);
		}
		if (wrongAnswer && problemState==GETTING_ANSWER) {
			FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
			os.drawString("CORRECT THE ERROR", 100, 300);
		}
		os.setFont(font);
		// Elapsed time runs live while answering (GETTING_ANSWER) and is frozen at stopDate when
		// SOLVED, PAUSE or SHOWED.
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
			// A numerator of 0 would divide by zero, so 1 is shown instead.
			int i = (resultFrac.getNumerator()==0 ? 1 : (frac1.getNumerator()/resultFrac.getNumerator()));
			hintText[0] = new StringBuffer("You divided the numerator by ").append(i)
												.append(".").toString();
			hintText[1] = "So you have to divide the denominator by ...";
		} else {
			hintText[0] = "Can you divide BOTH the denominator and ";
			hintText[1] = "the numerator by the SAME number?";
		}
		return hintText;
	}

	public String[] getHelp() {
		String[] helpText = new String[2];
		helpText[0] = "";
		helpText[1] = "";
		if (problemProgress==GETTING_DEN) {
			helpText[0] = "Type the reduced fraction DENOMINATOR and press ENTER.";
			helpText[1] = " ";
		} else {
			helpText[0] = "Type the reduced fraction NUMERATOR and press ENTER.";
			helpText[1] = " ";
		}
		return helpText;
	}

	public String getReferences() {
		return "FRAC1002.html#Simplifying";
	}

	public String getExampleReferences() {
		return "FRAC1002.html#SimpExample";
	}

	public void showSolution() {
		stopTiming();
		// Displays the correct fraction in resultFrac
		resultFrac.setNumerator(expectedFrac.getNumerator());
		resultFrac.setNumeratorState(Fraction.SET);
		resultFrac.setDenominator(expectedFrac.getDenominator());
		resultFrac.setDenominatorState(Fraction.SET);
		problemState = SHOWED;
	}

	public void showWhy(Image image, int width, int height) {
		FontMetrics fm1;
		int lastX, Y;
		Dimension d;
		Graphics g = image.getGraphics();
		fm1 = g.getFontMetrics(font);

		g.setColor(Color.cyan);
		g.fillRect(0, 0, width, height);

		g.setColor(Color.black);
		g.setFont(font);
		g.drawString("BOTH sides of the fraction, the denominator", 10, 20);
		g.drawString(
			new StringBuffer("and the numerator, were DIVIDED by ").append(factor).append(".")
																   .toString(),
			10,
			40);
		// Both fractions are drawn black here and left green afterwards, whatever colour they had
		// before.
		frac1.setColor(Color.black);
		expectedFrac.setColor(Color.black);
		lastX = 10;
		d = frac1.draw(g, lastX, 80);
		lastX = lastX + d.width;
		Y=85 + 2*(d.height/3);
		g.drawString("  =    ", lastX, Y);
		lastX = lastX + fm1.stringWidth("  =    ");
		// Uses factor as reset in nextProblem, which is the full divisor between frac1 and
		// expectedFrac.
		d = frac1.drawReducing(g, factor, lastX, 80);
		lastX = lastX + d.width;
		g.drawString("  =    ", lastX, Y);
		lastX = lastX + fm1.stringWidth("  =    ");
		expectedFrac.draw(g, lastX, 80);
		frac1.setColor(Color.green);
		expectedFrac.setColor(Color.green);
		g.dispose();
	}

	public boolean processAnswer(InputEvent ie) {
		boolean returnedValue = true;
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
						if (newNumber==0) {
							errorType = FracError.GENERAL;
							errorCode = FracError.ZERO_DENOMINATOR;
							soundPlayer.playBigBugClip();
						} else {
							errorType = FracError.EQUI; 
							// This must run before resultFrac is replaced below. REDUCE_MORE marks
							// an answer equal to frac1, the unreduced fraction shown.
							if (resultFrac.equals(frac1)) errorCode = FracError.REDUCE_MORE;
							else errorCode = FracError.NOT_EQUAL;
							soundPlayer.playLostClip();
						}
						// 2. Clear the result number again
						resultFrac = new Fraction(); 
						resultFrac.setSize(3);
						resultFrac.setNumeratorState(Fraction.GETTING);
						// 3. Clear the current newNumber
						newNumber = 0; 
						// 4. Back to the start
						problemProgress = GETTING_NUM; 
						// Wrong response and exit
						return false;
                    }

				} else {
				// If we are on step2
					if (problemProgress==GETTING_NUM) {
						// Set the numerator
						resultFrac.setNumeratorState(Fraction.SET);
						// The numerator is accepted unchecked. newNumber is cleared so the
						// denominator digits start from zero.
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
		// Only a wrong answer returns false. Correct answers, other keys and non-key events return
		// true.
		return returnedValue;
	}

	public int getState() {
		return problemState;
	}

}
