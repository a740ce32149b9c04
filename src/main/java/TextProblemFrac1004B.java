/*
 * Generates a Lowest Common Multiple question, draws it, grades the typed answer and can draw a
 * worked explanation. nextProblem takes num1, num2 and the expected answer from DenGenerator.
 * processAnswer turns key events into newNumber, problemState and the error fields, and display
 * reads them to paint the inherited os graphics. showSolution reveals the answer, and showWhy
 * draws the method on a separate image. The fields result, newNumber, errorNum, displayErrorResult
 * and wrongAnswer link these methods.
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
 * Poses a Lowest Common Multiple question for two numbers and checks the typed answer. Digits are
 * taken only while problemState is GETTING_ANSWER; SOLVED marks a correct answer and SHOWED a
 * shown solution.
 */
public class TextProblemFrac1004B extends TextProblem {

    // defining types and inital values

    protected static String problemText1 = "The Lowest Common Multiple (L.C.M.)";
    protected static String problemText2 = "of numbers ";

    /**
     * Set by processAnswer after a wrong nonzero ENTER and cleared at the start of every later
     * event, by showSolution and by nextProblem. It selects errorNum over newNumber in display.
     */
    protected boolean displayErrorResult;
    protected Font font;
    protected FontMetrics fm;
    protected long timeDif;
    /**
     * Answer typed so far; 0 means nothing typed.
     */
    protected int newNumber;
    protected int num1;
    protected int num2;
    /**
     * Third entry from DenGenerator, the value processAnswer accepts as correct.
     */
    protected int result;
    protected int errorNum;


    public TextProblemFrac1004B(Image anImage,
                                      Hashtable images, FracSoundPlayer soundPlayer,
                                      int workWidth, int workHeight,Color backColor) {

               super(anImage, images, soundPlayer, workWidth, workHeight,backColor);
               // Fills num1, num2 and result before any display or getHint call reads them.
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

        int[] temp = DenGenerator.getDenominators(problemDifficulty);

        // The array is read as num1, num2, then the answer; the answer is not recomputed here.
        num1 = temp[0];
        num2 = temp[1];
        result = temp[2];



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
              // The box is as wide as the number plus one digit, making room for the leading
              // space.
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
              // Zero means nothing typed, so only the empty box shows.
              if (newNumber > 0) os.drawString(" "+newNumber,100,195);
          }
       }


       if (problemState == SHOWED) {
         os.setColor(Color.green);
         // Reached after showSolution sets SHOWED.
         os.drawString(result+" ",100, 195);

       }

       // draw error if wrong answer

      os.setFont(font);

      // The face remains while answering after any wrong ENTER, since only nextProblem resets
      // wrongAnswer.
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
          hintText[0] = "Find the smallest number that is a multiple";
          hintText[1] = "of both "+num1+" and "+num2+".";
          return hintText;
    }

    public String[] getHelp(){

          String[] helpText;

          helpText = new String[2];

          helpText[0] = "Type the Lowest Common Multiple and press ENTER.";
          helpText[1] = " ";

          return helpText;
    }


     public String getReferences(){

          return "FRAC1004.html#LCM";

    }

    public String getExampleReferences(){

          String ref = "";

          // HARD, VERY_HARD and any other value get the findingLCM example.
          if ((problemDifficulty == VERY_EASY) ||
               (problemDifficulty == EASY)) {

                ref = "FRAC1004.html#ExampleSmallLCM";
                }
               else {
                ref = "FRAC1004.html#findingLCM";
                }

          return ref;

    }

// show solution

  public void showSolution() {

       // Freezes the timer and clears the error flag so display shows the answer.
       stopTiming();
       newNumber = result;
       problemState = SHOWED;
       displayErrorResult = false;

    }

 // shows how to fix error

  public void showWhy(Image anImage,int workWidth, int workHeight) {

          // Draws on the caller's image, not os, and disposes the context at the end.
          Graphics g = anImage.getGraphics();
          FontMetrics fm2 = g.getFontMetrics(font);
          int len = 20;
          g.setColor(Color.cyan);
          g.fillRect(0,0, workWidth, workHeight);
          g.setColor(Color.black);
          g.setFont(font);

          int smaller = 0;
          if (num1 >= num2) smaller = num2; else smaller = num1;

          int larger = 0;
          if (num1 <= num2) larger = num2; else larger = num1;


           // Any difficulty outside the four cases leaves just the cyan background.
           switch (problemDifficulty) {
            case VERY_EASY:
            case EASY:

          g.drawString("To find the Lowest Common Multiple we have to write",10,20);
          g.drawString("down the multiples of the larger number ultil it is",10,40);
          g.drawString("also a multiple of the smaller number.",10,60);
          g.drawString("The multiples of the larger number "+larger+" are:",10,80);

          int i = 1;
          int multiple = larger;

          // Lists multiples larger*i and stops at the first equal to result; the initial value is
          // not printed, so i = 1 prints larger once. For 4 and 6 with result 12: 6 is printed,
          // then 12 ends the loop. If larger is itself the answer, the loop is skipped.
          while( (i < larger) && (multiple != result) ) {

               multiple = larger*i;

               if (multiple != result) {

                 g.drawString(multiple+", ",len,100);
                 len = len + fm2.stringWidth(multiple+", ");

                }

             i++;
           }

          // The red entry is the multiple the loop stopped on.
          g.setColor(Color.red);
          g.drawString(multiple+",...",len,100);
          g.setColor(Color.black);
          // multiple/smaller divides exactly when multiple is a common multiple, as result is for
          // this pair.
          g.drawString(multiple+" is also a multiple of "+smaller+" ("+multiple+" =  "+smaller+" x "+(multiple/smaller)+")",10,120);
          g.drawString("Thefore "+multiple+" is the L.C.M. of "+num1+" and "+num2+".",10,140);

             break;

            case VERY_HARD:
            case HARD:

          g.drawString("Prime factors of "+num1+":",10,20);
          len = 20;
          int temp1 = num1;
          int temp2 = num2;
          g.drawString(temp1+" = ",len,40);
          len = len + fm2.stringWidth(temp1+" = ");

          // Divides out each table entry repeatedly, printing it with " x " unless it leaves 1.
          // The scan stops once the remainder is below the current entry.
          for (i = 0; i < 100; i++) {

            while (temp1 % PrimeNumbers.primeArray[i] == 0) {
                    temp1 = temp1/PrimeNumbers.primeArray[i];
                    if (temp1 > 1)
                        g.drawString(PrimeNumbers.primeArray[i]+" x ",len,40);
                    else
                        g.drawString(PrimeNumbers.primeArray[i]+" ",len,40);

                    len = len + fm2.stringWidth(PrimeNumbers.primeArray[i]+" x ");

            }

            if (temp1 < PrimeNumbers.primeArray[i]) break;

           }


          // temp2 is still num2 at this point.
          g.drawString("Prime factors of "+temp2+":",10,60);
          len = 20;
          g.drawString(temp2+" = ",len,80);
          len = len + fm2.stringWidth(temp2+" = ");



           for (i = 0; i < 100; i++) {

            while (temp2 % PrimeNumbers.primeArray[i] == 0) {
                    temp2 = temp2/PrimeNumbers.primeArray[i];
                    if (temp2 > 1)
                        g.drawString(PrimeNumbers.primeArray[i]+" x ",len,80);
                    else
                        g.drawString(PrimeNumbers.primeArray[i]+" ",len,80);

                    len = len + fm2.stringWidth(PrimeNumbers.primeArray[i]+" x ");

            }

             if (temp2 < PrimeNumbers.primeArray[i]) break;

             }

          // Reuses temp1 to print the factors of result.
          temp1 = result;

          g.drawString("To get L.C.M we multiply all prime factors of the larger number by ",10,100);
          g.drawString("those prime factors of the smaller number that are not already ",10,120);
          g.drawString("included.",10,140);
          g.drawString("L.C.M. = ",10,160);

          len = 10 + fm2.stringWidth("L.C.M. = ");

           // Only the first 20 table entries are tried for result.
           for (i = 0; i < 20; i++) {

            while (temp1 % PrimeNumbers.primeArray[i] == 0) {
                    temp1 = temp1/PrimeNumbers.primeArray[i];
                    if (temp1 > 1)
                        g.drawString(PrimeNumbers.primeArray[i]+" x ",len,160);
                    else
                        g.drawString(PrimeNumbers.primeArray[i]+" ",len,160);

                    len = len + fm2.stringWidth(PrimeNumbers.primeArray[i]+" x ");

            }

             if (temp1 < PrimeNumbers.primeArray[i]) break;

             }


             // Steps back one " x " width so " = result" follows the last factor.
             g.drawString(" =  "+result,len-fm2.stringWidth(" x "),160);

             break;

        }
          g.dispose();



    }




    /**
     * Returns false only when ENTER rejects an answer.
     */
    public boolean processAnswer(InputEvent ie) {


      boolean returnedValue = true;
      // Reset every event, so the yellow rejected number vanishes at the next key.
      displayErrorResult = false;

      // user types new number

      if (ie instanceof  KeyEvent) {
            KeyEvent ke = (KeyEvent)ie;

            if (Character.isDigit(ke.getKeyChar()) &&
               (problemState == GETTING_ANSWER)) {

                int n = Character.digit(ke.getKeyChar(), 10);
                // Appends a digit: 2 then 4 gives 24.
                newNumber = newNumber*10+n;
            }


         if (((ke.getKeyCode() == KeyEvent.VK_BACK_SPACE)) &&
               (problemState == GETTING_ANSWER)) {
             // Removes the last digit by integer division; 0 stays 0.
             newNumber = newNumber/10;
         }

         // ENTER counts, like digits, only while answering.
         if ((ke.getKeyCode() == KeyEvent.VK_ENTER) &&
               (problemState == GETTING_ANSWER)) {

                // Stamped on every ENTER, though display freezes the timer only after leaving
                // GETTING_ANSWER.
                stopDate = new Date();

                // Zero is divisible by both numbers, so it is caught first with its own
                // ZERO_MULTIPLE. Otherwise the test below would count it as a common multiple.
                if (newNumber == 0) {
                        wrongAnswer = true;
                        errorType = FracError.FACTORS;
                        errorCode = FracError.ZERO_MULTIPLE;
                        soundPlayer.playLostClip();
                        returnedValue = false;
                }
                else
                if (newNumber == result) {
                        // Leaving GETTING_ANSWER stops digit input and freezes the timer at
                        // stopDate.
                        problemState = SOLVED;
                        soundPlayer.playPointClip();

                }
                else {
                   // TOO_BIG_LCM marks a common multiple that is not the lowest. NOT_MULTIPLE marks
                   // a number not divisible by both.
                   if ((newNumber % num1 ==0) && (newNumber % num2 ==0)) {
                          errorType = FracError.FACTORS;
                          errorCode = FracError.TOO_BIG_LCM;
                   }
                   else {
                        errorType = FracError.FACTORS;
                        errorCode = FracError.NOT_MULTIPLE;
                   }
                   wrongAnswer = true;
                   displayErrorResult = true;
                   // newNumber keeps the rejected value, so further digits append to it.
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

                // Lets the caller detect SOLVED or SHOWED.
                return problemState;
                                 

    }

}
