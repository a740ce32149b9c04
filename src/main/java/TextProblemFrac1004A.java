/*
 * Generates a Highest Common Factor question, draws it, grades the typed answer and can draw a
 * worked explanation. nextProblem picks a hidden result and two cofactors, then builds num1 and
 * num2 from them. processAnswer turns key events into newNumber, problemState and the error
 * fields. display reads those fields to paint the inherited os graphics. showSolution and showWhy
 * reveal the answer, the latter on a separate image. The fields result, newNumber, errorNum,
 * displayErrorResult and wrongAnswer link these methods.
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
 * Poses a Highest Common Factor question for two generated numbers and checks the typed answer.
 * Digits are taken only while problemState is GETTING_ANSWER; SOLVED marks a correct answer and
 * SHOWED a shown solution.
 */
public class TextProblemFrac1004A extends TextProblem {

    // defining types and inital values

    protected static String problemText1 = "The Highest Common Factor (H.C.F)";
    protected static String problemText2 = "of numbers ";

    /**
     * Set by processAnswer after a wrong nonzero ENTER and cleared at the start of every later
     * event, by showSolution and by nextProblem; while set, display shows errorNum instead of
     * newNumber.
     */
    protected boolean displayErrorResult;
    protected Font font;
    protected FontMetrics fm;
    /**
     * Milliseconds since startDate, recomputed on each display call.
     */
    protected long timeDif;
    /**
     * Answer typed so far, built digit by digit in processAnswer; 0 means nothing typed, and
     * display then draws an empty box.
     */
    protected int newNumber;
    protected int num1;
    protected int num2;
    /**
     * The highest common factor of num1 and num2 once nextProblem has moved the shared factors
     * into it.
     */
    protected int result;
    /**
     * Copy of the last rejected answer, shown in yellow.
     */
    protected int errorNum;


    public TextProblemFrac1004A(Image anImage,
                                      Hashtable images, FracSoundPlayer soundPlayer,
                                      int workWidth, int workHeight,Color backColor) {

               super(anImage, images, soundPlayer, workWidth, workHeight,backColor);
               // Runs before any display or getHint call can read num1, num2 or result; font is
               // assigned afterwards, which works because nextProblem never reads it.
               nextProblem();
               font = new Font("dialog", Font.PLAIN, 14);

           }

    public void nextProblem() {

        wrongAnswer = false;
        displayErrorResult = false;
        timeDif = 0;
        problemState = DISPLAING;
        newNumber = 0;

        // create a new Problem

        int temp1 = 0;
        int temp2 = 0;

        // Redraws until the cofactors differ, so num1 and num2 never come out equal; dividing both
        // by the same factors later cannot make them equal.
        while (temp1 == temp2) {
            switch (problemDifficulty) {
            case VERY_EASY:

                // Result 2 to 5, both cofactors 1 to 5.
                result = (int)(4*Math.random())+2;
                temp1 = (int)(5*Math.random())+1;
                temp2 = (int)(5*Math.random())+1;

             break;
            case EASY:

                // Result 6 to 10, temp1 1 to 5, temp2 4 to 7.
                result = (int)(5*Math.random())+6;
                temp1 = (int)(5*Math.random())+1;
                temp2 = (int)(4*Math.random())+4;

                break;
            case HARD:

                // Result 11 to 20, both cofactors 6 to 10.
                result = (int)(10*Math.random())+11;
                temp1 = (int)(5*Math.random())+6;
                temp2 = (int)(5*Math.random())+6;

                break;
               
               case VERY_HARD:

                // Result is a product of draws from 2..6, 2..6 and 11..20, so 44 to 720. The
                // cofactor ranges 1..5 and 6..10 never overlap, so the while loop runs once.
                result = (int)(5*Math.random())+2;
                result = result * ((int)(5*Math.random())+2);
                result = result * ((int)(10*Math.random())+11);
                temp1 = (int)(5*Math.random())+1;
                temp2 = (int)(5*Math.random())+6;

                break;
            default:

               // Fixed values; 2 and 4 differ, so the loop ends. The shared 2 then gives result 4
               // and cofactors 1 and 2, so num1 = 4 and num2 = 8.
               result = 2;
               temp1 = 2;
               temp2 = 4;

                break;
            }

        }

        // move prime factors shared by temp1 and temp2 into result
        int prime = 1;
        // Only the first ten table entries are tried, and the scan stops once an entry exceeds
        // either cofactor, because no larger one can divide both. Without this step result would
        // only be a common factor. For example, result 3 with cofactors 2 and 4 gives 6 and 12,
        // whose HCF is 6, not 3. Moving the shared 2 makes result 6 with cofactors 1 and 2.
        for (int i = 0; i < 10; i++) {
            prime = PrimeNumbers.primeArray[i];
            if ((prime > temp1) || (prime > temp2)) break;

            // Repeats for powers: cofactors 4 and 8 multiply result by 4 and leave 1 and 2.
            while ((temp1 % prime == 0) && (temp2 % prime == 0)) {
                result = result*prime;
                temp1 = temp1/prime;
                temp2 = temp2/prime;
            }
        }

        // Because the leftover cofactors share no tried factor, result is the highest common
        // factor of these two products.
        num1 = result*temp1;
        num2 = result*temp2;

    }

    // draw all the problem components
    public void display() {


        os.setColor(backColor);
        os.fillRect(0, 0, workWidth, workHeight);

        // draw first text

        os.setColor(Color.white);
        os.setFont(font);
        os.drawString(problemText1, 10, 40);
        os.drawString(problemText2+num1+" and "+num2+" is",10,70);

          // draw answer
        Font font2 = new Font("dialog", Font.BOLD, 40);
        os.setFont(font2);
        FontMetrics fm = os.getFontMetrics(font2);

       // draw the answer

       if (problemState == GETTING_ANSWER) {

          os.setColor(Color.lightGray);
          if (displayErrorResult) {
              // The box is as wide as the number plus one digit, leaving room for the leading
              // space drawn before it. It spans y 150 to 200 behind the baseline at 195.
              int len = fm.stringWidth(errorNum+"5");
              os.fillRect(100, 150, len, 50);
          // draw answers
              os.setColor(Color.yellow);
              os.drawString(" "+errorNum,100,195);
          }
          else {
              int len = fm.stringWidth(newNumber+"5");
              os.fillRect(100, 150, len, 50);

            // draw answer
              os.setColor(Color.green);
              // A zero newNumber means nothing has been typed, so only the empty box is drawn.
              if (newNumber > 0) os.drawString(" "+newNumber,100,195);
          }
       }


       if (problemState == SHOWED) {
         os.setColor(Color.green);     
         // showSolution sets SHOWED, so this draws the true answer.
         os.drawString(result+" ",100, 195);      
       
       }

       // draw error if wrong answer

      os.setFont(font);

      // wrongAnswer is reset only in nextProblem, so the face stays visible while answering after
      // any wrong ENTER.
      if (wrongAnswer && (problemState == GETTING_ANSWER)) {

         FracError.drawSadFace(os, 30, 260, 40, Color.yellow);

         os.drawString("CORRECT THE ERROR",100,300);

         }


       //draws timer

       os.setFont(font);

       // While answering, the timer runs against the clock. When SOLVED, PAUSE or SHOWED it is
       // frozen at stopDate, which processAnswer sets on ENTER.
       if (problemState == GETTING_ANSWER) {
         timeDif = (new Date()).getTime() - startDate.getTime();
         }

         if ((problemState == SOLVED) || (problemState == PAUSE) || (problemState == SHOWED)) {
           timeDif = stopDate.getTime() - startDate.getTime();
           }


    }


    public String[] getHint(){

          String[] hintText;
          hintText = new String[2];
          hintText[0] = "Find the highest number that is a factor";
          hintText[1] = "of both "+num1+" and "+num2+".";
          return hintText;
    }

    public String[] getHelp(){

          String[] helpText;

          helpText = new String[2];

          helpText[0] = "Type the Highest Common Factor and press ENTER.";
          helpText[1] = " ";

          return helpText;
    }


     public String getReferences(){

          return "FRAC1004.html#HCF";

    }

    /**
     * VERY_EASY and EASY get the small example; HARD, VERY_HARD and any other value get the big
     * one.
     */
    public String getExampleReferences(){

          String ref = "";

          if ((problemDifficulty == VERY_EASY) ||
               (problemDifficulty == EASY)) {

                ref = "FRAC1004.html#ExampleSmallHCF";
                }
               else {
                ref = "FRAC1004.html#ExampleBigHCF";
                }

          return ref;

    }

// show solution

  public void showSolution() {

       // Freezes the timer, puts the answer in newNumber and clears the error flag so display
       // shows the answer, not the last mistake.
       stopTiming();
       newNumber = result;
       problemState = SHOWED;
       displayErrorResult = false;

    }

 // shows how to fix error

  public void showWhy(Image anImage,int workWidth, int workHeight) {

          // Draws on the caller's image rather than os; the context is released by dispose at the
          // end.
          Graphics g = anImage.getGraphics();
          FontMetrics fm2 = g.getFontMetrics(font);
          int len = 20;
          g.setColor(Color.cyan);
          g.fillRect(0,0, workWidth, workHeight);
          g.setColor(Color.black);
          g.setFont(font);

          int smaller = 0;
          // On a tie both would be the same number, but nextProblem never produces equal numbers.
          if (num1 >= num2) smaller = num2; else smaller = num1;

          int larger = 0;
          if (num1 <= num2) larger = num2; else larger = num1;


           // A difficulty outside the four cases draws only the cyan background.
           switch (problemDifficulty) {
            case VERY_EASY:
            case EASY:

          g.drawString("To find the Highest Common Factor we have to find",10,20);
          g.drawString("the largest factor of the smaller number that is also",10,40);
          g.drawString("a factor of the larger number.",10,60);
          g.drawString("Factors of the smaller number "+smaller+" are:",10,80);

          int i = 1;
          int smallerFactor = smaller;

          // Walks divisors i of smaller upward, so smaller/i gives its factors from largest down.
          // It prints each factor that fails to divide larger and stops at the first that does.
          // For 8 and 12: 8 is printed, then 8/2 = 4 divides 12, and the loop ends with 4. If
          // larger is already a multiple of smaller, the loop is skipped and smaller is the
          // answer.
          while( (i < smaller) && (larger % smallerFactor != 0) ) {


           if (smaller % i == 0) {
              smallerFactor = smaller/i;

              if (larger % smallerFactor != 0) {
                 g.drawString(smallerFactor+", ",len,100);
                 len = len + fm2.stringWidth(smallerFactor+", ");
                 }

              }

            i++;     
           }

          // The red entry is the factor the loop stopped on, i.e. the HCF.
          g.setColor(Color.red);
          g.drawString(smallerFactor+",...",len,100);
          g.setColor(Color.black);
          g.drawString(smallerFactor+" is also a factor of "+larger+" ("+larger+" =  "+smallerFactor+" x "+(larger/smallerFactor)+")",10,120);
          g.drawString("Thefore "+smallerFactor+" is the H.C.F. of "+num1+" and "+num2+".",10,140);

             break;

            case VERY_HARD:
            case HARD:

          g.drawString("Prime factors of "+num1+":",10,40);
          len = 20;
          int temp1 = num1;
          int temp2 = num2;
          g.drawString(temp1+" = ",len,60);
          len = len + fm2.stringWidth(temp1+" = ");

          // Divides out each table entry as often as it goes, printing it with " x " unless it
          // leaves 1. The scan stops once the remainder is below the current entry, which happens
          // when it reaches 1.
          for (i = 0; i < 100; i++) {

            while (temp1 % PrimeNumbers.primeArray[i] == 0) {
                    temp1 = temp1/PrimeNumbers.primeArray[i];
                    if (temp1 > 1)
                        g.drawString(PrimeNumbers.primeArray[i]+" x ",len,60);
                    else
                        g.drawString(PrimeNumbers.primeArray[i]+" ",len,60);

                    len = len + fm2.stringWidth(PrimeNumbers.primeArray[i]+" x ");

            }

            if (temp1 < PrimeNumbers.primeArray[i]) break;

           } 


          // temp2 still equals num2 here, since only temp1 was reduced.
          g.drawString("Prime factors of "+temp2+":",10,80);
          len = 20;
          g.drawString(temp2+" = ",len,100);
          len = len + fm2.stringWidth(temp2+" = ");



           for (i = 0; i < 100; i++) {

            while (temp2 % PrimeNumbers.primeArray[i] == 0) {
                    temp2 = temp2/PrimeNumbers.primeArray[i];
                    if (temp2 > 1)
                        g.drawString(PrimeNumbers.primeArray[i]+" x ",len,100);
                    else
                        g.drawString(PrimeNumbers.primeArray[i]+" ",len,100);

                    len = len + fm2.stringWidth(PrimeNumbers.primeArray[i]+" x ");

            }

             if (temp2 < PrimeNumbers.primeArray[i]) break;

             } 

          // temp1 is reused to factor result, whose prime factors are exactly those shared by both
          // numbers.
          temp1 = result;


          g.drawString("We have to multiply prime factors found in BOTH numbers",10,120);
          g.drawString("H.C.F. = ",10,140);

          len = 10 + fm2.stringWidth("H.C.F. = ");

           for (i = 0; i < 20; i++) {

            while (temp1 % PrimeNumbers.primeArray[i] == 0) {
                    temp1 = temp1/PrimeNumbers.primeArray[i];
                    if (temp1 > 1)
                        g.drawString(PrimeNumbers.primeArray[i]+" x ",len,140);
                    else
                        g.drawString(PrimeNumbers.primeArray[i]+" ",len,140);

                    len = len + fm2.stringWidth(PrimeNumbers.primeArray[i]+" x ");

            }

             if (temp1 < PrimeNumbers.primeArray[i]) break;

             } 


             // Steps back by one " x " width so " = result" follows the last factor, which was
             // drawn without the " x ".
             g.drawString(" =  "+result,len-fm2.stringWidth(" x "),140);
             
             break;

        }
          g.dispose();

      

    }




    /**
     * Returns false only when ENTER rejects an answer; every other key, including a correct ENTER,
     * returns true.
     */
    public boolean processAnswer(InputEvent ie) {


      boolean returnedValue = true;
      // Cleared on every event, so a rejected number shown in yellow disappears at the next key.
      displayErrorResult = false;

      // user types new number

      if (ie instanceof  KeyEvent) {
            KeyEvent ke = (KeyEvent)ie;

            if (Character.isDigit(ke.getKeyChar()) &&
               (problemState == GETTING_ANSWER)) {

                int n = Character.digit(ke.getKeyChar(), 10);
                // Appends a digit: typing 1 then 2 gives 1*10+2 = 12.
                newNumber = newNumber*10+n;
            }


         if (((ke.getKeyCode() == KeyEvent.VK_BACK_SPACE)) &&
               (problemState == GETTING_ANSWER)) {
             // Drops the last digit: 12 becomes 1, and 0 stays 0.
             newNumber = newNumber/10;
         }

         // ENTER counts, like digits, only while answering.
         if ((ke.getKeyCode() == KeyEvent.VK_ENTER) &&
               (problemState == GETTING_ANSWER)) {

                // Set on every ENTER, but display only freezes the timer once the state leaves
                // GETTING_ANSWER.
                stopDate = new Date();
                
                // Checking zero first also keeps the divisibility test below from computing num1 %
                // 0. This path leaves displayErrorResult false, so the box stays empty.
                if (newNumber == 0) {
                        wrongAnswer = true;
                        errorType = FracError.FACTORS;
                        errorCode = FracError.ZERO_FACTOR;
                        soundPlayer.playLostClip();
                        returnedValue = false;
                }
                else
                if (newNumber == result) {
                        problemState = SOLVED;
                        soundPlayer.playPointClip();

                }
                else {
                   // TOO_SMALL_HCF marks a common factor that is not the highest. NOT_FACTOR marks
                   // a number that does not divide both.
                   if ((num1 % newNumber ==0) && (num2 % newNumber ==0)) {
                          errorType = FracError.FACTORS;
                          errorCode = FracError.TOO_SMALL_HCF;
                   }
                   else {
                        errorType = FracError.FACTORS;
                        errorCode = FracError.NOT_FACTOR;
                   }
                   wrongAnswer = true;
                   displayErrorResult = true;
                   // newNumber keeps the rejected value, so later digits extend it and Backspace
                   // trims it.
                   errorNum = newNumber;
                   problemState = GETTING_ANSWER;
                   soundPlayer.playLostClip();
                   returnedValue = false;
                   }
            }
           } // end of isinstance
        


        return returnedValue;
    }

     public int getState() {

                // Lets the caller see SOLVED after a correct ENTER.
                return problemState;
                                 

    }

}
