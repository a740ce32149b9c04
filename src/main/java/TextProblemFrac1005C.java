/*
 * Runs a mixed-numeral comparison exercise in which the learner clicks the larger or the smaller
 * of two mixed numerals. nextProblem builds the pair from the inherited fractions, and
 * correctCount chooses how: below 2 both numerals share a whole part, otherwise the whole parts
 * differ. display draws both numerals as buttons and records their rectangles. processAnswer
 * hit-tests those rectangles, copies the clicked numeral into resultMixed, and then checkTheAnswer
 * compares it with expectedMixed. showWhy and getHint explain the comparison that matches the
 * current correctCount branch.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

public class TextProblemFrac1005C extends TextProblemFrac1005A {
  /**
   * Progress value stored in problemProgress while the result's whole number is being entered; it
   * is set after every new problem and after every wrong answer.
   */
  protected static final int GETTING_WHOLE = 2;
  MixedFraction largerMixed;
  MixedFraction smallerMixed;
  MixedFraction resultMixed;
  MixedFraction expectedMixed;
  /**
   * Raised by each correct answer and lowered by each wrong one, so it can fall back below 2 and
   * bring back same-whole problems.
   */
  int correctCount;

  public TextProblemFrac1005C(Image im, Hashtable images, FracSoundPlayer sndPlayer,
			      int width, int height, Color backColor) {
    super(im, images, sndPlayer, width, height, backColor);
    font = new Font("dialog", Font.PLAIN, 14);
    // Calls nextProblem so the four MixedFraction fields exist before display or displayGame is
    // called.
    nextProblem();
  }

  public void nextProblem() {
    synchronized (this) {
      // Runs the inherited setup first; largerFrac, smallerFrac and expectedFrac used below are
      // the fractions it leaves in place.
      super.nextProblem();
      //Select the whole number part.
      int whole = 1;
      // The whole part is uniform over 1..5, 1..10 or 1..100 depending on the difficulty.
      if (problemDifficulty == VERY_EASY) {
	//Easy
	whole = (int)(Math.random()*5 + 1);
      } else if (problemDifficulty == EASY) {
	//Medium
	whole = (int)(Math.random()*10 + 1);
      } else {
	//Hard
	whole = (int)(Math.random()*100 + 1);
      }
      // With fewer than two correct answers both numerals share one whole part, so only the
      // fraction parts decide the answer.
      if (correctCount < 2) {
	//FIRST CORRESPONDENCE: Compare the fraction parts of the values.
	largerMixed = new MixedFraction(whole, largerFrac);
	smallerMixed = new MixedFraction(whole, smallerFrac);
	// expectedMixed is a separate object built from expectedFrac, so checkTheAnswer compares
	// values rather than references.
	expectedMixed = new MixedFraction(whole, expectedFrac);
      } else {
	//NEXT CORRESPONDENCE: Compare the whole parts of the values.
	//Get the second whole number.
	int whole1 = 1;
	if (problemDifficulty == VERY_EASY) {
	  //Easy
	  whole1 = (int)(Math.random()*5 + 1);
	} else if (problemDifficulty == EASY) {
	  //Medium
	  whole1 = (int)(Math.random()*10 + 1);
	} else {
	  //Hard
	  whole1 = (int)(Math.random()*100 + 1);
	}
	//Make sure they are not the same.
	if (whole == whole1) {
	  // Shifting a collision up by one can go past the range, for example 5 becomes 6 at the
	  // easiest level.
	  whole1++;
	}
	//Create two mixed fractions.
	MixedFraction m1 = new MixedFraction(whole, largerFrac);
	// The larger fraction is tied to whole and the smaller to whole1, but only the whole parts
	// decide the order. For example, with whole=3 and whole1=7, m2 (7 with smallerFrac) becomes
	// largerMixed.
	MixedFraction m2 = new MixedFraction(whole1, smallerFrac);
	if (whole > whole1) {
	  largerMixed = m1;
	  smallerMixed = m2;
	} else {
	  largerMixed = m2;
	  smallerMixed = m1;
	}
	//Need to establish which one to click.
	if (curProblemVariation == LARGER) {
	  expectedMixed = largerMixed;
	}else{
	  expectedMixed = smallerMixed;
	}

      }
      // A fresh blank result in the whole-number entry state replaces the previous answer.
      resultMixed = new MixedFraction();
      resultMixed.setWholeNumberState(MixedFraction.GETTING);
      problemProgress = GETTING_WHOLE;
    }
  }

  /**
   * LARGER is the "larger" question.
   */
  public boolean isLargerVariation() {
    return curProblemVariation == LARGER;
  }

  /**
   * The numeral is drawn once to measure its size, then the button is painted over it, then the
   * numeral is drawn again on top. The rectangle is fixed only while newProblem is true. With
   * x=100, the numeral starts at 105, the rectangle at 100 with width d.width+10, and the return
   * value is 125+d.width.
   */
  int drawLarger(int x) {
    int len = x+5;
    Dimension d = largerMixed.draw(os, len, 5);
    if (newProblem) {
      // processAnswer hit-tests against this rectangle, so the rectangle must be set by a display
      // call made before the first click of each problem.
      largerRect = new Rectangle(len-5, 2, d.width+10, d.height+10);
    }
    // The pressed look is chosen from the flag set on a click, and it falls back to a plain light
    // gray fill when no button image was loaded.
    if (largerClicked) {
      if (pressedButton == null) {
	os.setColor(Color.lightGray);
	os.fillRect(largerRect.x, largerRect.y, largerRect.width, largerRect.height);
      }else{
	os.drawImage(pressedButton, largerRect.x, largerRect.y,
		     largerRect.width, largerRect.height, this);
      }
    }else{
      if (button == null) {
	os.setColor(Color.black);
	os.fillRect(largerRect.x, largerRect.y, largerRect.width, largerRect.height);
      }else{
	os.drawImage(button, largerRect.x, largerRect.y,
		     largerRect.width, largerRect.height, this);
      }
    }
    largerMixed.draw(os, len, 5);
    len += d.width + 20;
    return len;
  }
  /**
   * Mirrors drawLarger for smallerMixed and smallerRect, using the same measure, paint and redraw
   * order.
   */
  int drawSmaller(int x) {
    int len = x + 5;
    Dimension d = smallerMixed.draw(os, len, 5);
    if (newProblem) {
      smallerRect = new Rectangle(len-5, 2, d.width+10, d.height+10);
    }
    if (smallerClicked) {
      if (pressedButton == null) {
	os.setColor(Color.lightGray);
	os.fillRect(smallerRect.x, smallerRect.y, smallerRect.width, smallerRect.height);
      }else{
	os.drawImage(pressedButton, smallerRect.x, smallerRect.y,
		     smallerRect.width, smallerRect.height, this);
      }
    }else{
      if (button == null) {
	os.setColor(Color.black);
	os.fillRect(smallerRect.x, smallerRect.y, smallerRect.width, smallerRect.height);
      }else{
	os.drawImage(button, smallerRect.x, smallerRect.y,
		     smallerRect.width, smallerRect.height, this);
      }
    }
    smallerMixed.draw(os, len, 5);
    len += d.width + 20;
    return len;
  }

  public void displayGame() {
    largerMixed.setColor(Color.green);
    smallerMixed.setColor(Color.green);
    largerMixed.setSize(5);
    smallerMixed.setSize(5);
    // LARGER asks for the larger value, any other variation for the smaller one.
    if (curProblemVariation == LARGER) {
      // The expected numeral is drawn at its mixed form on the left, and the other numeral is
      // drawn on the right as the fraction from toFraction.
      largerMixed.draw(os, 20, 20);
    }else{
      smallerMixed.draw(os, 20, 20);
    }
    if (curProblemVariation == LARGER) {
      smallerMixed.toFraction().draw(os, 200, 20);
    }else{
      largerMixed.toFraction().draw(os, 180, 20);
    }
  }

  /**
   * Used when there is only one value to show, drawing largerMixed both as a mixed numeral and as
   * a fraction.
   */
  public void displayEqual() {
    largerMixed.setColor(Color.green);
    largerMixed.setSize(5);
    largerMixed.draw(os, 20, 20);
    largerMixed.toFraction().draw(os, 180, 20);
  }

  public synchronized void display() {
    os.setColor(backColor);
    os.fillRect(0,0,workWidth,workHeight);
    os.setColor(Color.white);
    os.setFont(font);
    FontMetrics fm = os.getFontMetrics(font);
    largerMixed.setColor(Color.green);
    smallerMixed.setColor(Color.green);
    expectedMixed.setColor(Color.green);
    largerMixed.setSize(2);
    smallerMixed.setSize(2);
    expectedMixed.setSize(2);
    int len = 0;
    if (curProblemVariation == LARGER) {
      // len becomes the x position just past the question text, and each draw call below advances
      // it past what it draws.
      len = fm.stringWidth(TextProblemFrac1005A.problemText1) + 18;
      os.drawString(TextProblemFrac1005A.problemText1, 10, 35);
    }else{
      len = fm.stringWidth(TextProblemFrac1005A.problemText2) + 18;
      os.drawString(TextProblemFrac1005A.problemText2, 10, 35);
    }
    len += 5;
    // largerFirst only sets which button appears on the left; the rectangles follow whichever
    // position each numeral is drawn in.
    if (largerFirst) {
      len = drawLarger(len);
    }else{
      len = drawSmaller(len);
    }
    os.setColor(Color.white);
    os.setFont(font);
    os.drawString(" or ", len, 35);
    len += 30;
    if (largerFirst != true) {
      len = drawLarger(len);
    }else{
      len = drawSmaller(len);
    }
    os.setColor(Color.white);
    os.setFont(font);
    os.drawString(" ? ", len, 35);
    if (curProblemVariation == LARGER) {
      len = fm.stringWidth("The LARGER fraction is   ") + 10;
      os.drawString("The larger fraction is   ", 10, 90);
    }else{
      len = fm.stringWidth("The SMALLER fraction is   ") + 10;
      os.drawString("The SMALLER fraction is   ", 10, 90);
    }
    resultMixed.setSize(3);
    resultMixed.draw(os, len+20, 55);
    // The correction prompt is shown only after a wrong answer while input is still open.
    if (wrongAnswer && problemState == GETTING_ANSWER) {
      os.setFont(new Font("dialog", Font.BOLD, 24));
      os.drawString("?", 105, 240);
      FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
      os.setFont(font);
      os.drawString("CORRECT THE ERROR", 100, 300);
    }
    os.setFont(font);
    // Clearing newProblem freezes largerRect and smallerRect for the rest of this problem.
    newProblem = false;
  }

  public void setDifficultyLevel(int level) {
    // Levels above EASY are clamped to EASY.
    if (level > EASY) {
      problemDifficulty = EASY;
    }else{
      problemDifficulty = level;
    }
  }

  public String[] getHint() {
    drawPicture = true;
    String hintText[] =  new String[2];
    hintText[0] = "";
    hintText[1] = "";
    // The hint follows the same correctCount threshold as nextProblem, so it describes the kind of
    // pair actually shown.
    if (correctCount < 2) {
      hintText[0] = "Both mixed numerals have the same whole number part.";
      if (curProblemVariation == LARGER) {
	hintText[1] = "So which one is LARGER?";
      }else{
	hintText[1] = "So which one is SMALLER?";
      }
    }else{
      hintText[0] = "Check the whole number part of the mixed numeral.";
      if (curProblemVariation == LARGER) {
	hintText[1] = "Which one is bigger?";
      }else{
	hintText[1] = "Which one is smaller?";
      }
    }
    return hintText;
  }

  public String[] getHelp() {
    String helpText[] =  new String[2];
    helpText[0] = "";
    helpText[1] = "";
    if (curProblemVariation == LARGER) {
      //Larger
      helpText[0] = "Click the LARGER numeral with your MOUSE.";
      helpText[1] = " ";
    }else{
      helpText[0] = "Click the SMALLER numeral with your MOUSE.";
      helpText[1] = " ";
    }
    return helpText;
  }
  public String getReferences() {
    return "FRAC1005.html#ComparingMixed";
  }

  public String getExampleReferences() {
    return "FRAC1005.html#Example4";
  }

  public void showSolution() {
    stopTiming();
    drawPicture = true;
    // resultMixed now refers to the expectedMixed object itself, so the answer area shows the
    // solution.
    resultMixed = expectedMixed;
    problemState = SHOWED;
  }

  public void showWhy(Image image, int width, int height) {
    // Drawing goes to the caller's image through its own Graphics object, which is disposed at the
    // end.
    Graphics g = image.getGraphics();
    FontMetrics fm2 = g.getFontMetrics(font);
    largerMixed.setColor(Color.black);
    smallerMixed.setColor(Color.black);
    expectedMixed.setColor(Color.black);
    largerMixed.setSize(2);
    smallerMixed.setSize(2);
    expectedMixed.setSize(2);
    int len = 0;
    g.setColor(Color.cyan);
    g.fillRect(0,0,width, height);
    g.setColor(Color.black);
    g.setFont(font);
    if (correctCount < 2) {
      g.drawString("Both mixed numerals have the same whole number part (" +
		   expectedMixed.getWholeNumber() +").",10, 20);
      if (curProblemVariation == LARGER) {
	//LARGEST
	g.drawString("The LARGER numeral is the one with the larger fraction part.",10, 40);
      } else {
	g.drawString("The SMALLER numeral is the one with the smaller fraction part.",10, 40);
      }
      len = 10;
      // The fraction parts are drawn larger first with ">" between them, and the x position is
      // advanced by each part's drawn width.
      len += largerMixed.getFractionPart().draw(g, len, 40).width;
      len += 15;
      g.drawString(">", len, 70);
      len += 15;
      len += smallerMixed.getFractionPart().draw(g, len, 40).width;
      if (curProblemVariation == LARGER) {
	//LARGEST
	g.drawString("Thefore the larger numeral is ", 10, 120);
	len = fm2.stringWidth("Thefore the larger numeral is ")+40;
      } else {
	g.drawString("Thefore the smaller numeral is ", 10, 120);
	len = fm2.stringWidth("Thefore the smaller numeral is ")+40;
      }
      // The returned width places the closing period just after the drawn numeral.
      len += expectedMixed.draw(g, len, 90).width;
      g.drawString(".",len+10,120);
    }else{
      g.drawString("Check the whole number part of both numerals", 10, 20);
      if (curProblemVariation == LARGER) {
	//LARGEST
	g.drawString("The LARGER numeral is the one with the larger whole part.",10, 40);
      } else {
	g.drawString("The SMALLER numeral is the one with the smaller whole part.",10, 40);
      }
      if (curProblemVariation == LARGER) {
	//LARGEST
	g.drawString("Thefore the larger numeral is ", 10, 80);
	len = fm2.stringWidth("Thefore the larger numeral is ")+20;
      } else {
	g.drawString("Thefore the smaller numeral is ", 10, 80);
	len = fm2.stringWidth("Thefore the smaller numeral is ")+20;
      }
      len += expectedMixed.draw(g, len, 50).width;
      g.drawString(".",len+10,80);
    }
    g.dispose();
  }

  public boolean processAnswer( InputEvent ie) {
    boolean returnedValue=true;
    // Only mouse clicks made while problemState is GETTING_ANSWER are handled. If no answer is
    // checked, the method returns true.
    if (!(ie instanceof KeyEvent) && ie instanceof MouseEvent) {
      MouseEvent me = (MouseEvent) ie;
      // A click inside a rectangle fills resultMixed with that numeral's whole part, denominator
      // and numerator, and marks each part SET so the result counts as complete. A click outside
      // both rectangles leaves returnedValue true.
      if (me.getID() == MouseEvent.MOUSE_CLICKED && problemState == GETTING_ANSWER) {
	if (largerRect.contains(me.getX(), me.getY())) {
	  largerClicked = true;
	  smallerClicked = false;
	  resultMixed.setWholeNumber(largerMixed.getWholeNumber());
	  resultMixed.getFractionPart().setDenominator(largerMixed.getFractionPart().getDenominator());
	  resultMixed.getFractionPart().setNumerator(largerMixed.getFractionPart().getNumerator());
	  resultMixed.getFractionPart().setDenominatorState(Fraction.SET);
	  resultMixed.setWholeState(MixedFraction.SET);
	  resultMixed.getFractionPart().setNumeratorState(Fraction.SET);
	  returnedValue = checkTheAnswer();
	}else if (smallerRect.contains(me.getX(), me.getY())) {
	  largerClicked = false;
	  smallerClicked = true;
	  resultMixed.setWholeNumber(smallerMixed.getWholeNumber());
	  resultMixed.getFractionPart().setDenominator(smallerMixed.getFractionPart().getDenominator());
	  resultMixed.getFractionPart().setNumerator(smallerMixed.getFractionPart().getNumerator());
	  resultMixed.setWholeState(MixedFraction.SET);
	  resultMixed.getFractionPart().setDenominatorState(Fraction.SET);
	  resultMixed.getFractionPart().setNumeratorState(Fraction.SET);
	  returnedValue = checkTheAnswer();
	}
      }else if (me.getID() == MouseEvent.MOUSE_RELEASED && problemState == GETTING_ANSWER) {
	  largerClicked = false;
	  smallerClicked = false;
      }
    }
    return returnedValue;
  }

  public boolean checkTheAnswer() {
    boolean b = false;
    // Value equality against expectedMixed decides the outcome; which rectangle was clicked plays
    // no part.
    if (resultMixed.equals(expectedMixed)) {
      //Correct answer
      problemState = SOLVED;
      // Reaching 2 switches nextProblem to pairs with different whole parts.
      correctCount++;
      soundPlayer.playPointClip();
      resultMixed.getFractionPart().setNumeratorState(Fraction.SET);
      b = true;
    }else{
      //Incorrect answer.
      drawPicture = true;
      wrongAnswer = true;
      // For example, a wrong answer at correctCount 2 drops it to 1, so the next problem again
      // shares one whole part.
      correctCount--;
      //Result is not correct
      resultMixed = new MixedFraction();
      resultMixed.setSize(3);
      resultMixed.setWholeNumberState(MixedFraction.GETTING);
      newNumber = 0;
      problemProgress = GETTING_WHOLE;
      //Adjust the error descriptors
      errorType = FracError.GENERAL;
      errorCode = FracError.WRONG_ANSWER;
      soundPlayer.playLostClip();
      b = false;
    }
    return b;
  }

  public int getState() {
    return problemState;
  }
}
