/*
 * Makes a random proper fraction and asks for it as the filled share of a pie or rectangle drawing
 * in one of four colours. nextProblem picks the fraction, shape and colour and resets the typed
 * answer; display paints the question, drawing and partial answer into os. processAnswer takes key
 * events: the numerator is typed and confirmed with ENTER first, then the denominator, and only
 * ENTER on the denominator checks the whole fraction. A wrong or zero denominator sends input back
 * to the numerator step. showSolution and showWhy show the target fraction and draw an
 * explanation.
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

public class TextProblemFrac1001B extends TextProblem
{
  /**
   * Sizes drawingNames and is the range for curProblemVariation; PIE and RECT are the two indices
   * into it.
   */
  protected static int variationsNum = 2;
  public static int PIE = 0;
  public static int RECT = 1;
  public static String [] drawingNames;
  protected static String problemText1 = "What fraction of the ";
  protected static String problemText2 = "is painted  ";

  /**
   * Sizes both colorNames and fillColors, which are parallel: index i names the colour stored at
   * fillColors[i].
   */
  protected static int colorsNum = 4;
  protected static Color [] fillColors;
  protected static String [] colorNames;

//------------------------------
// INSTANCE VARIABLES
// -----------------------------
  protected int problemProgress; // determines which part of the problem we are displaying
  protected static int progressNum = 3;

// states of the problem - getting den or num
  protected final static int GETTING_DEN = 0;
  protected final static int GETTING_NUM = 1;

// certain values
  protected short maxDenominator = 10;

// the current fractions - the one we are getting to
  protected Fraction frac1;

// current result fraction - the one being build up by putting in numbers
  protected Fraction resultFrac;

// parameters of current problem
  protected int curProblemVariation; // PIE or RECT
  /**
   * Index from 0 to colorsNum-1 into colorNames and fillColors.
   */
  protected int curFillColor;
  /**
   * Built in nextProblem as a FracPie or FracRect with the same num and den as frac1.
   */
  protected FracDrawing drawing;

// which fonts to use
  protected Font font;
  protected FontMetrics fm;

// for timing a problem
  protected long timeDif;

// for getting the number as it is being typed
  protected int newNumber;

  static
  {
    drawingNames = new String[variationsNum];
    drawingNames[PIE] = "pie";
    drawingNames[RECT] = "rectangle";

    colorNames = new String[colorsNum];
    colorNames[0] = "green";
    colorNames[1] = "yellow";
    colorNames[2] = "blue";
    colorNames[3] = "pink";

    fillColors = new Color[colorsNum];
    fillColors[0] = Color.green;
    fillColors[1] = Color.yellow;
    fillColors[2] = Color.blue;
    fillColors[3] = Color.pink;

  } // end static initialization block
  
  public TextProblemFrac1001B(Image image, Hashtable appletImages,
                              FracSoundPlayer soundPlayer, int width, int height, Color backColor)
  {
    super(image, appletImages, soundPlayer, width, height, backColor);

    // The font is set after nextProblem; display and showWhy use it, so it must exist before
    // either is called.
    nextProblem();
    font = new Font("dialog", Font.PLAIN, 14);
  } // end constructor

  public void nextProblem()
  {
    wrongAnswer = false;

    timeDif =0;

    problemState = DISPLAING;

    problemProgress = GETTING_NUM;

    newNumber = 0;

    // (maxDenominator-1)*random() truncates to 0..8, so den is 2..10.
    int den = (int)((maxDenominator-1)*Math.random()) + 2;
    // num is 1..den-1, so the fraction is always proper; for den=4 it is 1, 2 or 3.
    int num = (int)((den-1)*Math.random()) + 1;

    frac1 = new Fraction(num, den);
    frac1.setSize(3);

    resultFrac = new Fraction();
    resultFrac.setSize(3);
    // Typed digits go to the part marked GETTING, which is the numerator first.
    resultFrac.setNumeratorState(Fraction.GETTING);
   
    curProblemVariation = (int)(variationsNum*Math.random());

    if(curProblemVariation == PIE)
      drawing = new FracPie(num, den, 200, 200);
    else if(curProblemVariation == RECT)
      drawing = new FracRect(num, den, 200, 100);

    curFillColor = (int)(colorsNum*Math.random());

    drawing.setFillColor(fillColors[curFillColor]);
  } // end nextProblem

  public void display()
  {
    os.setColor(backColor);
    os.fillRect(0, 0, workWidth, workHeight);

    os.setColor(Color.white);

    os.setFont(font);
    os.drawString(problemText1+drawingNames[curProblemVariation], 10, 30);
    os.drawString(problemText2+colorNames[curFillColor]+"?", 10, 45);

    drawing.displayFilled(os, 50, 80);

    // Shows the answer as typed so far, beside the drawing.
    resultFrac.draw(os, 250, 5);

    os.setFont(font);

    // While solving (GETTING_ANSWER) the time runs against now. When SOLVED, PAUSE or SHOWED it
    // is frozen at stopDate.
    if(problemState == GETTING_ANSWER)
      timeDif = (new Date()).getTime() - startDate.getTime();

    if(problemState == SOLVED || problemState == PAUSE || problemState == SHOWED)
      timeDif = stopDate.getTime() - startDate.getTime();

    // The error notice shows only while answering; wrongAnswer is cleared only by nextProblem.
    if(wrongAnswer && problemState == GETTING_ANSWER) // display error message
    {
      FracError.drawSadFace(os, 30, 260, 40, Color.yellow);

      os.drawString("CORRECT THE ERROR", 100, 300);
    } // end if
  } // end display

 
  public String [] getHint()
  {
    String [] hintText = new String[2];
    hintText[0] = "";
    hintText[1] = "";

    // Hints follow the current input step, so the numerator hint comes first.
    switch(problemProgress)
    {
      case GETTING_DEN: hintText[0] = "Into how many parts we divided the "+drawingNames[curProblemVariation]+"?";break;
      case GETTING_NUM: hintText[0] = "How many parts of the "+drawingNames[curProblemVariation];
        hintText[1] = "are painted "+colorNames[curFillColor]+"?";
        break;
    } // end switch

    return(hintText);
  } // end getHint

  public String [] getHelp()
  {
    String [] helpText = new String[2];
    helpText[0] = "";
    helpText[1] = "";
    
    switch(problemProgress)
    {
      case GETTING_DEN: 
          helpText[0] = "Type the fraction DENOMINATOR and press ENTER.";
          helpText[1] = "Denominator says how many parts in the whole object.";
          break;
      case GETTING_NUM: helpText[0] = "Type the fraction NUMERATOR and press ENTER."; 
         helpText[1] = "Nominator says how many parts we take from the whole object.";break;
    } // end switch

    return(helpText);
  } // end getHelp

  public String getReferences()
  {
  return "FRAC1001.html#definition";
  } // getReferences  
  
  public String getExampleReferences()
	{
		return "FRAC1001.html#examples";
	} // end getExampleReference

  public void showSolution()
  {
    // Replaces the typed answer with a copy of the target so display shows it.
    resultFrac = new Fraction(frac1.getNumerator(), frac1.getDenominator());

    stopTiming();

    problemState = SHOWED;
  } // end showSolution

  public void showWhy(Image image, int width, int height)
  {
    Graphics g = image.getGraphics();
    // This local fm hides the field of the same name, which stays unset here.
    FontMetrics fm = g.getFontMetrics(font);
    int dis1 , dis2, dis;

    g.setColor(Color.cyan);
    g.fillRect(0, 0, width, height);
    g.setColor(Color.black);
    g.setFont(font);
    g.drawString("The whole object is a "+drawingNames[curProblemVariation]+".", 10, 20);
    g.drawString("We divided the whole object into "+frac1.getDenominator()+" parts.", 10, 40);
    g.drawString("Each part is one "+frac1.getDenominatorString()+" part of the whole object.", 10, 60);
    g.drawString("The number of parts painted "+colorNames[curFillColor]+" is "+frac1.getNumerator()+".", 10, 80);
    g.drawString("We have:", 10, 100);

    String s = "The number of parts painted "+colorNames[curFillColor];
    g.drawString(s, 30, 120);
    dis1 = fm.stringWidth(s);

    s = "The number of all parts";
    g.drawString(s, 30, 140);
    dis2 = fm.stringWidth(s);

    // dis is the wider of the two label widths, so the fraction bar spans both labels and the "="
    // and fraction sit past the longer one.
    if(dis1 <= dis2) dis = dis2;
    else dis = dis1;

    // Fraction bar drawn between the label rows at y=120 and y=140.
    g.fillRect(33, 125, dis+4, 2);
    g.drawString("=", dis+45, 130);
		// Drawn black on the cyan panel, then frac1 is left green for any later draw.
		frac1.setColor(Color.black);
    frac1.draw(g, dis+60, 92); 
    frac1.setColor(Color.green);
    // Frees the Graphics taken from the image at the start.
    g.dispose();

  } // end showWhy

  /**
   * Returns false if a wrong denominator was entered, true otherwise.
   */
  public boolean processAnswer(InputEvent ie)
  {
    KeyEvent ke;
    boolean returnedValue = true;

    if(ie instanceof KeyEvent)
    {
      ke = (KeyEvent)ie;

      // Digits build a decimal number: typing 1 then 2 gives 10*1+2 = 12.
      if(Character.isDigit(ke.getKeyChar()))
      {
        newNumber = 10*newNumber + Character.digit(ke.getKeyChar(), 10);

        // Whichever part is in GETTING state shows the running number.
        if(resultFrac.getDenominatorState() == Fraction.GETTING)
          resultFrac.setNewNumber(newNumber);
        if(resultFrac.getNumeratorState() == Fraction.GETTING)
          resultFrac.setNewNumber(newNumber);
      } // end if

      // Backspace drops the last digit: 12 becomes 1, and 0 stays 0.
      if(ke.getKeyCode() == KeyEvent.VK_BACK_SPACE && (problemProgress == GETTING_DEN || problemProgress == GETTING_NUM))
      {
        newNumber /= 10;
        resultFrac.setNewNumber(newNumber);
      } // end if

      // ENTER counts only while answering; digits and backspace still change newNumber in other
      // states.
      if(ke.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER)
      {
        if(problemProgress == GETTING_DEN)
        {
          // stopDate is set before the check, so a wrong answer also moves it.
          stopDate = new Date();

          resultFrac.setDenominator(newNumber);

          // The zero check runs before equals. If frac1 is 3/4 and the student entered 3 then 4,
          // this branch solves the problem.
          if(newNumber != 0 && resultFrac.equals(frac1))
          {
            problemState = SOLVED;

            soundPlayer.playPointClip();

            resultFrac.setDenominatorState(Fraction.SET);
          } // end if
          else // wrong
          {
            wrongAnswer = true;

            if(newNumber == 0)
            {
       		    errorType = FracError.GENERAL;
						  errorCode = FracError.ZERO_DENOMINATOR;

              soundPlayer.playBigBugClip();
            } // end if
            else
            {
              errorType = FracError.GENERAL;
							errorCode = FracError.WRONG_ANSWER;
         
              soundPlayer.playLostClip();
            } // end else

           // reset problem to initial state
            resultFrac = new Fraction();
            resultFrac.setSize(3);
            resultFrac.setNumeratorState(Fraction.GETTING);

		    newNumber = 0;

            problemProgress = GETTING_NUM;
    	       returnedValue = false;
          } // end else
        } // end if
        else if(problemProgress == GETTING_NUM)
        {
          // Confirms the numerator, clears the typed number and makes the denominator the GETTING
          // part for the next digits.
          resultFrac.setNumeratorState(Fraction.SET);
          resultFrac.setNumerator(newNumber);
          newNumber =0 ;
          resultFrac.setNewNumber(newNumber);
          resultFrac.setDenominatorState(Fraction.GETTING);

          problemProgress = GETTING_DEN;
        } // end else if
      } // end if
    } // end if

    return(returnedValue);
  } // end processAnswer

 /**
  * In this class problemState is DISPLAING after nextProblem, SOLVED after a correct denominator
  * and SHOWED after showSolution.
  */
 public int getState()
 {
  // problemState after each step is listed in the comment above; other methods here also set
  // GETTING_ANSWER and PAUSE.
  return problemState;
 }

} // end class TextProblemFrac1001B
