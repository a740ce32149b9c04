import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.Hashtable;

/*  Problem Class for multiplying fractions **/

public class TextProblemFrac1008A extends TextProblem {

   protected short maxDenominator= 10;
   protected int newNumber;

   // Defining our fractions
   protected MixedFraction mixedFrac1;
   protected MixedFraction mixedFrac2;
   protected MixedFraction expectedFrac;
   protected MixedFraction resultFrac;
   protected MixedFraction errorMixedFrac;
   protected MixedFraction dispFrac11;
   protected MixedFraction dispFrac12;
   protected MixedFraction dispFrac21;
   protected MixedFraction dispFrac22;
   
   // Defining the arrays of fraction and comments for explanation
   protected MixedFraction[] frac1= new MixedFraction[3];
   protected MixedFraction[] frac2= new MixedFraction[3];

   String[] comment1= new String[4];
   String[] comment2= new String[4];


   protected int curTextVariation;
   protected int curProblemVariation;
   protected int wholeNum;      // whole number used in WHOLE_AND_PROPER problems

   //Constants for problems variations
   protected static final int BOTH_PROPER= 0;
   protected static final int BOTH_MIXED= 1;
   protected static final int MIXED_AND_PROPER= 2;
   protected static final int WHOLE_AND_PROPER= 3;
   
   protected String hintText[]= new String[2];
   protected boolean has1stLine;
   protected boolean has2ndLine;
   protected boolean has3rdLine;
   protected boolean has4thLine;
   protected boolean showSimplified;
   protected boolean showMixed;
   MixedFraction rawResult;              // numerator/denominators
   MixedFraction mixedResult;            // mixed fraction from raw fraction
   String instruction;

   protected int problemProgress;
   protected static final int GETTING_DEN= 0;
   protected static final int GETTING_NUM= 1;
   protected static final int GETTING_WHOLE= 2;
   
   protected boolean displayErrorResult;
   // Fonts and related variables to alter fonts and drawing styles
   protected Font font= new Font("dialog", Font.BOLD, 16);
   protected Font smallFont= new Font("courier", Font.BOLD, 14);
   protected FontMetrics fm;
   /**
    * Field initializers run after super(...) returns, so this uses os as set by the TextProblem
    * constructor.
    */
   protected FontMetrics smallFm= os.getFontMetrics(smallFont);

   /** Constructor.
      Place any other initialization here as well.                         */

   public TextProblemFrac1008A(Image image, Hashtable images, FracSoundPlayer sp,
                                int width, int height, Color backColor)
   {
      super(image, images, sp, width, height, backColor);
      hintText[0]= "";
      hintText[1]= "";
      // Difficulty 1 reads denominator index 0 and allows every problem variation.
      problemDifficulty= EASY;     // used as index for denominators
   }

   /** Prepare a random multiplication problem */
   public void nextProblem() {
      // DISPLAING refuses typed digits until the caller sets GETTING_ANSWER.
      problemState= DISPLAING;
      displayErrorResult= false;
      showSimplified= false;
      showMixed= false;
      has1stLine= false;
      has2ndLine= false;
      has3rdLine= false;
      has4thLine= false;
      wrongAnswer= false;

      // Choose a random variation of the problem.
      curTextVariation= (int)(Math.random()*3);
      // 0..3 covers the four problem variation constants.
      curProblemVariation= (int)(Math.random()*4);

      int num1= 1;
      int num2= 1;
      int whole1= 0;
      int whole2= 0;
      // If the difficulty is 0, the problem can only have proper fractions.
      if(problemDifficulty == VERY_EASY)
         curProblemVariation= BOTH_PROPER;
      // Difficulty 0 allows only BOTH_PROPER, above 1 never BOTH_PROPER, and only difficulty 1
      // allows all four variations.
      if((problemDifficulty > EASY) && (curProblemVariation == BOTH_PROPER))
         curProblemVariation= BOTH_MIXED;
      int temp[]= new int[3];
      // Difficulties 0 and 1 both use denominator index 0. Only temp[0] and temp[1] are read.
      if(problemDifficulty == VERY_EASY)
         temp= DenGenerator.getDenominators(problemDifficulty);
      else
         temp= DenGenerator.getDenominators(problemDifficulty-1);
      int den1= temp[0];
      int den2= temp[1];
      
      // The numerator is 1 through den - 2 when den is at least 3. For den1 = 8 that is 1..6. At
      // smaller denominators it is always 1.
      num1= (int)( (den1 - 2)*Math.random()) + 1;           // 1 through den - 2
      num2= (int)( (den2 - 2)*Math.random()) + 1;
   
      Fraction tempFrac1= new Fraction(num1, den1);
      Fraction tempFrac2= new Fraction(num2, den2);

      
      // Generate the first fraction, depending on fraction problem selected
      switch(curProblemVariation) {
         case BOTH_PROPER:
            hintText[0]= "Multiply out the NUMERATORS.";
            hintText[1]= "Multiply out the DENOMINATORS.";
            break;
         case MIXED_AND_PROPER:
            // Whole parts for mixed fractions run 1 through 5.
            whole1= (int)(Math.random()*5 + 1);
            hintText[0]= "Change the MIXED fraction TO IMPROPER.";
            hintText[1]= "Next multiply the numerators and the denominators.";
            break;
         case BOTH_MIXED:
            whole1= (int)(Math.random()*5 + 1);
            whole2= (int)(Math.random()*5 + 1);
            hintText[0]= "Change the MIXED fractions TO IMPROPER.";
            hintText[1]= "Next multiply the numerators and the denominators.";
            break;
         case WHOLE_AND_PROPER:
            // Whole numbers here run 2 through 6. The fraction part becomes 0/1, so only the whole
            // number counts.
            whole1= (int)(Math.random()*5 + 2);
            wholeNum= whole1;
            num1= 0;
            den1= 1;
            hintText[0]= new StringBuffer("Show the number ").append(wholeNum).
                  append(" as a fraction.").toString();
            hintText[1]= "Next multiply the numerators and the denominators.";
            break;

      }

      // Defining two temporary Mixed Fractions, ordered by size, and assign
      // the first frac and second frac to their proper expressions
      MixedFraction largerFrac;
      MixedFraction smallerFrac;
      // Order by whole part first, then by fraction part. The fraction comparison is reached only
      // when both whole parts are equal, so it never sees the original num1/den1 of a
      // WHOLE_AND_PROPER problem.
      if(whole1 > whole2) {
         largerFrac= new MixedFraction(whole1, num1, den1);
         smallerFrac= new MixedFraction(whole2, num2, den2);
      } else if(whole1 < whole2) {
         smallerFrac= new MixedFraction(whole1, num1, den1);
         largerFrac= new MixedFraction(whole2, num2, den2);
      } else if(tempFrac1.isGreater(tempFrac2)) {
         largerFrac= new MixedFraction(whole1, num1, den1);
         smallerFrac= new MixedFraction(whole2, num2, den2);
      } else {
         smallerFrac= new MixedFraction(whole1, num1, den1);
         largerFrac= new MixedFraction(whole2, num2, den2);
      }


      // Switch the order of the 1st and 2nd fractions randomly.
      if((int)(Math.random()*2) == 0) {
         mixedFrac1= largerFrac;
         mixedFrac2= smallerFrac;
      } else {
         mixedFrac2= largerFrac;
         mixedFrac1= smallerFrac;
      }
      
      // Define the expected fraction by multiplying the two fracs
      // given in the problem
      expectedFrac= mixedFrac1.toFraction().multiplyFraction(mixedFrac2.
               toFraction()).toMixed();
      // Both terms come from one simplified copy, taken before either term changes.
      Fraction simpleFrac= expectedFrac.getFractionPart().simplifyFraction();
      expectedFrac.getFractionPart().setNumerator(simpleFrac.getNumerator());
      expectedFrac.getFractionPart().setDenominator(simpleFrac.getDenominator());
      // Set the sizes and colors of the fractions
      expectedFrac.setSize(2);
      mixedFrac1.setColor(Color.green);
      mixedFrac2.setColor(Color.green);

      // Define the result of our multiplication in the work area
      resultFrac= new MixedFraction();
      newNumber= 0;
      resultFrac.setSize(4);
      // Evaluate and assign the problem progress by checking if the
      // expected frac has a whole number
      if(expectedFrac.getWholeNumber() != 0) {
         resultFrac.setWholeNumberState(MixedFraction.GETTING);
         problemProgress= GETTING_WHOLE;
      } else {
         resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
         problemProgress= GETTING_NUM;
      }
      // Call the prepareDisplay method
      prepareDisplay();
   }

   /** Prepare the onscreen comments that explain this problem.  The code proceeds
      in a linear way to produce the comments which is why it is so long.     */
   public void prepareWhy() {
      Fraction tempFrac1= new Fraction(1, 1);
      Fraction tempFrac2= new Fraction(1, 1);
      // Delete all the comments in the comment array
      for(int i= 0; i < comment1.length; i++) {
         comment1[i]= "";
         comment2[i]= "";
      }
      // Simplify the mixed fractions given in the problems, assign the two
      // new simplified frac to our first array
      frac1[0]= new MixedFraction(mixedFrac1.getWholeNumber(),
            mixedFrac1.getFractionPart().simplifyFraction());
      // Comparing numerators is enough here, because a fraction with a nonzero numerator that
      // reduces always gets a new numerator.
      frac2[0]= new MixedFraction(mixedFrac2.getWholeNumber(),
            mixedFrac2.getFractionPart().simplifyFraction());
      // Show the first line if and only if at least one of the two original
      // fractions was not in the simplified form
      if((frac1[0].getFractionPart().getNumerator() ==
           mixedFrac1.getFractionPart().getNumerator()) &&
              (frac2[0].getFractionPart().getNumerator() ==
           mixedFrac2.getFractionPart().getNumerator()))
         has1stLine= false;
      else {
         comment1[0]= "Simplify the fraction parts";
         comment2[0]= "if possible.";
         has1stLine= true;
      }

      // Copy the simplified Mixed into our second array (the one we're printing
      // to screen)
      frac1[1]= new MixedFraction(0, frac1[0].toFraction());
      frac2[1]= new MixedFraction(0, frac2[0].toFraction());
      // Add explanation about changing mixed to proper fractions, if applicable
      if(curProblemVariation == BOTH_PROPER)
         has2ndLine= false;
      else {
         has2ndLine= true;
         if (curProblemVariation == WHOLE_AND_PROPER)
            comment1[1]= new StringBuffer("Change ").append(wholeNum).
                  append(" to a fraction").toString();
         else
            comment1[1]= "Change mixed fractions to improper.";
      }
      
      // Add more explaination (part 3) about the steps taken to perform the
      // multiplication.
      comment1[2]= "Multiply numerators and denominators.";

      
      // Copy to second to our third display arrays and simplify where
      // you can
      tempFrac1= frac1[1].getFractionPart().simplifyFraction();
      tempFrac2= frac2[1].getFractionPart().simplifyFraction();
      Fraction tempFrac12= new Fraction(tempFrac1.getNumerator(),
            tempFrac2.getDenominator()).simplifyFraction();
      Fraction tempFrac21= new Fraction(tempFrac2.getNumerator(),
            tempFrac1.getDenominator()).simplifyFraction();
      frac1[2]= new MixedFraction(0, tempFrac12.getNumerator(),
            tempFrac21.getDenominator());
      frac2[2]= new MixedFraction(0, tempFrac21.getNumerator(),
            tempFrac12.getDenominator());
      // Add some explanation about simplifying before multiplying
      if((frac1[1].getFractionPart().getNumerator() !=
           frac1[2].getFractionPart().getNumerator()) ||
              (frac2[1].getFractionPart().getNumerator() !=
           frac2[2].getFractionPart().getNumerator())) {
         has3rdLine= true;
         comment2[2]= "Simplify before multiplying.";
      }

      // The result line is always drawn. Only its mixed and simplified forms are optional.
      has4thLine= true;
      
      // Assign and add all the steps to the onscreen area to our 4th array,
      // keeping in mind if the problem asks for a mixed, in the display column
      rawResult= new MixedFraction(0, new Fraction(
            frac1[2].getFractionPart().getNumerator() *
              frac2[2].getFractionPart().getNumerator(), 
            frac1[2].getFractionPart().getDenominator() *
               frac2[2].getFractionPart().getDenominator()));
      mixedResult= rawResult.getFractionPart().toMixed();
      if(mixedResult.getWholeNumber() != 0) {
         showMixed= true;
         comment1[3]= "Convert to a mixed fraction.";
      }
      // If the mixed form still has a numerator other than the expected one, it is not yet in
      // lowest terms, so a simplified form is also shown.
      if(mixedResult.getFractionPart().getNumerator() !=
            expectedFrac.getFractionPart().getNumerator()) {
         showSimplified= true;
         comment2[3]= "Simplify the result.";
      }
      // Set the sizes and color of the framed fractions of our arrays
      for(int i= 0; i < frac1.length; i++) {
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

   // This method sets the state of the problem
   /** Set the state of the problem to state passed                            */
   public void setState(int state) {problemState= state;}

   // This show the solution of the problem.
   /** show the expected solution - also change the problem's state  */
   public void showSolution() {
      stopTiming();
      // Fill every field with the expected answer and mark it fixed. Clearing displayErrorResult
      // makes the solution show instead of an earlier wrong entry.
      resultFrac.setWholeNumber(expectedFrac.getWholeNumber());
      resultFrac.setWholeNumberState(MixedFraction.SET);

      resultFrac.getFractionPart().setNumerator(expectedFrac.getFractionPart()
            .getNumerator());
      resultFrac.getFractionPart().setNumeratorState(Fraction.SET);

      resultFrac.getFractionPart().setDenominator(expectedFrac.getFractionPart()
            .getDenominator());
      resultFrac.getFractionPart().setDenominatorState(Fraction.SET);

      // SHOWED is not GETTING_ANSWER, so no digits or backspace are taken afterwards.
      setState(SHOWED);            /** indicate new state          */
      displayErrorResult= false;
   }

   /** Prepare the fractions to be displayed at proper size at initialization time
    *  If we draw at display time, the size will change when fraction area changes.
    */
   public void prepareDisplay() {
   	// Assign to each display fraction the proper coupling
   	// (numerator, denominator)
      dispFrac11= new MixedFraction(mixedFrac1.getWholeNumber(), mixedFrac1.
            getFractionPart());
      dispFrac12= new MixedFraction(mixedFrac2.getWholeNumber(), mixedFrac2.
            getFractionPart());      

      dispFrac21= new MixedFraction(mixedFrac1.getWholeNumber(), mixedFrac1.
            getFractionPart());
      dispFrac22= new MixedFraction(mixedFrac2.getWholeNumber(), mixedFrac2.
            getFractionPart());      

      dispFrac21.setSize(4);
      dispFrac22.setSize(4);
   }



   /** Draw the problem in the offscreen graphics context.                  */
   public void display() {
   	// Clear the comment area by filling the rectangle container.
      os.setColor(backColor);
      os.fillRect(0,0,workWidth,workHeight);
      os.setFont(font);
      os.setColor(Color.green);
      FontMetrics fm= os.getFontMetrics(font);

   	// Definition user interface parameters, showing up in the comment area
      int len= 10, fontY= 52, fracY= 10;

   	// Draw the problem as a Text explanation embedded with fractions for
   	// each of the 3 problems variations
      switch(curTextVariation) {
      
      // Draw the first case of the problem text
         case 0:
            os.drawString("Find  ", len, fontY);
            len+= fm.stringWidth("Find  ");
            len+= dispFrac11.draw(os, len, fracY).width + 20;
            os.drawString("x", len, fontY);
            len+= 30;
            dispFrac12.draw(os, len, fracY);
            break;

         // Draw the second case of the problem text
         case 1:
            os.drawString("Find the product of ", len, fontY);
            len+= fm.stringWidth("Find the product of  ");
            len+= dispFrac11.draw(os, len, fracY).width;
            os.setFont(font);
            os.drawString("  and  ", len, fontY);
            len+= fm.stringWidth("  and  ");
            dispFrac12.draw(os, len, fracY);
            break;

         // Draw the third case of the problem text
         case 2:
            os.drawString("Multiply  ", len, fontY);
            len+= fm.stringWidth("Multiply  ");
            len+= dispFrac11.draw(os, len, fracY).width;
            os.setFont(font);
            os.drawString("  and  ", len, fontY);
            len+= fm.stringWidth("  and  ");
            dispFrac12.draw(os, len, fracY);
            break;
      }
      
      // Display the fractions to be multiplied, used for the rest of the working
      // space
      len= 20;
      // The working line sits 80 to 90 pixels below the question text.
      fontY+= 90;
      fracY+= 80;
      len+= dispFrac21.draw(os, len, fracY).width + 20;
      os.drawString("x", len, fontY);
      len+= 30;
      len+= dispFrac22.draw(os, len, fracY).width + 20;
      os.drawString("=", len, fontY);
      len+= 30;
   	// Either display the "1st" wrong answer, or the resultFrac after each
   	// new input.
      if(displayErrorResult)
         errorMixedFrac.draw(os, len, fracY);
      else
         resultFrac.draw(os, len, fracY);
		// If the answer is wrong and the state of the problem is this one,
		// display the overlay for mistaken answer.      
      if((wrongAnswer) && (problemState == GETTING_ANSWER)) {
         FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
         os.drawString("CORRECT THE ERROR", 100, 300);
      }
   }


   /** Provide the hints for this problem.                               */
   public String[] getHint() {
      // This returns the field itself, so callers share the same array.
      return hintText;
   }

   // Getting the help text for the guideline area
   /** provide for this problem a help message which will appear when (a) the user
      requests help, or (b) the user makes a correctable mistake.  E.G. if they
      press a key when they should hit the delete or enter key.           */
   public String[] getHelp() {
      // A fresh array on every call, chosen by which field is being typed.
      String helpText[]= new String[2];
      helpText[0]= "";
      helpText[1]= "";
      
      // Display proper help text, depending on the current status of
      // fraction current being inputted into
      if(problemProgress == GETTING_WHOLE) {
         helpText[0]= "Type the WHOLE NUMBER part of the mixed fraction";
         helpText[1]= "and press ENTER.";
      } else if(problemProgress == GETTING_DEN) {
         helpText[0]= "Type the DENOMINATOR and press ENTER.";
         helpText[1]= " ";
      } else {
         helpText[0]= "Type the NUMERATOR and press ENTER.";
         helpText[1]= " ";
      }
      // Return the text array
      return helpText;
   }

   // Getting the reference html file where the whole method for fraction
   // multiplications was given.
   /** provide for this problem the name of the reference html file which has the detailed
      description of how to solve this problem                     */
   public String getReferences() {
      return "Frac1008.html#HowTo";
   }


   // Getting the reference html file where a specific example for the current
   // question in use was given.
   /** provide for this problem the name of the reference html file which has an
      example of how to solve this problem                      */
   public String getExampleReferences() {
      String ref= "";

      // BOTH_MIXED and MIXED_AND_PROPER share one example anchor.
      if(curProblemVariation == BOTH_PROPER)
         ref= "FRAC1008.html#MultSimple";
      else if (curProblemVariation == WHOLE_AND_PROPER)
         ref= "FRAC1008.html#MultWhole";
      else
         ref= "FRAC1008.html#MultMixed";
      return ref;
   }


   // Drawing our comment graphics used when "why" is requested
   /** Paint the onscreen explanation screen.                    */
   public void showWhy(Image image, int width, int height) {
   	// Initialize some variables and get the painting graphics
      prepareWhy();
      Graphics g= image.getGraphics();
      FontMetrics smallFm= g.getFontMetrics(smallFont);

   	// Set the work area and font
      g.setColor(Color.cyan);
      g.fillRect(0,0,width,height);

      g.setColor(Color.black);
      g.setFont(font);
      g.setFont(smallFont);

   	// Define some parameters for the first area of displaying the applet
   	// i.e. the display fractions
      int fracY=  10, fontY= 40, len= 20;
      // display() never draws mixedFrac1 or mixedFrac2 directly; it uses the dispFrac copies.
      // Restyling them for this screen therefore leaves the problem screen's copies alone.
      mixedFrac1.setSize(2);
      mixedFrac2.setSize(2);
      mixedFrac1.setColor(Color.black);
      mixedFrac2.setColor(Color.black);

   	// Draw all the predefined fraction to their proper locations
      len+= smallFm.stringWidth("= ");
      len+= mixedFrac1.draw(g, len, fracY).width + 10;
      g.drawString("x", len, fontY);
      len+= 20;
      len+= mixedFrac2.draw(g, len, fracY).width + 20;
      // Keeping track of the shift value, in case of new fractions get displayed
      // due to simplified value or conversion to proper fractions.
      int comX= len+70;
      
   	// Simplify any fractions possible, and display the information to the user
      if(has1stLine) {
         fontY+= 45;
         fracY+= 45;
         len= 20;
         g.drawString("= ", len, fontY);
         len+= smallFm.stringWidth("= ");
         len+= frac1[0].draw(g, len, fracY).width;
         g.drawString("  x ", len, fontY);
         len+= smallFm.stringWidth("  x ");
         len+= frac2[0].draw(g, len, fracY).width + 5;
         g.drawString(comment1[0], comX, fontY-9);
         g.drawString(comment2[0], comX, fontY+9);
      }
   	// Same process for changing mixed fractions to proper ones
      if(has2ndLine) {
         len= 20;
         fontY+= 45;
         fracY+= 45;
         g.drawString("= ", len, fontY);
         len+= smallFm.stringWidth("= ");
         len+= frac1[1].draw(g, len, fracY).width;
         g.drawString("  x ", len, fontY);
         len+= smallFm.stringWidth("  x ");
         frac2[1].draw(g, len, fracY);
         g.drawString(comment1[1], comX, fontY-9);
         g.drawString(comment2[1], comX, fontY+9);
      }

   	// Draw all the information for step 3, with or without showing step 4
      len= 20;
      // Each step sits 45 pixels below the previous one, whichever optional lines were drawn.
      fontY+= 45; fracY+= 45;
      g.drawString("= ", len, fontY);
      len+= smallFm.stringWidth("= ");
      len+= frac1[1].draw(g, len, fracY).width;
      // A bar through the vinculum with an x above and below shows numerators multiplied together
      // and denominators multiplied together.
      int dashY= frac1[1].getFractionPart().getVinculumY(g) + fracY;
      g.fillRect(len, dashY, smallFm.stringWidth(" x "), 2);
      g.drawString(" x ", len, dashY-4);
      g.drawString(" x ", len, dashY+smallFm.getHeight());
      // Advance by " x" without the trailing space so the next fraction sits close to the cross.
      len+= smallFm.stringWidth(" x");
      len+= frac2[1].draw(g, len, fracY).width;
      g.drawString(comment1[2], comX, fontY-9);
      if(has3rdLine) {
         g.drawString(" = ", len, fontY);
         len+= smallFm.stringWidth(" = ");
         len+= frac1[2].draw(g, len, fracY).width;
         g.fillRect(len, dashY, smallFm.stringWidth(" x "), 2);
         g.drawString(" x ", len, dashY-4);
         g.drawString(" x ", len, dashY+smallFm.getHeight());
         len+= smallFm.stringWidth(" x");
         frac2[2].draw(g, len, fracY);
         g.drawString(comment2[2], comX, fontY+9);
      }

   	// Drawing the the maximum number of information for step 4
		// Show the raw result, the mixed form and the simplified form
      len= 20;
      fontY+= 45;
      fracY+= 45;
      g.drawString("= ", len, fontY);
      len+= smallFm.stringWidth("= ");
      len+= rawResult.draw(g, len, fracY).width;
      if(showMixed) {
         g.drawString("  = ", len, fontY);
         len+= smallFm.stringWidth("  = ");
         len+= mixedResult.draw(g, len, fracY).width;
      }
      if(showSimplified) {
         g.drawString("  = ", len, fontY);
         len+= smallFm.stringWidth("  = ");
         len+= expectedFrac.draw(g, len, fracY).width;
      }
   	// Show by comments in the right hand column the different steps taken
   	// to solve the problem
      g.drawString(comment1[3], comX, fontY-9);
      g.drawString(comment2[3], comX, fontY+9);
      g.dispose();
   }


   /** return the current state of the problem                     */
   public int getState() {return problemState;}


   /** Respond to some user keyboard input.
      All other user input is handled at a higher level.
      @param ie InputEvent indicating which key was pressed                    */

   public boolean processAnswer(InputEvent ie) {
      boolean returnedValue= true;
      displayErrorResult= false;

    	// Checks if the current event is the instance of a KeyEvent
      if(ie instanceof KeyEvent) {
         KeyEvent ke= (KeyEvent)ie;
    	// Execute only if the typed value if a current digit
    		// and if the problem is accepting input
         if(Character.isDigit(ke.getKeyChar()) &&
              (problemState == GETTING_ANSWER)) {
            int n= Character.digit(ke.getKeyChar(), 10);
            // Digits accumulate in decimal: typing 1 then 2 gives 12.
            newNumber= newNumber * 10 + n;
            if(problemProgress == GETTING_WHOLE)
               resultFrac.setNewNumber(newNumber);
            else
               resultFrac.getFractionPart().setNewNumber(newNumber);
         }
    	//* Executes only if the key typed is a backspace, similarly to above
         if((ke.getKeyCode() == KeyEvent.VK_BACK_SPACE) &&
              (problemState == GETTING_ANSWER)) {
            // Integer division drops the last digit, and 0 stays 0.
            newNumber= newNumber / 10;                           /** remove the last digit       */
            if(problemProgress == GETTING_WHOLE)
               resultFrac.setNewNumber(newNumber);
            else
               resultFrac.getFractionPart().setNewNumber(newNumber);
         }
    	// Executes if the key typed is a enter
         if(ke.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER)
          // Execute only if the user is currently inputting in whole number part
         {
            // The whole number is stored without being checked here. The answer ends at this step
            // only when the expected fraction part is zero and the whole matches. Any other value
            // moves on to the numerator and is judged with the denominator.
            if(problemProgress == GETTING_WHOLE) {
            	// Reset the Mixed Fraction so that we can have room for a fraction
            	// value if whole number didn't match for the answer
               resultFrac.setWholeNumber(newNumber);
               resultFrac.setWholeNumberState(MixedFraction.SET);
            	// Execute only if whole numbers are matching for expected and
            	// answer's new set of numbers
               if((expectedFrac.getFractionPart().getNumerator() == 0) &&
                     (newNumber == expectedFrac.getWholeNumber())) {
                  resultFrac.getFractionPart().setNumeratorState(Fraction.SET);
                  resultFrac.getFractionPart().setNumerator(0);
                  resultFrac.getFractionPart().setDenominatorState(Fraction.SET);
                  resultFrac.getFractionPart().setDenominator(1);
                  problemState= SOLVED;
                  soundPlayer.playPointClip();
               } 
               else {
                  newNumber= 0;
               	// Insert the next and last value of the resultFrac
               	// (the new value, and not the entered one).
                  resultFrac.getFractionPart().setNewNumber(newNumber);
                  resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
                  problemProgress= GETTING_NUM;
               }
            } // GETTING_WHOLE processing
            else if(problemProgress == GETTING_DEN) {
               stopDate= new Date();
               // All three parts are judged only here, when the denominator is entered. A zero
               // denominator never counts as correct.
               resultFrac.getFractionPart().setDenominator(newNumber);
               
            	// Test for all possible cases, and highlight properly with the sound
            	// player.
               if((newNumber != 0) &&
                     (resultFrac.getFractionPart().getDenominator() ==
                  expectedFrac.getFractionPart().getDenominator()) &&
                     (resultFrac.getFractionPart().getNumerator() ==
                  expectedFrac.getFractionPart().getNumerator()) &&
                     (resultFrac.getWholeNumber() ==
                  expectedFrac.getWholeNumber())) {
                  problemState= SOLVED;
                  soundPlayer.playPointClip();
                  resultFrac.getFractionPart().setDenominatorState(Fraction.SET);
               } 
               else {
               // ******** Log the error *** Wrong denominator*************
                  wrongAnswer= true;

					// Reset and creating errorMixedFrac to keep track of the
					// changing values of resultFrac
                  errorMixedFrac= new MixedFraction(resultFrac.getWholeNumber(),
                        resultFrac.getFractionPart().getNumerator(),
                        resultFrac.getFractionPart().getDenominator());
                  errorMixedFrac.setColor(Color.yellow);   // to show it's an error
                  errorMixedFrac.setSize(4);
                  if(expectedFrac.getWholeNumber() == 0) {
                     // The error copy reopens the first field the retry will ask for.
                     errorMixedFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
                     errorMixedFrac.getFractionPart().setNewNumber(resultFrac
                           .getFractionPart().getNumerator());
                  } else {
                     errorMixedFrac.setWholeNumberState(MixedFraction.GETTING);
                     errorMixedFrac.setNewNumber(resultFrac.getWholeNumber());
                  }
                  // test for what type of denominator error
                  if(newNumber == 0) {
                     errorType= FracError.GENERAL;
                     errorCode= FracError.ZERO_DENOMINATOR;
                     soundPlayer.playBigBugClip();
                     newNumber= 0;
                  } 
                  else {
                     newNumber= 0;
                     displayErrorResult= true;
                     newNumber= errorMixedFrac.getWholeNumber();
                     if(resultFrac.equals(expectedFrac)) {
                        if(resultFrac.getWholeNumber() !=
                              expectedFrac.getWholeNumber()) {
                           errorType= FracError.GENERAL;
                           errorCode= FracError.RESULT_TO_MIXED;
                        } else {
                           errorType= FracError.GENERAL;
                           errorCode= FracError.RESULT_TO_SIMPLIFY;
                        }
                     } else {
                        errorType= FracError.GENERAL;
                        errorCode= FracError.INCORRECT_TRY_STEPS;
                     }

                     soundPlayer.playLostClip();
                  }

               	// Reset all entries of resultFrac
                  resultFrac= new MixedFraction();
                  resultFrac.setSize(4);
                  if(expectedFrac.getWholeNumber() == 0) {
                     resultFrac.setWholeNumberState(MixedFraction.SET);
                     resultFrac.setWholeNumber(0);
                     resultFrac.getFractionPart().setNumeratorState(Fraction.GETTING);
                     problemProgress= GETTING_NUM;
                  } 
                  else {
                     resultFrac.setWholeNumberState(MixedFraction.GETTING);
                     problemProgress= GETTING_WHOLE;
                  }
                  // False is returned only for a rejected answer. Every other key returns true.
                  returnedValue= false;
               }

               // 	*****************DENOMINATOR error handling**********************
            } // GETTING_DEN processing
            else if(problemProgress == GETTING_NUM) {
            	// Inserting the newNumber as the numerator of resultFrac, and
            	// mark the numerator as correct
               resultFrac.getFractionPart()
                .setNumeratorState(Fraction.SET);
               resultFrac.getFractionPart().setNumerator(newNumber);
            	// Reseting the value of newNumber to zero, also state the 
            	// denominator as the active inputting line
               newNumber= 0;
               resultFrac.getFractionPart().setNewNumber(newNumber);
               resultFrac.getFractionPart().setDenominatorState(Fraction.GETTING);
               problemProgress= GETTING_DEN;
            }
         }
      }
      return returnedValue;
   }
}
