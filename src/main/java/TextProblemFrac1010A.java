/*
 * Generates and grades "find a fraction of a quantity" word problems, some of which need a unit
 * conversion. nextProblem picks a variation and a fraction, sets the unit names and the conversion
 * factor, computes expectedNum and builds four fractions for the worked explanation. display
 * paints the question and answer line onto the offscreen graphics os, with drawResult painting the
 * typed or rejected number. processAnswer turns key presses into result and, on ENTER, compares it
 * with expectedNum. showWhy draws the step-by-step working onto a given image. nextProblem must
 * run before the other methods, since they read partFrac, quantity, the unit fields and the
 * whyFrac fields it sets.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

/** Find the Fraction of the Quantity.
 * <ul>
 * <li>Example of unit conversion.
 * <li>Type in the answer.
 * </ul>
 * <p>
 * Liquid; Mass; Distance; Money; Time; Week; Apples; Kids; Walking.
 */
public class TextProblemFrac1010A extends TextProblem {

protected short maxDenominator = 10;
protected int newNumber;

/**
 * Index of the previous denominator choice in EASY mode, so that the next pick differs from it.
 */
protected int oldI;
protected Fraction partFrac;
protected int quantity;
/**
 * Small units per big unit, such as 1000 mL per L; it is 1 when no conversion is needed, and that
 * value also suppresses the conversion row in showWhy.
 */
protected int smallUnitsNum;
protected String smallUnitName;
protected String bigUnitName;

protected Fraction whyFrac1;
protected Fraction whyFrac2;
protected Fraction whyFrac3;
protected Fraction whyFrac4;

String[] comment1 = new String[4];
String[] comment2 = new String[4];

protected int curTextVariation;
/**
 * Starts at WEEK because EASY mode increments before use, so the first EASY problem is APPLES and
 * the cycle then goes KIDS, DISTANCE, LITRE, and so on.
 */
protected int curProblemVariation = WEEK;

/**
 * These constants must stay consecutive and in this order, because the code compares them with
 * ranges: below APPLES means a conversion problem, above METER means unit names get a plural "s",
 * and below METER selects eighths.
 */
protected static final int LITRE      = 0;
protected static final int KG         = LITRE + 1;
protected static final int KM         = KG + 1;
protected static final int METER      = KM + 1;
protected static final int DOLLAR     = METER + 1;
protected static final int HOUR       = DOLLAR + 1;
protected static final int MINUTE     = HOUR + 1;
protected static final int WEEK       = MINUTE + 1;
protected static final int APPLES     = WEEK + 1;
protected static final int KIDS       = APPLES + 1;
protected static final int DISTANCE   = KIDS + 1;

protected String[] hintText = new String[2];
protected boolean has1stLine;
protected boolean has2ndLine;
protected boolean has3rdLine;
protected boolean has4thLine;

/**
 * Number the user has typed so far; 0 means nothing is shown in the answer box.
 */
protected int result;
protected int expectedNum;

protected int  errorNum;
protected boolean displayErrorResult;

protected Font font = new Font("dialog", Font.BOLD, 16);
protected Font smallFont;
/**
 * Field initializers run after the super constructor returns, so os is already available here.
 */
protected FontMetrics fm = os.getFontMetrics(font);
protected FontMetrics smallFm;

/** Create a problem solvable by input (cursor) devices.
 */
public TextProblemFrac1010A (Image image, Hashtable images, FracSoundPlayer sp, int w, int h, Color backColor) {
  super(image,images, sp, w, h, backColor);

  smallFont = new Font("courier", Font.BOLD, 14);
  smallFm = os.getFontMetrics(smallFont);

  hintText[0] = "";
  hintText[1] = "";
  problemDifficulty = EASY;
}

public void setDifficultyLevel(int i) {
  // Any level above EASY is clamped to EASY; lower levels are stored as given.
  if (i>EASY) problemDifficulty = EASY;
  else problemDifficulty = i;

}
/**
 * Compose the next problem.
 */
public void  nextProblem() {
  problemState = DISPLAING;
  wrongAnswer = false;
  displayErrorResult = false;

  has1stLine = false;
  has2ndLine = false;
  has3rdLine = false;
  has4thLine = false;

int den=1, num=0;

   // Only den and the variation chosen here carry forward, because num and quantity are recomputed
   // after the unit switch for every level.
   if (problemDifficulty == VERY_EASY) {
     curProblemVariation = APPLES + (int)(Math.random()*3);

     den = 2 + (int)(Math.random()*3);
     num = 1 + (int)(Math.random()*(den-2));
     quantity = den*(1+(int)(Math.random()*4));
   } // level 0

   else if (problemDifficulty == EASY) {

         smallUnitsNum = 0;

         // Cycles through all eleven variations, wrapping from DISTANCE back to LITRE.
         curProblemVariation++;
         if (curProblemVariation == DISTANCE+1) curProblemVariation = LITRE;

int i;
         // pick a choice different from the previous one
         for (i=oldI; i==oldI; i=(int)(Math.random()*5));
         oldI = i;

         switch (curProblemVariation) {
           case LITRE: 
           case KG: 
           case KM: 
           case METER: 
           case DOLLAR: 

           // fraction with denominator in an even number
           switch (i) {
             case 0:
               den = 2;
             break; 

             case 1:
               den = 4; 
             break;

             case 2:
               den = 4; 
             break;

             case 3:
               // LITRE, KG and KM use eighths here (1000/8 = 125), while METER and DOLLAR use
               // quarters.
               if (curProblemVariation<METER)
               den = 8; 
               else den = 4;
             break;

             case 4:
               den = 10;
             break;

             default:
               den = 2;
             break;
           }
         break;

         case HOUR:
         case MINUTE:
           switch (i) {
             case 0:
               den = 12; 
             break;

             case 1:
               den = 3;  
             break;

             case 2:
               den = 4;  
             break;

             case 3:
               den = 5;  
             break;

             case 4:
               den = 6;  
             break;

             default:
               den = 10;
             break;
           }
         break;

         case WEEK:
               den = 7;
           break;

         default:
           // Reached for APPLES, KIDS and DISTANCE, with den from 2 to 10.
           den = 2+(int)(Math.random()*9);
     } // curProblemVariation switch

   } // level 1

  hintText[0] = "Find the fraction OF the quantity (MULTIPLY).";
  switch (curProblemVariation) {
    case LITRE:
      bigUnitName = "L";
      smallUnitName = "mL";
      smallUnitsNum = 1000;
      hintText[1] = "1 L = 1000 mL.";
    break;

    case KG:
      bigUnitName = "kg";
      smallUnitName = "g";
      smallUnitsNum = 1000;
      hintText[1] = "1 kg = 1000 g.";
    break;

    case KM:
      bigUnitName = "km";
      smallUnitName = "m";
      smallUnitsNum = 1000;
      hintText[1] = "1 km = 1000 m.";
    break;

    case METER:
      bigUnitName = "m";
      smallUnitName = "cm";
      smallUnitsNum = 100;
      hintText[1] = "1 m = 100 cm.";
    break;

    case DOLLAR:
      bigUnitName = "dollar";
      smallUnitName = "cent";
      smallUnitsNum = 100;
      hintText[1] = "1 $ (dollar) = 100 cents.";
    break;

    case HOUR:
      bigUnitName = "hour";
      smallUnitName = "minute";
      smallUnitsNum = 60;
      hintText[1] = "1 hour = 60 minutes.";
    break;

    case MINUTE:
      bigUnitName = "minute";
      smallUnitName = "second";
      smallUnitsNum = 60;
      hintText[1] = "1 minute = 60 seconds.";
    break;

    case WEEK:
      bigUnitName = "week";
      smallUnitName = "day";
      smallUnitsNum = 7;
      hintText[1] = "1 week = 7 days.";
    break;

    case APPLES:
      bigUnitName = "apple";
      smallUnitName = "apple";
      smallUnitsNum = 1;
      hintText[1] = " ";
    break;

    case KIDS:
      bigUnitName = "kid";
      smallUnitName = "boy";
      smallUnitsNum = 1;
      hintText[1] = " ";
    break;

    case DISTANCE:
      bigUnitName = "minute";
      smallUnitName = "minute";
      smallUnitsNum = 1;
      hintText[1] = " ";
    break;

    default:
      smallUnitsNum = 1;
      hintText[1] = "";
    break;
   }

    // num ranges from 1 to den-2, or is 1 when den is 2, so the fraction is always below one; for
    // den 7 the possible values are 1 through 5.
    num = 1 + (int)(Math.random()*(den-2));
    partFrac = new Fraction(num, den);
    partFrac.setSize(3);

    if (curProblemVariation < APPLES ) {
       // quantity ranges from 1 up to the simplified numerator. For variations before WEEK it is
       // then lowered until num*quantity/den drops below 1; for example, 3/4 with quantity 2 gives
       // 1.5, so quantity becomes 1 (0.75).
       quantity = (int)(partFrac.simplifyFraction().getNumerator()*Math.random()) + 1;
       if (curProblemVariation < WEEK) 
         while ( (((double)num*quantity)/den) >=1) quantity--;
    }

    else quantity = den*(1+(int)(Math.random()*10));

    // Uses integer division. Example: 3/4 of 1 L gives 3*1000*1/4 = 750 mL; 5/12 of 1 hour gives
    // 5*60/12 = 25 minutes.
    expectedNum = (num*smallUnitsNum*quantity)/den;

    // Clears any typed entry left from the previous problem.
    result=0;
    newNumber=0;

    /* Create why display. **********************************/
      whyFrac1 = new Fraction(num, den);
      // whyFrac2 is the reduced form of num/den, and the explanation multiplies using it.
      whyFrac2 = whyFrac1.simplifyFraction();

      whyFrac3 = new Fraction(quantity*smallUnitsNum,1);
      // This is the unreduced product (total small units times the reduced numerator, over the
      // reduced denominator) shown just before the final whole answer.
      whyFrac4 = new Fraction((quantity*smallUnitsNum*whyFrac2.getNumerator()), 
         whyFrac2.getDenominator());

   whyFrac1.setColor(Color.black);
   whyFrac2.setColor(Color.black);
   whyFrac3.setColor(Color.black);
   whyFrac4.setColor(Color.black);

   whyFrac1.setSize(2);
   whyFrac2.setSize(2);
   whyFrac3.setSize(2);
   whyFrac4.setSize(2);

}

public void setState(int i) {
  problemState = i;
}

/**
 * Stops the timer and fills the answer box with the correct value, clearing any yellow error
 * number.
 */
public void showSolution() {
  stopTiming();
  result = expectedNum;
  // SHOWED, with result set to expectedNum, makes drawResult show the answer in green.
  setState(SHOWED);
  displayErrorResult = false;
}

/** Draw the figures. */
public synchronized void display() {

  // Repaints the whole work area on every call, so nothing from the previous frame remains.
  os.setColor(backColor);
  os.fillRect(0,0, workWidth, workHeight);

  String s;
  int len,fontY,fracY;

  os.setFont(font);
  os.setColor(Color.green);

  // len is the running x position; fontY is the text baseline and fracY is the y passed to the
  // fraction drawer, 42 px above it.
  len = 10;
  fontY = 52;
  fracY = 10;

  if (curProblemVariation<APPLES ) {
     os.drawString("Find  ", len, fontY);
     len += fm.stringWidth("Find ") + 5;
     len += partFrac.draw(os, len, fracY).width+5;
     os.setFont(font);
     // Only DOLLAR, HOUR, MINUTE and WEEK names get an "s", and only when quantity is above 1; the
     // metric abbreviations never do.
     if (curProblemVariation>METER && quantity>1) 
       s = new StringBuffer( "  of ").append(quantity)
                                     .append(" ").append(bigUnitName).append("s").toString();
     else   s = new StringBuffer("  of ").append(quantity)
                                         .append(" ").append(bigUnitName).toString();

     os.drawString(s, len, fontY);
     len += fm.stringWidth(s);
  }

  else if (curProblemVariation==APPLES) {
    os.drawString("Find ", len, fontY);
    len += fm.stringWidth("Find ") + 5;
    len += partFrac.draw(os, len, fracY).width+5;
    os.setFont(font);
    s = new StringBuffer ("  of ").append(quantity).append(" apples?").toString();
    os.drawString(s, len, fontY);
  }

  else if (curProblemVariation==KIDS) {
    os.drawString("Boys are ", len, fontY);
    len += fm.stringWidth("Boys are ") + 5;
    len += partFrac.draw(os, len, fracY).width+5;
    os.setFont(font);
    os.drawString(new StringBuffer(" of ").append(quantity)
                  .append(" kids in the park.").toString(), len, fontY);

    len = 10;
    // KIDS and DISTANCE move down 50 px for each extra text line, so the answer line below stays
    // clear of them.
    fracY += 50;
    fontY += 50;
    os.drawString("How many boys are there in the park?", len, fontY);
  }

  else if (curProblemVariation==DISTANCE) {
    os.drawString(new StringBuffer ("Fifi's travel to school takes ").append(quantity)
                                    .append(" minutes.").toString(), len, fontY);

    len = 10;
    fracY += 50;
    fontY += 50;
    os.drawString("Fifi walks for", len, fontY);

    len += fm.stringWidth("Fifi walks for ") + 5;
    len += partFrac.draw(os, len, fracY).width+5;
    os.setFont(font);
    os.drawString(" of this time.", len, fontY);

    len = 10;
    fracY += 50;
    fontY += 50;
    os.drawString("How long does Fifi walk for?", len, fontY);
  }

  // The answer line sits 70 px below the last line of the question.
  len = 10;
  fracY += 70;
  fontY += 70;

  // answer line
  os.drawString("ANSWER: ", len,fontY);
  len += fm.stringWidth("ANSWER: ") + 20;

  // drawResult returns the width of the answer box, so the unit name is drawn just after it.
  len += drawResult(len, fontY);
  os.setColor(Color.green);

  // For example, DOLLAR with expectedNum 75 reads " cents.", while METER with 50 reads " cm."
  // without an "s".
  if (curProblemVariation>METER && expectedNum>1) 
    os.drawString(new StringBuffer(" ").append(smallUnitName).append("s.").toString(), len, fontY);
  else os.drawString(new StringBuffer(" ").append(smallUnitName)
                     .append(".").toString(), len, fontY);

  // A wrong entry leaves problemState unchanged, so the sad face shows while input is still open
  // in GETTING_ANSWER.
  if (wrongAnswer && problemState == GETTING_ANSWER) {
      FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
      os.drawString("CORRECT THE ERROR", 100, 300);
  }
} // display

/**
 * Paints a light-gray box as wide as expectedNum with a space on each side, so the box size does
 * not track what is typed. A rejected entry shows in yellow, a nonzero result shows in green, and
 * a result of 0 leaves the box empty. Returns the box width.
 */
private int drawResult(int x, int y) {

    os.setColor(Color.lightGray);
    os.setFont(partFrac.getFont());
    int w = fm.stringWidth(new StringBuffer (" ").append(expectedNum)
                           .append(" ").toString());

    int h = fm.getHeight();
    os.fillRect(x, y-h, w, h);

   if (displayErrorResult) {
     os.setColor(Color.yellow);
     os.drawString(new StringBuffer().append(errorNum).append("").toString(), x, y);
   }
   else if (result != 0){
      os.setColor(Color.green);
      os.drawString(new StringBuffer().append(result).append("").toString(), x, y);
   }
   os.setFont(font);
   return w;
}

/** Get hint - information and the reasoning for this problem. */
public String[] getHint() { 

  // Returns the field array itself, so later nextProblem calls change what a caller holds.
  return hintText;
}

/** Get help - how to solve the problem. */
public String[] getHelp() { 

  String[] helpText = new String[2];

  helpText[0] = "Type the answer and press ENTER.";
  helpText[1] = " ";

  return helpText;
}

/** Get the name of documentation reference file. */
public String getReferences() { 
  return "Frac1010.html#FractionOf";
}

/** Get the name of Example reference file. */
public String getExampleReferences() { 
  String ref = "";
  // Conversion variations point to the first example, and apples, kids and distance point to the
  // second.
  if (curProblemVariation<APPLES) ref="FRAC1010.html#Example1";
  else ref="FRAC1010.html#Example2";
  return ref;

}

/**
 * Show the image supporting the Why option.
 */
public void showWhy(Image image, int w, int h) {
   // Draws onto the image's own Graphics, which is disposed at the end. The local smallFm shadows
   // the field and measures for this Graphics.
   Graphics g = image.getGraphics();
   FontMetrics smallFm = g.getFontMetrics(smallFont);

   g.setColor(Color.cyan);
   g.fillRect(0,0,w, h);

  g.setColor(Color.black);
  g.setFont(smallFont);

  int fracY=10;
  int fontY=40;

  int len = 20;
  len += smallFm.stringWidth("= ");
  len += whyFrac1.draw(g, len, fracY).width+3;

  g.setFont(smallFont);
  g.drawString(new StringBuffer(" of ").append(quantity)
                        .append(" " ).append(bigUnitName).toString(), len, fontY);
  len += smallFm.stringWidth(new StringBuffer(" of ").append(quantity)
                             .append(" " ).append(bigUnitName).toString()); 

  if (curProblemVariation>METER && quantity>1) g.drawString("s", len, fontY);

  // Right-hand column for explanatory notes, placed 120 px past the end of the first row.
  int commentX = len + 120;

   // The conversion row appears only when smallUnitsNum is above 1, so apples, kids and distance
   // skip it. Example: 3/4 of 2 L becomes 3/4 of 2000 mL.
   if (smallUnitsNum>1) { // unit conversion

  fontY += 45;
  fracY += 45;
  len = 20;

  g.drawString("= ", len, fontY);
  len += smallFm.stringWidth("= ");
  len += whyFrac1.draw(g, len, fracY).width+3;

  g.setFont(smallFont);
  g.drawString(new StringBuffer(" of ").append(quantity*smallUnitsNum)
                        .append(" " ).append(smallUnitName).toString(), len, fontY);
  len += smallFm.stringWidth(new StringBuffer(" of ").append(quantity*smallUnitsNum)  
                             .append(" " ).append(smallUnitName).toString()); 

  if (curProblemVariation>METER) g.drawString("s", len, fontY);

  g.drawString(new StringBuffer().append(quantity).append(" ")
                                 .append(bigUnitName).append(" = ")
           .append(quantity*smallUnitsNum).append(" ")
           .append(smallUnitName).toString(), commentX, fontY);

 } // unit conversion

  // Multiplication row: the original fraction times the total in small units, rewritten as the
  // reduced fraction times that total over 1.
  fontY += 45;
  fracY += 45;
  len = 20;

  g.drawString("= ", len, fontY);
  len += smallFm.stringWidth("= ");
  len += whyFrac1.draw(g, len, fracY).width+3;

  g.setFont(smallFont);
  g.drawString(" x ", len, fontY);
  len += smallFm.stringWidth(" x ")+3;

  g.drawString(new StringBuffer().append(quantity*smallUnitsNum).append(" ").toString(), len, fontY);
  len += smallFm.stringWidth(new StringBuffer().append(quantity*smallUnitsNum).append(" ").toString())+3; 

  g.drawString("= ", len, fontY);
  len += smallFm.stringWidth("= ");
  len += whyFrac2.draw(g, len, fracY).width+3;

  g.setFont(smallFont);
  g.drawString(" x ", len, fontY);
  len += smallFm.stringWidth(" x ")+3;

  whyFrac3.draw(g, len, fracY); 

  g.setFont(smallFont);
  g.drawString("\"OF means multiply.\"",  commentX, fontY-9);
  g.drawString(new StringBuffer("Write " ).append(quantity*smallUnitsNum)
               .append(" as a fraction.").toString(), commentX, fontY+9);

  fontY += 45;
  fracY += 45;
  len = 20;

  g.drawString("= ", len, fontY);
  len += smallFm.stringWidth("= ");
  len += whyFrac2.draw(g, len, fracY).width;

  g.setFont(smallFont);
  // dashY is the fraction bar's y. A 2-px bar with " x " above and below shows numerators
  // multiplied over denominators multiplied.
  int dashY = whyFrac1.getVinculumY(g)+ fracY;

  g.fillRect(len, dashY, smallFm.stringWidth(" x "),2);
  g.drawString(" x ", len, dashY-4);
  g.drawString(" x ", len, dashY + smallFm.getHeight());
  len += smallFm.stringWidth(" x ");

  len += whyFrac3.draw(g, len, fracY).width;
  g.setFont(smallFont);

  g.drawString(" = ", len, fontY); 
  len += smallFm.stringWidth(" = "); 
  // whyFrac4 is followed by the whole answer, so the row ends as product fraction = expectedNum
  // units.
  len += whyFrac4.draw(g, len, fracY).width;

  g.setFont(smallFont);
  g.drawString(new StringBuffer(" = ").append(expectedNum).append(" ")
               .append(smallUnitName).toString(), len, fontY); 
  len += smallFm.stringWidth(new StringBuffer(" = ").append(expectedNum).append(" ") 
                             .append(smallUnitName).toString()); 

  if (curProblemVariation>METER && expectedNum>1) g.drawString( "s", len, fontY);
  g.drawString("Vinculum means divide.", commentX, fontY+9);
   g.dispose();
}

public int getState () {
  return problemState;
}

/**
 * Returns false only when ENTER submits a wrong answer; every other event returns true.
 */
public boolean processAnswer(InputEvent ie) {
 boolean returnedValue = true;
 // Any event hides the yellow rejected number, so it stays visible only until the next key.
 displayErrorResult = false;

 if (ie instanceof KeyEvent) {
 KeyEvent ke = (KeyEvent)ie;
 
    // Digits, backspace and ENTER count only in GETTING_ANSWER.
    if ( Character.isDigit( ke.getKeyChar()) && problemState == GETTING_ANSWER) {

       int n = Character.digit(ke.getKeyChar(), 10);
       // Appends the digit on the right: typing 7 then 5 gives 75.
       newNumber = 10*newNumber+n;
       result = newNumber;
    }

    if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE && problemState == GETTING_ANSWER) {
       // Drops the last digit: 75 becomes 7, and 7 becomes 0, which empties the box.
       newNumber = newNumber / 10;
       result = newNumber;
    }

    if (ke.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER) {

       if (result == expectedNum) {
         // SOLVED ends input, since every key branch requires GETTING_ANSWER.
         problemState = SOLVED;
         soundPlayer.playPointClip();
         newNumber = 0;
         wrongAnswer = false;
       }
       else {
         // The entry restarts from 0. errorNum keeps the wrong value for drawResult, and the state
         // stays GETTING_ANSWER so the user can try again.
         newNumber = 0;
         errorNum = result;
         result = 0;
         displayErrorResult = true;
         soundPlayer.playLostClip();
         errorType = FracError.GENERAL;  // wrong answer
         errorCode = FracError.WRONG_ANSWER;
         wrongAnswer = true;
         returnedValue = false;
       }
    }
 } // KeyEvent 
     return returnedValue;
}
}
