/*
 * Poses a comparison of two fractions that share a denominator. nextProblem draws a denominator
 * and two numerators by difficulty, chooses whether to ask for the larger or the smaller one, and
 * resets the answer slot. display paints the question with each fraction on a clickable button and
 * shows the answer slot. After a hint, a wrong click or showSolution, it also paints shaded
 * rectangle pictures of both fractions. processAnswer copies the clicked fraction into resultFrac
 * and calls checkTheAnswer, which either marks the problem solved or resets the slot and flags the
 * error; display and nextProblem share these fields through the object's monitor, and the button
 * rectangles are rebuilt only by the first display after nextProblem.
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

/**
 * The state constants, problemState, wrongAnswer, errorType, errorCode, os, backColor, workWidth,
 * workHeight, appletImages and soundPlayer used below are not declared here and come from
 * TextProblem.
 */
public class TextProblemFrac1005A extends TextProblem {
                
                    /**
                     * Prompt lead-ins: problemText1 is shown for the LARGER variation and
                     * problemText2 for SMALLER, and display measures their width to place the
                     * first fraction after them.
                     */
                    protected static String problemText1 =  "Which is larger, "; 
                    protected static String problemText2 =  "Which is smaller, "; 

                    /**
                     * nextProblem draws curProblemVariation in 0..variationsNum-1, so with 2 it
                     * picks LARGER (0) or SMALLER (1) with equal chance.
                     */
                    protected static int variationsNum = 2;
                    protected final static int LARGER = 0;
                    protected final static int SMALLER = 1;

                    /**
                     * nextProblem picks curFillColor in 0..colorsNum-1, so this count must match
                     * the number of colors the static block puts into fillColors.
                     */
                    protected static int colorsNum = 4;
                    protected static Color[] fillColors;
                    protected static String[] colorNames;
                    /**
                     * The constructor looks these names up in the image table by their upper-case
                     * form, and getImageNames exposes both through imageNames.
                     */
                    protected static String buttonName = "button.gif";          
                    protected static String pressedButtonName = "buttonP.gif";          
                    protected static String[] imageNames	 = new String[2];


                    /**
                     * Upper bound for the base denominator before it is multiplied by factor;
                     * nextProblem overwrites it for VERY_EASY and EASY, so the initial 10 only
                     * stands until the first problem at those levels.
                     */
                    protected short maxDenominator = 10;
                    /**
                     * largerFrac and smallerFrac share one denominator, and largerFrac has the
                     * strictly greater numerator; expectedFrac refers to one of those two objects,
                     * not a copy, and resultFrac is the answer slot that a click fills.
                     */
                    protected Fraction
                                                largerFrac, smallerFrac, resultFrac, expectedFrac;

                    /**
                     * Click targets around the two on-screen fractions, built by drawLarger and
                     * drawSmaller on the first display after nextProblem and read by
                     * processAnswer; they are null until that first display.
                     */
                    protected Rectangle largerRect;
                    protected Rectangle smallerRect;
                    
                    /**
                     * largerClicked and smallerClicked select the pressed button look, and
                     * newProblem tells the next display to rebuild the click rectangles; display
                     * clears newProblem at its end.
                     */
                    protected boolean largerClicked, smallerClicked, newProblem;

                    /**
                     * curProblemVariation is LARGER or SMALLER, and curFillColor indexes
                     * fillColors; both pictures use that one color, so only the shaded amount
                     * differs between them.
                     */
                    protected int curProblemVariation, curFillColor;
                                        protected FracDrawing smallerDrawing, largerDrawing;

                    protected Font font;
                    protected FontMetrics fm;
                    protected int newNumber, resultNum;                                         
                    protected int factor;
                    /**
                     * largerFirst decides which fraction appears on the left, both in the question
                     * line and in the pictures; drawPicture turns the pictures on and is set by a
                     * hint, a wrong answer or showSolution.
                     */
                    protected boolean largerFirst, drawPicture;
                    protected int problemProgress;
                    protected final static int GETTING_DEN =0;
                    protected final static int GETTING_NUM =1;

                                        /**
                                         * Either image may be null if the table lacks it, and the
                                         * draw methods then fall back to filled rectangles.
                                         */
                                        protected Image button, pressedButton;

                    static {
                                                // Runs once at class load, and the four entries
                                                // match colorsNum.
                                                fillColors = new Color[colorsNum];
                                                fillColors[0] = Color.green;
                                                fillColors[1] = Color.yellow;
                                                fillColors[2] = Color.blue;
                                                fillColors[3] = Color.pink;

                                                // imageNames has exactly two slots: the normal
                                                // button first, then the pressed button.
                                                imageNames[0] = buttonName;
                                                imageNames[1] = pressedButtonName;
                    }

                    /**
                     * Hands the offscreen image, image table, sound player, size and background to
                     * TextProblem, then creates the first problem.
                     */
                    public TextProblemFrac1005A(Image offscreen, Hashtable images,
                                                                FracSoundPlayer soundPlayer,
                                                                int width, int height,
                                                                Color backgroundColor)
                    {
                                                super(offscreen, images, soundPlayer, width, height, backgroundColor);
                                                // nextProblem reads none of font, button or
                                                // pressedButton, so generating the first problem
                                                // before they are assigned does not matter; all
                                                // three are set before the constructor returns.
                                                nextProblem();
                                                font = new  Font("dialog", Font.PLAIN, 14);


                                                // Keys in appletImages are looked up in upper case;
                                                // a missing entry leaves the image null, and the
                                                // button is then drawn as a plain filled rectangle.
                                                button = (Image) appletImages.get(buttonName.toUpperCase());
                                                pressedButton = (Image) appletImages.get(pressedButtonName.toUpperCase());

                    }

                    /**
                     * Returns the shared static array itself, so a caller that writes into it
                     * changes the names for every instance.
                     */
                    public static String[] getImageNames() {
                                                        return imageNames;
                    }

                    /**
                     * Synchronized with the block in display, so a frame never mixes fields from
                     * the old and new problem. It clears every per-problem flag, sets the state to
                     * DISPLAING, and draws values until the two fractions differ.
                     */
                    public synchronized void nextProblem() {
                                                wrongAnswer = false;
                                                drawPicture = false;
                                                largerClicked = false;
                                                smallerClicked = false;
                                                newProblem = true;
                                                problemState = DISPLAING;

                                                newNumber = 0;                          
                                                int den = 1, num1 = 1, num2 = 1; 
                                                int maxFactor = 2;
                                                // Both are seeded with the same value 1/2, and the
                                                // loop below redraws them for as long as
                                                // Fraction.equals reports them equal.
                                                largerFrac = new Fraction(1,2);
                                                smallerFrac = new Fraction(1,2);

                                                while (largerFrac.equals(smallerFrac)) {
                                                    switch (problemDifficulty) {
                                                      // The base den is 2..5 and factor is 2..maxFactor,
                                                      // and the caps keep den*factor at most 10: base 2
                                                      // gives 4..10, base 3 gives 6 or 9, base 4 gives 8
                                                      // and base 5 gives 10.
                                                      case VERY_EASY:
                                                        maxDenominator = 5;
                                                        // (int)(4*random)+2 yields 2, 3, 4 or 5.
                                                        den = (int) ((maxDenominator-1) * Math.random()) +2;
                                                        if (den == 2)
                                                                maxFactor = 5;
                                                        else if (den == 3)
                                                                maxFactor = 3;
                                                        else
                                                                maxFactor = 2;
                                                        // (maxFactor-1)*random, truncated and plus 2, gives
                                                        // 2..maxFactor; with maxFactor 2 it is always 2.
                                                        factor =  (int) ((maxFactor-1) * Math.random()) +2;
                                                        break;


                                                      // The base den is 2..10, and the caps bound
                                                      // den*factor by 100 for base 10, 20 for base 2, 18
                                                      // for base 3, 20 or 25 for bases 4 and 5, and 18,
                                                      // 21, 24 or 27 for bases 6 to 9.
                                                      case EASY:
                                                        maxDenominator = 10;
                                                        den = (int) ((maxDenominator-1) * Math.random()) +2;                    
                                                        if (den == 2 || den == 10)
                                                                maxFactor = 10;
                                                        else if (den == 3)
                                                                maxFactor = 6;
                                                        else if (den < 6)
                                                                maxFactor = 5;
                                                        else
                                                                maxFactor = 3;
                                                        factor =  (int) ((maxFactor-1) * Math.random()) +2;
                                                        
                                                        break;

                                                      // Any other level gives the fixed pair 2/2 and 1/2.
                                                      // A den of 2 leaves num1 only the value 1 and num2
                                                      // only the value 2.
                                                      default:
                                                        den = 2;
                                                        factor =  1;
                                                    }
                                                    // Outside the default case the final denominator is
                                                    // at least 4, because both den and factor are at
                                                    // least 2.
                                                    den = den * factor;
                                                    // num1 lies in 1..den-2, which leaves room for a
                                                    // larger numerator; for example, den 6 gives num1 in
                                                    // 1..4.
                                                    num1 =  (int) ((den-2) * Math.random()) +1;

                                                    // num2 lies in num1+1..den, so it is always greater
                                                    // than num1 and may equal den; with den 6 and num1
                                                    // 2, (int)(4*random)+1 adds 1..4, giving num2 3..6.
                                                    num2 =  num1 + (int) ((den-num1) * Math.random()) +1; 
                                                    largerFrac = new Fraction(num2,den);
                                                    smallerFrac = new Fraction(num1,den); 
                                                }
                                                // Size 2 is the small form used in the question
                                                // line, and display resets it each frame because the
                                                // picture labels switch to size 3.
                                                largerFrac.setSize(2);
                                                smallerFrac.setSize(2);
                                                // A coin flip that is true when (int)(2*random) is
                                                // 0.
                                                largerFirst = ((int) (2 * Math.random()) == 0);
                                                
                                                
                                                curProblemVariation = (int) (variationsNum * Math.random());
                                                // expectedFrac aliases the chosen object, so later
                                                // changes to largerFrac or smallerFrac, such as the
                                                // color set in showWhy, also apply to it.
                                                if (curProblemVariation == LARGER) 
                                                    expectedFrac = largerFrac;
                                                else 
                                                    expectedFrac = smallerFrac;
                                                // A fresh empty answer slot at size 3 with its
                                                // denominator awaiting input, until a click or
                                                // showSolution fills it.
                                                resultFrac = new Fraction();
                                                resultFrac.setSize(3);
                                                resultFrac.setDenominatorState(Fraction.GETTING);

                                                problemProgress = GETTING_DEN;
                                                curFillColor = (int) (colorsNum * Math.random());                       
                
                                                // Both pictures are 100 by 50 and are built from the
                                                // same den, with num1 for the smaller and num2 for
                                                // the larger, and the same fill color.
                                                smallerDrawing = new FracRect(num1, den, 100, 50);
                                                smallerDrawing.setFillColor(fillColors[curFillColor]);
                                                largerDrawing = new FracRect(num2, den, 100, 50);               
                                                largerDrawing.setFillColor(fillColors[curFillColor]);
                    }

                    /**
                     * Levels above EASY are clamped to EASY. The new level only takes effect at
                     * the next nextProblem, because the current fractions are not regenerated.
                     */
                    public void setDifficultyLevel(int n) {
                                                if (n > EASY)
                                                problemDifficulty = EASY;
                                                else 
                                                problemDifficulty = n;
                    }

                    /**
                     * Paints the larger fraction as a button that starts 5 pixels past the
                     * incoming len, and returns that shifted position plus the fraction's width
                     * plus 20 as the x where the next item starts.
                     */
                    int drawLarger(int len){

                                len += 5;
                                // This first draw is used for its returned size, which sizes the
                                // rectangle; the button painted next covers it.
                                Dimension d = largerFrac.draw(os, len, 5);
                                 //DRAW BUTTON BEFORE LARGER FRAC
                                 // SO THAT BUTTON DOES NOT HIDE FRAC
                                 if (newProblem)
                                    largerRect = new Rectangle(len -5, 2, d.width + 10, d.height + 10);
                                // Shows the pressed look while largerClicked is set; without
                                // images, light gray means pressed and black means not pressed.
                                if (largerClicked) {
                                        if (pressedButton == null) {
                                                os.setColor(Color.lightGray);
                                                os.fillRect(largerRect.x,
                                                            largerRect.y, largerRect.width, largerRect.height);
                                        }
                                        else {
                         
                                                os.drawImage(pressedButton, largerRect.x, largerRect.y, largerRect.width, largerRect.height, this);
                                        }
                                }
                                else {
                                        if (button == null) {
                                                os.setColor(Color.black);
                                                os.fillRect(largerRect.x,
                                                            largerRect.y, largerRect.width, largerRect.height);
                                        }
                                        else {
                        
                                                os.drawImage(button, largerRect.x, largerRect.y, largerRect.width, largerRect.height, this);
                                        }

                                }
                                largerFrac.draw(os, len, 5);

                                // Example: a len of 100 and a fraction 30 wide put the button at x
                                // 100..140 and return 155 for " or ".
                                len+= d.width + 20;
                                return len;

                    }

                    /**
                     * Works like drawLarger for smallerFrac, except that it adds no 5-pixel shift
                     * before drawing and steps by the width plus 15 instead of 20.
                     */
                    int drawSmaller(int len){

                                Dimension d = smallerFrac.draw(os, len, 5);
                                 //DRAW BUTTON BEFORE SMALLER FRAC
                                 // SO THAT BUTTON DOES NOT HIDE FRAC
                                 if (newProblem)
                                    smallerRect = new Rectangle(len - 5, 2, d.width + 10, d.height + 10);
                                if (smallerClicked) {
                                        if (pressedButton == null) {
                                                os.setColor(Color.lightGray);
                                                os.fillRect(smallerRect.x,
                                                            smallerRect.y, smallerRect.width, smallerRect.height);
                                        }
                                        else { 
                        
                                                os.drawImage(pressedButton, smallerRect.x, smallerRect.y, smallerRect.width, smallerRect.height, this);
                                        }
                                }
                                else {
                                        if (button == null) {
                                                os.setColor(Color.black);
                                                os.fillRect(smallerRect.x,
                                                            smallerRect.y, smallerRect.width, smallerRect.height);
                                        }
                                        else {
                        
                                                os.drawImage(button, smallerRect.x, smallerRect.y, smallerRect.width, smallerRect.height, this);
                                        }
                                }
                                smallerFrac.draw(os, len, 5);
                                // Example: a len of 200 and a fraction 30 wide make the rectangle
                                // span x 195..235 and return 245.
                                len+= d.width + 15;
                                return len;

                    }



                    /**
                     * Paints a full frame into os: the background, the question line, the answer
                     * line, then the optional pictures and the wrong-answer notice.
                     */
                    public void display() {

                                                // The background is cleared outside the lock, and
                                                // everything that reads problem fields is drawn
                                                // inside it.
                                                os.setColor(backColor);
                                                os.fillRect(0, 0, workWidth, workHeight);

                                                synchronized (this) {

                                                os.setColor(Color.white);
                                                os.setFont(font);               

                                                FontMetrics fm = os.getFontMetrics(font);
                                                // The size is reset to 2 each frame because the
                                                // picture branch below leaves both fractions at size
                                                // 3.
                                                largerFrac.setSize(2);
                                                smallerFrac.setSize(2);

                                                int len = 0;
                                                if (curProblemVariation == LARGER) {
                                                    // The first fraction starts 18 pixels past the
                                                    // prompt width, plus the 5 added below.
                                                    len = fm.stringWidth(problemText1) + 18;
                                                    os.drawString(problemText1, 10, 35);                
                                                }
                                                else {
                                                    len = fm.stringWidth(problemText2) + 18;
                                                    os.drawString(problemText2, 10, 35);                
                                                }
                                                len += 5;

                                                // The order follows largerFirst, and each draw call
                                                // returns where the next item starts.
                                                if (largerFirst)
                                                         len = drawLarger(len);
                                                else
                                                         len = drawSmaller(len);

                                                // Color and font are set again because the button
                                                // fill may leave the color light gray or black.
                                                os.setColor(Color.white);
                                                os.setFont(font);               

                                                os.drawString(" or ", len, 35);                
                                                // A fixed 30-pixel step past " or " is used rather
                                                // than a measured width.
                                                len += 30;
                        
                                                if (!largerFirst)
                                                         len = drawLarger(len);
                                                else
                                                         len = drawSmaller(len);

                                                os.setColor(Color.white);
                                                os.setFont(font);               
                                                os.drawString(" ? ", len, 35);      


                                                if (curProblemVariation == LARGER) {
                                                    // The answer slot is placed 30 pixels past the
                                                    // measured label width: 10 here and 20 in the draw
                                                    // call below.
                                                    len = fm.stringWidth("The LARGER fraction is   ") + 10;
                                                    os.drawString("The larger fraction is   ", 10, 90); 
                                                }
                                                else {
                                                    len = fm.stringWidth("The SMALLER fraction is   ") + 10;
                                                    os.drawString("The SMALLER fraction is   ", 10, 90); 
                                                }
                                                resultFrac.setSize(3);
                                                // Until a click or showSolution fills it, resultFrac
                                                // is the empty slot made in nextProblem or
                                                // checkTheAnswer.
                                                resultFrac.draw(os, len+20, 55);                


                                                // The pictures sit at x 10 and 120 in the same
                                                // left-right order as the question, with size 3
                                                // labels under them at x 60 and 160.
                                                if (drawPicture) {
                                                           largerFrac.setSize(3);
                                                           smallerFrac.setSize(3);

                                                           if (largerFirst) {
                                                              largerDrawing.displayFilled(os, 10, 140);        
                                                              smallerDrawing.displayFilled(os, 120, 140);
                                                              largerFrac.draw(os, 60, 200);
                                                              smallerFrac.draw(os, 160, 200);
                                                           }
                                                           else {
                                                              smallerDrawing.displayFilled(os, 10, 140);
                                                              largerDrawing.displayFilled(os, 120, 140);
                                                              smallerFrac.draw(os, 60, 200);
                                                              largerFrac.draw(os, 160, 200);
                                                           }
                                                           // SOLVED follows a correct click and SHOWED
                                                           // follows showSolution. The sign reads left to
                                                           // right, so it is ">" when the larger picture is on
                                                           // the left.
                                                           if (problemState == SOLVED || 
                                                               problemState == SHOWED) {
                                                                      os.setFont(new Font("dialog",Font.BOLD,24));
                                                                      if (largerFirst)
                                                                              os.drawString(">",105,240);
                                                                      else
                                                                              os.drawString("<",105,240);
                                                           }
                                                           
                                                }
                                                // A correct click leaves wrongAnswer set, so the
                                                // state check keeps the notice off once the problem
                                                // is SOLVED. The "?" takes the place of the relation
                                                // sign between the pictures.
                                                if (wrongAnswer && problemState == GETTING_ANSWER) {
                                                                os.setFont(new Font("dialog",Font.BOLD,24));
                                                                os.drawString("?",105,240);
                                                                FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
                                                                os.setFont(font);               
                                                                os.drawString("CORRECT THE ERROR", 100, 300);                                    
                                                }


                                                // The font is restored because the sign and the
                                                // notice switch to a bold 24-point font.
                                                os.setFont(font);               

                        
                                                // Cleared so later frames keep the rectangles built
                                                // in the first frame of this problem, which
                                                // processAnswer hit-tests against.
                                                newProblem = false;

                                   }
                    }

                    /**
                     * Only sets drawPicture, and the pictures appear on the next display. The text
                     * fits every problem here, since both fractions always share a denominator.
                     */
                    public String[] getHint() {

                                                drawPicture = true;
                                                String[] hintText = new String[2];

                                                hintText[0] = "Both fractions have the same denominators.";
                                                hintText[1] = "So which one is bigger?";             
    
                                                return hintText;
                    }

                    /**
                     * Both slots start empty and are always overwritten, and the second line is a
                     * single space in either variation.
                     */
                    public String[] getHelp() {
                                                String[] helpText = new String[2];

                                                helpText[0] = "";
                                                helpText[1] = "";

                                                if (curProblemVariation == LARGER) {
                                                    helpText[0] =  "Click the LARGER fraction with your MOUSE";
                                                    helpText[1] = " ";
                        
                                                }
                                                else {
                                                    helpText[0] =  "Click the SMALLER fraction with your MOUSE";
                                                    helpText[1] = " ";
                                                }


                                                return helpText;
                    }
                    /**
                     * Anchor into the help page for the same-denominator section;
                     * getExampleReferences points at its first example.
                     */
                    public String getReferences() {
                                                return "FRAC1005.html#SameDen";
                    }
                    public String getExampleReferences()
                    {
                                                return "FRAC1005.html#Example1";
                    }

                    /**
                     * Sets resultFrac to the expected fraction object itself, not a copy. SHOWED
                     * makes display show the pictures with the relation sign.
                     */
                    public void showSolution()
                    {
                                stopTiming();                           
                                drawPicture = true;
                                resultFrac = expectedFrac;
                                problemState = SHOWED;
                    }

                    /**
                     * Draws the explanation onto the given image with its own Graphics, which is
                     * disposed at the end, so os is left untouched. Example: LARGER with 5/6 and
                     * 2/6 prints the denominator 6, then "5 > 2", then draws 5/6 after the closing
                     * sentence.
                     */
                    public void showWhy(Image offscreen, int width, int height) {
                                Graphics g = offscreen.getGraphics();
                                FontMetrics fm2 = g.getFontMetrics(font);

                                int len = 0;
                                g.setColor(Color.cyan);
                                g.fillRect(0,0,width,height);           
                                g.setColor(Color.black);
                                g.setFont(font);                

                                // expectedFrac's denominator stands for both fractions, because
                                // they always share it.
                                g.drawString("Both fractions have the same denominator of "+ expectedFrac.getDenominator() + ".", 10, 40);                
                                if (curProblemVariation == LARGER) {

                                                g.drawString("The LARGER fraction is the fraction with the larger numerator.", 10, 60);
                                                g.drawString(largerFrac.getNumerator()+  " > " + smallerFrac.getNumerator(),50,  80);                                    

                                                g.drawString("Thefore the larger fraction is ", 10, 120);
                                                    len = fm2.stringWidth("Thefore the larger fraction is ");
                                }
                                else {
                                                g.drawString("The SMALLER fraction is the fraction with the smaller numerator.", 10, 60);
                                                g.drawString(smallerFrac.getNumerator()+  " < " + largerFrac.getNumerator() ,50,  80);

                                                
                                                g.drawString("Thefore the smaller fraction is ", 10, 120);
                                                len = fm2.stringWidth("Thefore the smaller fraction is ");
                                }
                                // The fraction is drawn black on the cyan page and then set to
                                // green. Since expectedFrac is the same object as largerFrac or
                                // smallerFrac, the green setting stays on that shared object
                                // afterward.
                                expectedFrac.setSize(2);
                                expectedFrac.setColor(Color.black);
                                expectedFrac.draw(g, len + 20, 90);      
                                expectedFrac.setColor(Color.green);
                                g.dispose();
                    }

                    /**
                     * Returns false only when a click on a button gives a wrong answer; key
                     * events, clicks outside both rectangles and clicks in other states return
                     * true.
                     */
                    public boolean processAnswer(InputEvent ev){
                                boolean returnedValue = true;
                                // Key input is ignored in this problem type.
                                if (ev instanceof KeyEvent) {
                                }
                                else if (ev instanceof MouseEvent) {
                                        MouseEvent mouseEvent = (MouseEvent) ev;
                                        // Clicks count only in GETTING_ANSWER, and the larger rectangle
                                        // is tested first.
                                        if (mouseEvent.getID() == MouseEvent.MOUSE_CLICKED &&
                                                    problemState == GETTING_ANSWER) {
                                                // The clicked fraction's numerator and denominator
                                                // are copied into resultFrac instead of assigning
                                                // the object, so resultFrac stays a separate slot.
                                                if(largerRect.contains(mouseEvent.getX(), mouseEvent.getY())) { 
                                                                largerClicked = true;
                                                                smallerClicked = false;
                                                                 resultFrac.setDenominator(largerFrac.getDenominator());
                                                                 resultFrac.setDenominatorState(Fraction.SET);
                                                                 resultFrac.setNumerator(largerFrac.getNumerator());
                                                                 // returnedValue takes checkTheAnswer's verdict.
                                                                 returnedValue = checkTheAnswer();
                                                }
                                                else if(smallerRect.contains(mouseEvent.getX(), mouseEvent.getY())) { 
                                                                largerClicked = false;
                                                                smallerClicked = true;
                                                                resultFrac.setDenominator(smallerFrac.getDenominator());
                                                                resultFrac.setDenominatorState(Fraction.SET);
                                                                resultFrac.setNumerator(smallerFrac.getNumerator());
                                                                returnedValue = checkTheAnswer();                               
                                                }
                                        }//end if Mouse Click
                                        else if (mouseEvent.getID() == MouseEvent.MOUSE_RELEASED &&
                                                    problemState == GETTING_ANSWER) {
                                                        // AWT sends MOUSE_RELEASED before MOUSE_CLICKED, so
                                                        // the pressed look set by a click lasts until the
                                                        // next release.
                                                        largerClicked = false;
                                                        smallerClicked = false;                         
                                        }
                                } 
                                return returnedValue;
                    }

                    /**
                     * On a correct answer, SOLVED ends the problem. On a wrong one, the state stays
                     * GETTING_ANSWER so another click is accepted, and the answer slot is reset as
                     * in nextProblem.
                     */
                    public boolean checkTheAnswer() {

                                // Both fractions share a denominator, so the numerator copied by
                                // processAnswer decides whether resultFrac equals expectedFrac.
                                boolean b = false;

                                if (resultFrac.equals(expectedFrac))  { 
                                               problemState = SOLVED;
                                               // On success the numerator is marked SET, so the
                                               // slot holds the accepted answer.
                                               soundPlayer.playPointClip();
                                                resultFrac.setNumeratorState(Fraction.SET);
                                                b = true;                              
                                }                       
                                else {
                                                // The pictures are turned on so the shaded areas can
                                                // be compared before the next click. A fresh slot
                                                // replaces the one holding the wrong copy.
                                                drawPicture = true;
                                               wrongAnswer = true;
                                               resultFrac = new Fraction();
                                               resultFrac.setSize(3);
                                                resultFrac.setDenominatorState(Fraction.GETTING);                
                                                newNumber = 0;
                                                problemProgress = GETTING_DEN;
                                                // errorType and errorCode are inherited fields, and
                                                // these values classify the error as a general wrong
                                                // answer.
                                                errorType =  FracError.GENERAL;
                                                errorCode = FracError.WRONG_ANSWER;
                                               soundPlayer.playLostClip();
                                               b = false;
                                }
                                return b;

                    }
                    /**
                     * Exposes the inherited problemState, such as DISPLAING, GETTING_ANSWER,
                     * SOLVED or SHOWED.
                     */
                    public int getState()
                    {
                                                                                                        return problemState;
                                                                                                }              

}
