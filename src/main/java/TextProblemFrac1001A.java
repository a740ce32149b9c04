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
 * A word problem that shows a group of pictures, some of one kind and the rest of another, and
 * asks what fraction are of the first kind. The answer is typed numerator first, then denominator,
 * and the whole fraction is checked only when the denominator is entered.
 */
public class TextProblemFrac1001A extends TextProblem
{
  /**
   * Size of every per-variation table below. Each table must have exactly this many entries,
   * because curProblemVariation indexes all of them.
   */
  protected static int variationsNum = 3;
  protected static String [] part1ImageNames;
  protected static String [] part2ImageNames;
  protected static String problemText1 = "What fraction of ";
  protected static String problemText2 = "are ";
  protected static String [] problemObjectNames;
  protected static String [] problemObjectStates;
  protected static String [] partNames;
  protected static String [] whyLine4;

//------------------------------
// INSTANCE VARIABLES
// -----------------------------
  protected int problemProgress; // determines which part of the problem we are displaying
  protected static int progressNum = 3;

// states of the problem - getting den or num
  protected final static int GETTING_DEN = 0;
  protected final static int GETTING_NUM = 1;

// hint texts for each progress step
  protected static String [] problemHints;
  protected static String [] problemHelp;

// certain values
  protected short maxDenominator = 10;

// the current fractions - the one we are getting to
  protected Fraction frac1;

// current result fraction - the one being build up by putting in numbers
  protected Fraction resultFrac;

// parameters of current problem
  protected int curProblemVariation; // 0 - 2
  protected Image image1, image2;
  protected int image1Count, image2Count; // how many images of each type
  protected int imageHeight, imageWidth; // width and height of images use to display

// which fonts to use
  protected Font font;
  protected FontMetrics fm;

// for timing a problem
  protected long timeDif;

// for getting the number as it is being typed
  protected int newNumber;

  static
  {
    part1ImageNames = new String [variationsNum];
    part1ImageNames[0] = "CarBlue.gif";
    part1ImageNames[1] = "GinManPi.gif";
    part1ImageNames[2] = "Girl.gif";

    part2ImageNames = new String[variationsNum];
    part2ImageNames[0] = "CarRed.gif";
    part2ImageNames[1] = "GinManBr.gif";
    part2ImageNames[2] = "Boy.gif";

    problemObjectNames = new String[variationsNum];
    problemObjectNames[0] = "cars in the carpark";
    problemObjectNames[1] = "gingerbread men";
    problemObjectNames[2] = "kids in the playground";

    problemObjectStates = new String[variationsNum];
    problemObjectStates[0] = "painted blue";
    problemObjectStates[1] = "pink";
    problemObjectStates[2] = "girls";

    partNames = new String[variationsNum];
    partNames[0] = "car";
    partNames[1] = "man";
    partNames[2] = "kid";

    whyLine4 = new String[variationsNum];
    whyLine4[0] = "The number of blue cars";
    whyLine4[1] = "The number of pink gingerbread men";
    whyLine4[2] = "The number of girls in the playground";

    problemHints = new String [progressNum];
    problemHints[0]= "How many parts in the whole object?"
    	+"The whole object is a group of ";
    problemHints[1]= "How many parts of the whole object are ";

		
  } // end static initialization block
  
  public TextProblemFrac1001A(Image image, Hashtable appletImages,
                              FracSoundPlayer soundPlayer, int width, int height, Color backColor)
  {
    super(image, appletImages, soundPlayer, width, height, backColor);

    nextProblem();
     font = new Font("dialog", Font.PLAIN, 14);
  } // end constructor

  /**
   * Will return a string array of all the images used by this problem.
   * This will be used by the applet to download all the needed image files.
   */
  public static String [] getImageNames()
  {
    // Names are interleaved per variation, with the first-kind image at 2*i and the second-kind
    // image at 2*i+1. Three variations give six names.
    String [] s = new String[variationsNum*2];

    for(int i=0; i<variationsNum; i++)
    {
      s[2*i] = part1ImageNames[i];
      s[2*i + 1] = part2ImageNames[i];
    } // end for

    return(s);
  } // end getImageNames

  /**
   * Picks a new fraction and variation, clears any error, and resets input to the numerator step.
   */
  public void nextProblem()
  {
    wrongAnswer = false;

    timeDif =0;

    problemState = DISPLAING;

    // Input starts with the numerator, even though GETTING_DEN has the lower value.
    problemProgress = GETTING_NUM;

    newNumber = 0;

    // The denominator is 2 to 10, because the random factor times 9 truncates to 0..8 and then 2
    // is added.
    int den = (int)((maxDenominator-1)*Math.random()) + 2;
    // The numerator is 1 to den-1, so the fraction is always proper and both picture kinds appear
    // at least once. For den 4 it is 1, 2 or 3.
    int num = (int)((den-1)*Math.random()) + 1;

    frac1 = new Fraction(num, den);
    frac1.setSize(3);

    resultFrac = new Fraction();
    resultFrac.setSize(3);
    // The GETTING part receives typed digits, so typing goes into the numerator first.
    resultFrac.setNumeratorState(Fraction.GETTING);
   
    curProblemVariation = (int)(variationsNum*Math.random());

    // The lookup upper-cases the file name, so the image table must be keyed by upper-case names.
    // A missing key leaves the image null, and display then prints a message instead of pictures.
    image1 = (Image)appletImages.get(part1ImageNames[curProblemVariation].toUpperCase());
    image2 = (Image)appletImages.get(part2ImageNames[curProblemVariation].toUpperCase());

    imageHeight = 70;
    imageWidth = 70;

    // There is one picture per part: num of the first kind and den-num of the second, den in
    // total.
    image1Count = num;
    image2Count = den-num;
  } // end nextProblem

  public void display()
  {
    int distanceX = 5;
    int imagesY = 80;

    os.setColor(backColor);
    os.fillRect(0, 0, workWidth, workHeight);

    os.setColor(Color.white);

    os.setFont(font);
    os.drawString(problemText1+problemObjectNames[curProblemVariation], 10, 30);
    os.drawString(problemText2+problemObjectStates[curProblemVariation]+"?", 10, 45);

// draw images
    if(image1 != null && image2 != null)
    {
      // Pictures go five to a row, 70 pixels apart, each drawn 5 pixels smaller to leave a gap.
      // With at most 10 pictures there are at most two rows.
      for(int i=0; i<image1Count; i++)
      {
        // The row break happens exactly once, at overall picture index 5.
        if(i==5) imagesY += 100;
        os.drawImage(image1, distanceX + (i%5)*imageWidth, imagesY,
          imageWidth - distanceX, imageHeight - distanceX, this);
      } // end for

      // The second kind continues the same index sequence after the first, so both kinds share
      // rows. With 3 first-kind pictures, i = 0 here lands at x = 5 + 3*70 = 215, and i = 2 starts
      // the second row.
      for(int i=0; i<image2Count; i++)
      {
        if(i+image1Count==5) imagesY += 100;
        os.drawImage(image2, distanceX + (i+image1Count)%5*imageWidth, imagesY,
          imageWidth - distanceX, imageHeight - distanceX, this);
      } // end for
    } // end if
    else
    {
      if(image1 == null)
      os.drawString("Cannot load image "+part1ImageNames[curProblemVariation], 10, 100);
      if(image2 == null)
      os.drawString("Cannot load image "+part2ImageNames[curProblemVariation], 10, 125);
    } // end else
    
    resultFrac.draw(os, 300, 5);

    os.setFont(font);

    // While solving (GETTING_ANSWER) the time runs against now. When SOLVED, PAUSE or SHOWED it
    // is frozen at stopDate.
    if(problemState == GETTING_ANSWER)
      timeDif = (new Date()).getTime() - startDate.getTime();

    if(problemState == SOLVED || problemState == PAUSE || problemState == SHOWED)
      timeDif = stopDate.getTime() - startDate.getTime();

    // The error notice shows only in GETTING_ANSWER. wrongAnswer stays set until nextProblem.
    if(wrongAnswer && problemState == GETTING_ANSWER) // display error message
    {
      FracError.drawSadFace(os, 30, 260, 40, Color.yellow);

      os.drawString("CORRECT THE ERROR", 100, 300);
    } // end if
  } // end display

  public String [] getHint()
  {
    // Both entries start as empty strings, not null, so a step that fills only one line still
    // returns two drawable strings.
    String [] hintText = new String[2];
    hintText[0] = "";
    hintText[1] = "";

    switch(problemProgress)
    {
      case GETTING_DEN: hintText[0] = "How many parts in the whole object?";
        hintText[1] = "The whole object is a group of "+problemObjectNames[curProblemVariation]+".";break;
      case GETTING_NUM: hintText[0] = "How many parts of the whole object are "+problemObjectStates[curProblemVariation]+"?"; break;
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
		return "FRAC1001.html#example2";
	} // end getExampleReference
  public void showSolution()
  {
    resultFrac = new Fraction(frac1.getNumerator(), frac1.getDenominator());

    stopTiming();

    problemState = SHOWED;
  } // end showSolution

  /**
   * Draws the explanation onto the given image: text lines, then the coloured count over the total
   * count as a word fraction equal to frac1.
   */
  public void showWhy(Image image, int width, int height)
  {
    Graphics g = image.getGraphics();
    FontMetrics fm = g.getFontMetrics(font);
    int dis1 , dis2, dis;

    g.setColor(Color.cyan);
    g.fillRect(0, 0, width, height);
    g.setColor(Color.black);
    g.setFont(font);
    g.drawString("The whole object are all "+problemObjectNames[curProblemVariation]+".", 10, 20);
    g.drawString("We divided the whole object into "+frac1.getDenominator()+" parts.", 10, 40);
    g.drawString("Each "+partNames[curProblemVariation]+" is  one "+frac1.getDenominatorString()+" part of the whole object.", 10, 60);
    g.drawString(whyLine4[curProblemVariation]+" is "+frac1.getNumerator()+".", 10, 80);
    g.drawString("We have:", 10, 100);

    String s = whyLine4[curProblemVariation];
    g.drawString(s, 30, 120);
    dis1 = fm.stringWidth(s);

    s = "The number of all "+problemObjectNames[curProblemVariation];
    g.drawString(s, 30, 140);
    dis2 = fm.stringWidth(s);

    // The fraction bar, the "=" and frac1 are placed after the wider of the two text lines.
    if(dis1 <= dis2) dis = dis2;
    else dis = dis1;

    g.fillRect(33, 125, dis+4, 2);
    g.drawString("=", dis+45, 130);
		// frac1 is drawn black here and left green afterwards.
		frac1.setColor(Color.black);
    frac1.draw(g, dis+60, 92); 
    frac1.setColor(Color.green);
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

      if(Character.isDigit(ke.getKeyChar()))
      {
        // Digits build the number in decimal, so typing 1 then 2 gives 12.
        newNumber = 10*newNumber + Character.digit(ke.getKeyChar(), 10);

        // Only the GETTING part shows the digits being typed.
        if(resultFrac.getDenominatorState() == Fraction.GETTING)
          resultFrac.setNewNumber(newNumber);
        if(resultFrac.getNumeratorState() == Fraction.GETTING)
          resultFrac.setNewNumber(newNumber);
      } // end if

      if(ke.getKeyCode() == KeyEvent.VK_BACK_SPACE && (problemProgress == GETTING_DEN || problemProgress == GETTING_NUM))
      {
        // Backspace drops the last digit, so 12 becomes 1 and 1 becomes 0.
        newNumber /= 10;
        resultFrac.setNewNumber(newNumber);
      } // end if

      if(ke.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER)
      {
        if(problemProgress == GETTING_DEN)
        {
          // The whole fraction is checked only here, so a wrong numerator is also caught at this
          // step.
          resultFrac.setDenominator(newNumber);

          // A zero denominator is never accepted. It is reported with its own error code and
          // sound, separate from a wrong value.
          if(newNumber != 0 && resultFrac.equals(frac1))
          {
            // In this class stopDate is set only on a correct answer.
            stopDate = new Date();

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

            // Any wrong answer sends input back to the numerator, so both parts have to be typed
            // again.
            problemProgress = GETTING_NUM;
    	       returnedValue = false;
          } // end else
        } // end if
        else if(problemProgress == GETTING_NUM)
        {
          // Commits the numerator, then moves typing to the denominator with an empty buffer.
          resultFrac.setNumerator(newNumber);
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
} // end TextProblemFrac1001A
