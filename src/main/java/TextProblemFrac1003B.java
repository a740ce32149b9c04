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
 * Fractions: convert an improper fraction into a mixed numeral.
 */

public class TextProblemFrac1003B extends TextProblem
{
  protected static String problemText1 = "Convert the improper fraction";
  protected static String problemText2 = "into a mixed numeral. ";
  protected int problemProgress;
  /**
   * Input goes whole number, then numerator, then denominator, so these values do not follow the
   * entry order. The answer is checked only when Enter is pressed on the denominator.
   */
  protected static final int GETTING_DEN = 0; // as integer, not fraction.
  protected static final int GETTING_NUM = 1; // only integer.
  protected static final int GETTING_WHOLE = 2; // only integer.
  protected static int colorsNum = 4;
  /**
   * colorsNum must equal the number of colors set below, because curFillColor is drawn from 0 to
   * colorsNum - 1.
   */
  protected static Color[] fillColors = new Color[colorsNum];
  protected static String[] colorNames;

  static
  {
	fillColors[0] = Color.green;
	fillColors[1] = Color.yellow;
	fillColors[2] = Color.blue;
	fillColors[3] = Color.pink;
  }

  /**
   * This only scales the random range in nextProblem. The chosen denominator can exceed it: level
   * 1 yields 4 to 6 with a value of 4.
   */
  protected short maxDenominator = 10;
  protected Fraction improperFrac;
  protected MixedFraction expectedMixedFrac;
  protected MixedFraction resultMixedFrac;
  protected MixedFraction errorMixedFrac;
  protected boolean displayErrorResult;
  protected int curFillColor;
  protected FracDrawing[] drawings = new FracDrawing[10];
  protected int drawingNum; /* number of items to display. */

  protected Font font;
  protected FontMetrics fm;
  protected long timeDif;

  // number temps
  protected int newNumber;
  protected int wholeNumber;


  public TextProblemFrac1003B(Image backIm, Hashtable images,			FracSoundPlayer aSoundPlayer,	int panelWidth, int panelHeight, Color backColor)
  {
	super(backIm, images, aSoundPlayer, panelWidth, panelHeight, backColor);
	nextProblem();
	font = new Font("dialog", Font.PLAIN, 14);
  }

  /**
   * Resets all per-problem state and picks a random mixed numeral. The improper fraction is
   * derived from it, so the expected answer is known exactly.
   */
  public void nextProblem()
  {
	displayErrorResult = false;
	wrongAnswer = false;
	timeDif = 0;
	problemState = DISPLAING;
	problemProgress = GETTING_WHOLE;

	// generate mixed fraction.
	wholeNumber = 1;
	newNumber = 0;
	int den = 1;
	switch (problemDifficulty)
	{
	  case VERY_EASY:
		wholeNumber = (int) (3 * Math.random()) + 1;
		maxDenominator = 4;
		// (3 * random) + 2 gives 2, 3 or 4. Level 1 gives 4 to 6, and level 2 gives 4 to 10.
		den = (int) ((maxDenominator - 1) * Math.random()) + 2; //2,3,4
		break;
	  case EASY:
		wholeNumber = (int) (5 * Math.random()) + 1;
		maxDenominator = 4;
		den = (int) ((maxDenominator - 1) * Math.random()) + 4;
		break;
	  case HARD:
		wholeNumber = (int) (5 * Math.random()) + 6;
		maxDenominator = 8;
		den = (int) ((maxDenominator - 1) * Math.random()) + 4;
		break;
	  case VERY_HARD:
		wholeNumber = (int) (10 * Math.random()) + 5;
		maxDenominator = 100;
		den = (int) ((maxDenominator - 1) * Math.random()) + 2;
		// Lifts 2..10 to 13..21. Together with the next step, level 3 denominators fall in 11..101
		// and are never a multiple of 10.
		if (den < 11)
		  den += 11;
		if (den % 10 == 0)
		  den++;
		break;
	  default:
		wholeNumber = 2;
		den = 2;
		break;
	}
	// num is 1..den-1, so the fraction part is always proper and never zero. For example, 2 and
	// 1/3 gives 7/3, which is 7 divided by 3 = 2 remainder 1.
	int num = (int) ((den - 1) * Math.random()) + 1; // not whole
	expectedMixedFrac = new MixedFraction(wholeNumber, num, den);
	improperFrac = expectedMixedFrac.toFraction();
	resultMixedFrac = new MixedFraction();
	resultMixedFrac.setSize(3);
	// GETTING marks the field being typed into, and SET marks a finished field.
	resultMixedFrac.setWholeNumberState(MixedFraction.GETTING);
	/*
	 * prepare drawings
	 */
	int d, n;        /* denominator and numerator */

	switch (problemDifficulty)
	{
	  case VERY_EASY:
		// Only level 0 draws pictures. With at most 3 wholes, drawingNum is at most 4, inside the
		// 10-slot array. Old slots past drawingNum stay but are never shown.
		drawingNum = expectedMixedFrac.getWholeNumber() + 1;
		if (drawingNum < drawings.length)
		{        /* draw rectangles */
		  d = improperFrac.getDenominator();
		  n = expectedMixedFrac.getFractionPart().getNumerator();
		  curFillColor = (int) (colorsNum * Math.random());
		  // Each whole is a fully shaded d-of-d rectangle, and the last one shades n of d. All of
		  // them use one color per problem.
		  for (int i = 0; i < drawingNum - 1; i++)
		  {
			drawings[i] = new FracRect(d, d, 50, 50);
			drawings[i].setFillColor(fillColors[curFillColor]);
		  }                /* for i */
		  drawings[drawingNum - 1] = new FracRect(n, d, 50, 50);
		  drawings[drawingNum - 1].setFillColor(fillColors[curFillColor]);
		}         /* 	if (drawingNum < drawings.length) */
	}                /* 	switch (problemDifficulty) */
  } // nextProblem()

  public void display()
  {
	os.setColor(backColor);
	os.fillRect(0, 0, workWidth, workHeight);
	os.setColor(Color.white);
	os.setFont(font);
	os.drawString(problemText1, 10, 30);          // title problem
	os.drawString(problemText2, 10, 50);

	Dimension d = improperFrac.draw(os, 50, 65);      // im. fraction
	// add equals sign
	os.fillRect(50 + d.width + 15, 65 + d.height / 2 - 3, 20, 3);
	os.fillRect(50 + d.width + 15, 65 + d.height / 2 + 8, 20, 3);

	if (displayErrorResult)
	  errorMixedFrac.draw(os, 50 + d.width + 20 + 30, 65);     // wrong value
	else                     // current input
	  resultMixedFrac.draw(os, 50 + d.width + 20 + 30, 65);

	if (problemDifficulty == VERY_EASY)
	  for (int i = 0; i < drawingNum && i < drawings.length; i++)
	  { /* display drawings */
		if (drawings[i] == null)
		  continue;
		drawings[i].displayFilled(os, 20 + i * 70, 180);
	  }                /* for */
	if (wrongAnswer)                            // wrong answer
	  if (problemState == GETTING_ANSWER)                      // wrong answer and not correction
	  {
		FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
		os.drawString("CORRECT THE ERROR", 100, 300);                  // draw text error type
	  }
	os.setFont(font);
	// While answering, the time runs live. Once solved or revealed (SOLVED to SHOWED), it is frozen
	// at stopDate.
	if (problemState == GETTING_ANSWER)
	  timeDif = (new Date()).getTime() - startDate.getTime();        // timing
	if ((problemState == SOLVED) ||
			(problemState == PAUSE) ||
			(problemState == SHOWED)) // timing
	  timeDif = stopDate.getTime() - startDate.getTime();        // timing
  }

  public String[] getHint()
  {
	String[] hintText = new String[2];
	hintText[0] = "";
	hintText[1] = "";
	if (problemProgress == GETTING_WHOLE)
	{
	  hintText[0] = "There are " + improperFrac.getDenominator() + " parts in one whole number.";
	  hintText[1] = "So how many whole numbers in " + improperFrac.getNumerator() + " parts?";
	} else // not whole
	  if (problemProgress == GETTING_DEN)
	  {
		hintText[0] = "The denominator will be THE SAME";
		hintText[1] = "as in the improper fraction.";

	  } else // GETTING_NUM
	  {
		// The whole part uses denominator x whole parts, and the numerator is what remains.
		hintText[0] = "For the whole number part you needed " + improperFrac.getDenominator() + " x " +
				expectedMixedFrac.getWholeNumber() + " parts.";
		hintText[1] = "So how many parts remains?";

	  }		 // else
	return hintText;
  }

  public String[] getHelp()
  {
	String[] helpText = new String[2];
	helpText[0] = "";
	helpText[1] = "";
	if (problemProgress == GETTING_WHOLE)
	{
	  helpText[0] = "Type the WHOLE NUMBER part of the mixed numeral";
	  helpText[1] = "and press ENTER.";

	} else // not whole
	  if (problemProgress == GETTING_DEN)
	  {
		helpText[0] = "Type the DENOMINATOR and press ENTER.";
		helpText[1] = " ";
	  } else // GETTING_NUM
	  {
		helpText[0] = "Type the NUMERATOR and press ENTER.";
		helpText[1] = " ";
	  }		 // else
	return helpText;
  }

  public String getReferences()
  {
	return "FRAC1003.html#ImproperToMixed";
  }

  public String getExampleReferences()
  {
	return "FRAC1003.html#Example2"; // show example 2
  }

  public void showSolution()
  {
	stopTiming();

	// Fills all three fields with the expected values and marks them finished. SHOWED then
	// freezes the timer in display.
	resultMixedFrac.setWholeNumber(expectedMixedFrac.getWholeNumber());
	resultMixedFrac.setWholeNumberState(MixedFraction.SET);
	resultMixedFrac.getFractionPart().setNumerator(expectedMixedFrac.getFractionPart().getNumerator());
	resultMixedFrac.getFractionPart().setNumeratorState(Fraction.SET);
	resultMixedFrac.getFractionPart().setDenominator(expectedMixedFrac.getFractionPart().getDenominator());
	resultMixedFrac.getFractionPart().setDenominatorState(Fraction.SET);
	problemState = SHOWED;
	displayErrorResult = false;
  }

  public void showWhy(Image im, int width, int height)
  {
	Graphics g = im.getGraphics();
	FontMetrics fm2 = g.getFontMetrics(font);
	String s1 = "";
	g.setColor(Color.cyan);
	g.fillRect(0, 0, width, height);
	g.setColor(Color.black);
	g.setFont(font);

	// draw explanation :)
	g.drawString("One whole number will have " + improperFrac.getDenominator() + " parts. ", 10, 20);
	g.drawString("How many whole numbers in " + improperFrac.getNumerator() + " parts?", 10, 40);
	g.drawString(improperFrac.getNumerator() + " divided by " + improperFrac.getDenominator() + " is " +
			expectedMixedFrac.getWholeNumber() + " remainder " + expectedMixedFrac.getFractionPart().getNumerator(), 10, 80);
	if (expectedMixedFrac.getWholeNumber() == 1)
	{
	  s1 = "So there is one whole number and ";
	} else
	{
	  s1 = "So there are " + expectedMixedFrac.getWholeNumber() + " whole numbers and ";
	}
	int len = fm2.stringWidth(s1) + 20;
	g.drawString(s1, 10, 120);
	expectedMixedFrac.setColor(Color.black);
	// The fraction is drawn at y = 80 so that it sits beside the text line at baseline 120. It is
	// shifted right by the text width plus 20.
	Dimension d = expectedMixedFrac.getFractionPart().draw(g, len, 80);
	len += d.width;
	g.setColor(Color.black);
	g.setFont(font);
	g.drawString(".", len + 2, 120);
	// Drawn in black on the cyan explanation image, then set back to green afterwards.
	expectedMixedFrac.setColor(Color.green);
	g.dispose();
  }


  /**
   * Returns false only when a full answer was wrong and input restarts from the whole number.
   */
  public boolean processAnswer(InputEvent ie)
  {
	boolean returnedValue = true; // default mode for not wrong answer
	displayErrorResult = false;
	if (ie instanceof KeyEvent)
	{
	  KeyEvent ke = (KeyEvent) ie;
	  if (Character.isDigit(ke.getKeyChar()))
	  {
		// Digits count only while the problem is being answered (GETTING_ANSWER). The typed number
		// accumulates in decimal, for example 1 then 2 gives 12.
		if (problemState == GETTING_ANSWER)
		{
		  int digit = Character.digit(ke.getKeyChar(), 10);
		  newNumber = newNumber * 10 + digit;
		  if (problemProgress == GETTING_WHOLE)
			resultMixedFrac.setNewNumber(newNumber);
		  else
			resultMixedFrac.getFractionPart().setNewNumber(newNumber);
		}
	  }

	  if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE)    // back space
		if (problemState == GETTING_ANSWER)
		{
		  // Integer division drops the last typed digit.
		  newNumber /= 10;
		  if (problemProgress == GETTING_WHOLE)
			resultMixedFrac.setNewNumber(newNumber);
		  else
			resultMixedFrac.getFractionPart().setNewNumber(newNumber);

		}

	  if (ke.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER)    // pressed enter
	  {
		if (problemProgress == GETTING_WHOLE)            // entering whole
		{
		  resultMixedFrac.setWholeNumber(newNumber);
		  resultMixedFrac.setWholeNumberState(MixedFraction.SET);
		  newNumber = 0;
		  resultMixedFrac.getFractionPart().setNewNumber(newNumber);
		  resultMixedFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
		  problemProgress = GETTING_NUM;

		} else // not getting whole. Denominator ?
		  if (problemProgress == GETTING_DEN)
		  {
			stopDate = new Date();
			resultMixedFrac.getFractionPart().setDenominator(newNumber);
			// A zero denominator is reported separately (ZERO_DENOMINATOR) and shows no wrong
			// value. Any other mismatch shows the wrong mixed numeral.
			if ((newNumber == 0) ||                // check the whole answer for errors
					(resultMixedFrac.getFractionPart().getDenominator() != improperFrac.getDenominator()) ||
					(resultMixedFrac.getFractionPart().getNumerator() != expectedMixedFrac.getFractionPart().getNumerator()) ||
					(resultMixedFrac.getWholeNumber() != expectedMixedFrac.getWholeNumber()))
			{
			  wrongAnswer = true;
			  errorMixedFrac = new MixedFraction(resultMixedFrac.getWholeNumber(),
					  resultMixedFrac.getFractionPart().getNumerator(),
					  resultMixedFrac.getFractionPart().getDenominator());
			  errorMixedFrac.setColor(Color.yellow);
			  errorMixedFrac.setWholeNumberState(MixedFraction.GETTING);
			  errorMixedFrac.setNewNumber(resultMixedFrac.getWholeNumber());
			  if (newNumber == 0)
			  {
				errorType = FracError.GENERAL;
				errorCode = FracError.ZERO_DENOMINATOR;
				soundPlayer.playBigBugClip(); /*  wrong answer */
				newNumber = 0;
			  } else
			  {
				displayErrorResult = true;
				newNumber = errorMixedFrac.getWholeNumber();
				// The same value but in a different form: STILL_IMPROPER when the fraction part is
				// still improper, CHANGED_DEN otherwise. MIXED_NOT_EQUAL means the value itself is
				// wrong.
				if (resultMixedFrac.toFraction().equals(improperFrac))     // equal value, but fraction part may be improper
				{
				  if (resultMixedFrac.getFractionPart().getNumerator() >=
						  resultMixedFrac.getFractionPart().getDenominator())
				  {
					errorType = FracError.MIXED;
					errorCode = FracError.STILL_IMPROPER;
				  } else
				  {
					errorType = FracError.MIXED;
					errorCode = FracError.CHANGED_DEN;
				  }
				} else          // not equi. to improper fraction
				{
				  errorType = FracError.MIXED;
				  errorCode = FracError.MIXED_NOT_EQUAL;
				}
				soundPlayer.playLostClip(); /*  wrong answer */

			  }                 // else
			  // The entry is cleared and restarts at the whole number.
			  resultMixedFrac = new MixedFraction();
			  resultMixedFrac.setSize(3);
			  resultMixedFrac.setWholeNumberState(MixedFraction.GETTING);
			  problemProgress = GETTING_WHOLE; /* start over */
			  returnedValue = false; // starting new input
			} else // all answers are right
			{
			  problemState = SOLVED;
			  soundPlayer.playPointClip(); // right answer
			  resultMixedFrac.getFractionPart().setDenominatorState(Fraction.SET);
			}

		  } else // not the denominator:   getting numerator?
			if (problemProgress == GETTING_NUM)
			{
			  resultMixedFrac.getFractionPart().setNumeratorState(Fraction.SET);
			  resultMixedFrac.getFractionPart().setNumerator(newNumber);
			  newNumber = 0;
			  resultMixedFrac.getFractionPart().setNewNumber(newNumber);
			  resultMixedFrac.getFractionPart().setDenominatorState(Fraction.GETTING);
			  problemProgress = GETTING_DEN;
			}                // if getting numerator
	  }
	}
	return returnedValue;
  } // processAnswer()

  public int getState()
  {
	return problemState;
  }

} // class TextProblemFrac1003B
