import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

/**
 *
 * This class implements a text problem in which the user 
 * should find the larger/smaller of two different fractions.
 * 
 * The present class deals with DIFFERENT denominators.
 * There are two variations for this type of problem:
 * 1) find larger fraction 2) find smaller fraction.
 * 
 * The user finds the larger or smaller fraction by
 * clicking with mouse button at one of the given 
 * fractions.
 * 
 **/
public class TextProblemFrac1005B extends TextProblem {
	
	/** Text for the problem to be solved **/
	protected static String problemText1 = "Which is larger, ";
	protected static String problemText2 = "Which is smaller, ";

	/** Number of variations */  
	protected static int variationsNum = 2;
	/** Problem variations **/
	protected final static int LARGER = 0;
	/**
	 * curProblemVariation is drawn as (int)(variationsNum*random), giving 0 or 1, so these
	 * constants must be 0 and 1.
	 */
	protected final static int SMALLER = 1;
		
	/**
	 * curFillColor is drawn from 0..colorsNum-1 and indexes fillColors, so this must not exceed
	 * the number of colours filled in below.
	 */
	protected static int colorsNum = 4;
	protected static Color[] fillColors;
	protected static String[] colorNames;
	protected static String buttonName = "button.gif";
	protected static String pressedButtonName = "buttonP.gif";
	protected static String[] imageNames = new String[2];
	
	static {
		fillColors = new Color[colorsNum];
		fillColors[0] = Color.green;
		fillColors[1] = Color.yellow;
		fillColors[2] = Color.blue;
		fillColors[3] = Color.pink;
		
		imageNames[0] = buttonName;
		imageNames[1] = pressedButtonName;
	};
	
	/** The same maximum denominator for all problems **/
	protected short maxDenominator = 10;
	
	 /** The larger fraction in the problem **/
	protected Fraction largerFrac;
	/** The smaller fraction in the problem **/
	protected Fraction smallerFrac;
	/** The extended larger fraction in the problem **/
	protected Fraction largerFracExt;
	/** The extended smaller fraction in the problem **/
    protected Fraction smallerFracExt;
	/** The fraction entered by user as a result **/
	protected Fraction resultFrac;		
	/** User is expected to enter this fraction as result **/
	protected Fraction expectedFrac;
	/** The largerFrac reduced **/
	protected Fraction largerReduced;
	/** The smallerFrac reduced **/
	protected Fraction smallerReduced;
	
	/** Associates every variation with a number **/
	protected int curProblemVariation;
	
	protected int curFillColor;
	
    /** The untouched drawings of the fractions **/
	protected FracDrawing smallerDrawing;
	protected FracDrawing largerDrawing;
	
	/** Font for writing **/
	protected Font font = new Font("dialog",  Font.PLAIN, 14); 
	protected FontMetrics fm;
	protected int newNumber;
	protected int resultNum;
	/**
	 * This is the lowest common denominator of the reduced fractions, shared by both extended
	 * fractions and both drawings.
	 */
	protected int commonDen;
	/** This varying parameter determines the location of the fractions **/
	protected boolean largerFirst;
	protected boolean drawPicture;
	/** Rectangles show the fractions that can be clicked **/
	protected Rectangle largerRect;
	protected Rectangle smallerRect;
	/**
	 * These flags choose between the plain and the pressed button image. Each click clears the
	 * other flag.
	 */
	protected boolean largerClicked;
	protected boolean smallerClicked;
				
	protected boolean newProblem;

	/** Variable that controls the progress of problem **/
	protected int problemProgress;
	/** Possible values for the problem progress **/
		protected final static int GETTING_DEN = 0;
		protected final static int GETTING_NUM = 1;	
			
	/** Button images */
	protected Image button = null;
    protected Image pressedButton = null;
    
	public TextProblemFrac1005B(Image image,Hashtable images,FracSoundPlayer soundPlayer,int width,int height,
	Color backColor) {
		super(image,images,soundPlayer,width,height,backColor);
		// Images are looked up by the upper-cased file name. If one is missing, the button is
		// painted as a plain black or light grey rectangle instead.
		button = (Image)appletImages.get(buttonName.toUpperCase());
		pressedButton = (Image)appletImages.get(pressedButtonName.toUpperCase());
		// Generating a problem here ensures every fraction field is set before the first display
		// or showWhy.
		nextProblem();
	} 
    
    /**
     * Returns the static array itself, not a copy.
     */
    public static String[] getImageNames() {
      return imageNames;  
    }       
	
	/**
	 * Resets the click, picture and error flags and sets problemState to 0. newProblem makes the
	 * next display rebuild the click rectangles.
	 */
	public synchronized void nextProblem() {
		wrongAnswer = false;
		drawPicture = false;
		largerClicked = false;
		smallerClicked = false;				
        newProblem = true;
		problemState = DISPLAING;
		newNumber = 0;
		 
		// Both start equal so the loop below always generates at least one pair.
		Fraction frac1 = new Fraction(1,2);
	    Fraction frac2 = new Fraction(1,2);
		
		// Generate fractions until the two of them differ
		while (frac1.equals(frac2)==true) {				
		    int[] temp = DenGenerator.getDenominators(problemDifficulty);
		    int den1 = temp[0];
	    	int den2 = temp[1];
	    	// This value is replaced after the loop by the lowest common denominator of the
	    	// reduced fractions.
	    	commonDen = temp[2];
	    	// make sure num1 <= den1-1
            int num1 = (int)((den1-2)*Math.random()) + 1;
            // make sure num2 <= den2-1
            int num2 = (int)((den2-2)*Math.random()) + 1;
		
	    	// The numerator range is 1..den-2. With den1 = 6, num1 is 1..4, so frac1 is always
	    	// below 1; with den1 = 2 it is always 1/2.
	    	frac1 = new Fraction(num1,den1);
	    	frac2 = new Fraction(num2,den2);
	    
		}		
		// sort the two fractions into larger and smaller
		if (frac1.isGreater(frac2)) {
			smallerFrac = frac2;
			largerFrac = frac1; 
	    }
		else {
			smallerFrac = frac1;
		    largerFrac = frac2;
		}							    
		// set the parameters concerning 
		// fraction appearence on screen	    
		largerFrac.setSize(2); 
        smallerFrac.setSize(2);
        // choose one of the two locations
        largerFirst = (int)(2*java.lang.Math.random())==0;
		
		// choose a variation
		curProblemVariation = (int)(variationsNum*Math.random()); 
		// who is the answer?
		if (curProblemVariation == LARGER) expectedFrac = largerFrac;
		else expectedFrac = smallerFrac; 
         		  
		largerReduced = largerFrac.simplifyFraction();
		smallerReduced = smallerFrac.simplifyFraction();
	
		// this is the lowest common denominator
		commonDen = largerReduced.getCommonDenominator(smallerReduced);
			
		// The divisions are exact because commonDen is a multiple of each reduced denominator. For
		// 2/4 and 1/3 the reduced forms are 1/2 and 1/3, commonDen is 6, largerFracExt is 3/6 and
		// smallerFracExt is 2/6.
		largerFracExt =  new Fraction(
		               (commonDen/largerReduced.getDenominator())*largerReduced.getNumerator(),
		               commonDen);
		smallerFracExt = new Fraction(
		                 (commonDen/smallerReduced.getDenominator())*smallerReduced.getNumerator(),
		                 commonDen);	               	                    
		    
        largerFracExt.setSize(2);
        smallerFracExt.setSize(2);
        
		// the fraction entered by user
		resultFrac = new Fraction();
		// set its parameters concerning
		// appearence on screen
	    resultFrac.setSize(3);
		// by default denominator of the result fraction isn't
		// displayed
		resultFrac.setDenominatorState(Fraction.GETTING);
		
		// initialize the variable that keeps 
		// track of the problem progress.
		problemProgress = GETTING_DEN; 
        
        // select one of the colors
		curFillColor = (int)(colorsNum*Math.random());
        
        // Both pictures use the extended numerators over commonDen, so they are split into the
        // same number of parts and can be compared by filled area.
        smallerDrawing = new FracRect(smallerFracExt.getNumerator(),commonDen,100,50);
        smallerDrawing.setFillColor(fillColors[curFillColor]);
        
        largerDrawing =  new FracRect(largerFracExt.getNumerator(),commonDen,100,50);
        largerDrawing.setFillColor(fillColors[curFillColor]);
	}
	/**
	 * This method is used to set the level of difficulty.
	 * Levels above 1 are capped at 1.
	 *
	 **/	      
	public void setDifficultyLevel(int level) {
		// Levels of 0 and below are stored unchanged.
		if (level>EASY)
		    problemDifficulty = EASY;
		else problemDifficulty = level;			    
	}
	
    /**
     * Draws once to measure the fraction, paints the button over that area, then draws again on
     * top. With x = 200 and a width of 30, the fraction sits at 205 and 255 is returned.
     */
    int drawLarger(int x){
        // Draw the larger fraction that can be clicked
        int len = x + 5;
        Dimension d = largerFrac.draw(os,len,5);
        // The click rectangle is built only on the first display after nextProblem, with 5 pixels
        // of padding on each side. processAnswer needs it, so display must run before any click.
        if (newProblem) largerRect = new Rectangle(len - 5, 2, d.width + 10, d.height + 10);
        if (!largerClicked) { 
            if (button == null) {                
                os.setColor(Color.black);
                os.fillRect(largerRect.x,largerRect.y,largerRect.width,largerRect.height);                        
            } else os.drawImage(button,largerRect.x,largerRect.y,largerRect.width,largerRect.height,this);
        }
        else 
        {
            if (pressedButton == null)
            {
                os.setColor(Color.lightGray);
                os.fillRect(largerRect.x,largerRect.y,largerRect.width,largerRect.height);                        
            } else os.drawImage(pressedButton,largerRect.x,largerRect.y,largerRect.width,largerRect.height,this);       
        }
        largerFrac.draw(os,len,5);
        len = len + d.width + 20;
        return len;   
    }
    
    
    int drawSmaller(int x){
        // Draw the smaller fraction that can be clicked
        int len = x + 5;
        Dimension d = smallerFrac.draw(os,len,5);
        if (newProblem) smallerRect = new Rectangle(len - 5, 2, d.width + 10, d.height + 10);
        if (!smallerClicked) {
            if (button == null)
            {
                os.setColor(Color.black);
                os.fillRect(smallerRect.x,smallerRect.y,smallerRect.width,smallerRect.height);                                
            } else os.drawImage(button,smallerRect.x,smallerRect.y,smallerRect.width,smallerRect.height,this);

        }
        else 
        {
                if (pressedButton == null)
               {
                    os.setColor(Color.lightGray);
                    os.fillRect(smallerRect.x,smallerRect.y,smallerRect.width,smallerRect.height);                                
                           
               } else os.drawImage(pressedButton,smallerRect.x,smallerRect.y,smallerRect.width,smallerRect.height,this);
               
        }
        smallerFrac.draw(os,len,5);
        len = len + d.width + 20;
        return len;
    }
    
    /**
     * This returns true for the LARGER variation.
     */
    public boolean isLargerVariation() {
        return curProblemVariation==LARGER;
    }

    /**
     * The expected fraction goes at x = 20 and the other at 200 or 180. This method leaves both
     * fractions at size 5 and green.
     */
    public void displayGame() {
        largerFrac.setColor(Color.green);
        smallerFrac.setColor(Color.green);
        largerFrac.setSize(5);
        smallerFrac.setSize(5);
        
        if (curProblemVariation==LARGER) largerFrac.draw(os,20,20);
        else smallerFrac.draw(os,20,20);
              
        if (curProblemVariation==LARGER) smallerFrac.draw(os,200,20);
        else largerFrac.draw(os,180,20);
    }
    
    
	public synchronized void display() {
        largerFrac.setColor(Color.green);
        smallerFrac.setColor(Color.green);
        largerReduced.setColor(Color.green);
        smallerReduced.setColor(Color.green);
        largerFracExt.setColor(Color.green);
        smallerFracExt.setColor(Color.green);
        
		// use os (off_screen graphics) so screen doesn't flicker
		os.setColor(backColor);
		os.fillRect(0,0,workWidth ,workHeight);
				
		os.setColor(Color.white);
		os.setFont(font);
		//display the problem text
		int len = 0;		
		FontMetrics fm = os.getFontMetrics(font);
		// draw the frac
		largerFrac.setSize(2);
		smallerFrac.setSize(2);
		if (curProblemVariation == LARGER) {
		    	len = fm.stringWidth(problemText1) + 18;		    
		    	os.drawString(problemText1,10,35); 		    
			}
		else {
		    	len = fm.stringWidth(problemText2) + 18;
		    	os.drawString(problemText2,10,35);
		}
		// The first fraction starts 23 pixels after the question text, and 5 more are added inside
		// drawLarger or drawSmaller.
		len = len+5;
		// random problem position
        if (largerFirst) len = drawLarger(len);
        else len = drawSmaller(len);
		//go to the next number
		os.setColor(Color.white);
		os.setFont(font);
		os.drawString(" or ",len,35);
		len = len + 30;
		// random problem position
        if (!largerFirst) len = drawLarger(len);
        else len = drawSmaller(len);
		os.setColor(Color.white);
		os.setFont(font);
		os.drawString(" ? ",len,35);
	
		if (curProblemVariation == LARGER) {
            len = fm.stringWidth("The LARGER fraction is   ") + 10;	
            os.drawString("The larger fraction is   ", 10, 90);
        }	
		else {
            len = fm.stringWidth("The SMALLER fraction is   ") + 10;
            os.drawString("The SMALLER fraction is   ", 10, 90);
        }
		// Display the answer as it was entered by user
		resultFrac.setSize(3);
		resultFrac.draw(os,len + 20,55);
		// drawPicture is set by getHint, showSolution and a wrong answer. setDifficultyLevel keeps
		// the level at 1 or less, so only a negative level hides the pictures.
		if (drawPicture && (problemDifficulty == EASY || 
		    problemDifficulty == VERY_EASY)) 
		{
		    // Draw/display the pictures for the fractions
			largerFrac.setSize(3);
		    largerFracExt.setSize(3);
		    smallerFrac.setSize(3);
		    smallerFracExt.setSize(3);		    
		    if (largerFirst) {
                // Draw the pictures
                largerDrawing.displayFilled(os,10,140);
                smallerDrawing.displayFilled(os,120,140);
                // Draw and extend the fractions
                largerFrac.draw(os,10,200);	    
		        // The "=" and the extended fraction appear only when extending changed the
		        // denominator.
		        if (largerFrac.getDenominator() != largerFracExt.getDenominator()) {
		    	    largerFracExt.draw(os,60,200);
		    	    os.drawString("=",40,240); 
                }
		        smallerFrac.draw(os,135,200);
		        if (smallerFrac.getDenominator() != smallerFracExt.getDenominator()) {
		    	    smallerFracExt.draw(os,190,200);
		    	    os.drawString("=",165,240);
		        }					
            }
            else {
                // Draw the pictures
                largerDrawing.displayFilled(os,120,140);
                smallerDrawing.displayFilled(os,10,140);
                // Draw and extend the fractions
                largerFrac.draw(os,135,200);	    
		        if (largerFrac.getDenominator() != largerFracExt.getDenominator()) {
		    	    largerFracExt.draw(os,190,200);
		    	    os.drawString("=",165,240); 
                }
		        smallerFrac.draw(os,10,200);
		        if (smallerFrac.getDenominator() != smallerFracExt.getDenominator()) {
		    	    smallerFracExt.draw(os,60,200);
		    	    os.drawString("=",40,240);
		        }	                        
            }
            // show the relation between the fractions once
            // the answer is right or the solution was shown
			if (problemState == SOLVED || 
			   (problemState == SHOWED))
		    {
			    os.setFont(new Font("dialog", Font.BOLD, 24)); 
                // When largerFirst is true the larger picture is on the left, so the sign always
                // points from the larger to the smaller fraction.
                if (largerFirst) os.drawString(">",105,240);
                else os.drawString("<",105,240);			    
		    }		    		
		}
		if (wrongAnswer && problemState == GETTING_ANSWER) {
		    os.setFont(new Font("dialog", Font.BOLD, 24)); 
            os.drawString("?",105,240);
			FracError.drawSadFace(os,30,260,40,Color.yellow);
			os.setFont(font);
			os.drawString("CORRECT THE ERROR",100,300);
		}
		// After the first frame the click rectangles stay fixed until the next nextProblem.
		newProblem = false;		
	}


	// returns script for help and error messages
	public String[] getHint() {
	    // Asking for a hint also switches on the pictures in display.
	    drawPicture = true;
		String[] hintText = new String[2];
        hintText[0] = "The fractions have different denominators.";
        hintText[1] = "What would be the Lowest Common Denominator?";
		return hintText;
	}			
	
	// returns script for help and error messages
	public String[] getHelp() {
		String[] helpText = new String[2];
	
		helpText[0] = "";
		helpText[1] = "";
		if (curProblemVariation == LARGER) {
		    	helpText[0] = "Click the LARGER fraction with your MOUSE";
		    	helpText[1] = " " ;
			}
		else {
			helpText[0] = "Click the SMALLER fraction with your MOUSE";
			helpText[1] = " ";
		}
		return helpText;
	}		
	
	public String getReferences() {
		return "FRAC1005.html#DifferentDen";
	}
	
	public String getExampleReferences() {
		String ref = "";
		if (problemDifficulty == VERY_EASY) {
		    	ref = "FRAC1005.html#Example2";
		}
		else {		    	
		    	ref = "FRAC1005.html#Example2";
		}
		return ref;
	}	
	
    /**
     * Exposes the right answer. After this method is invoked
     * drawPicture becomes TRUE so that more information is 
     * displayed.
     **/
	public void showSolution() {
		stopTiming();
		drawPicture = true;
		resultFrac = expectedFrac;
		problemState = SHOWED;
	}
	
	public void showWhy(Image image,int width,int height) {
		Graphics g = image.getGraphics();
		FontMetrics gMetrics = g.getFontMetrics(font);
		 		
		int len = 0;
		int curTextY = 30;

		g.setColor(Color.cyan);
		g.fillRect(0,0,width,height);
		g.setColor(Color.black);
		g.setFont(font);	
		// set size and color of all fractions
		largerFrac.setSize(2);
		smallerFrac.setSize(2);
		largerReduced.setSize(2);
		smallerReduced.setSize(2);
		largerFracExt.setSize(2);
		smallerFracExt.setSize(2);		
		largerFrac.setColor(Color.black);
		smallerFrac.setColor(Color.black);
		largerReduced.setColor(Color.black);
		smallerReduced.setColor(Color.black);
		largerFracExt.setColor(Color.black);
		smallerFracExt.setColor(Color.black);
		len = 0;

		// check if reduction needed
		if (largerReduced.getNumerator() < largerFrac.getNumerator() || smallerReduced.getNumerator() < smallerFrac.getNumerator()) {
		    	g.drawString("We can reduce:",10,curTextY);
		    	len = len + gMetrics.stringWidth("We can reduce:") + 20;
		    	int tempLen = len;
		    
		    // LARGER FRACTION SECTION
			if (largerReduced.getNumerator() < largerFrac.getNumerator()) {			    
    			len = len + largerFrac.draw(g,len,curTextY - 30).width + 10;
    			g.drawString("=",len,curTextY);
    			len = len + gMetrics.stringWidth("=");
    			len = len + 10;
    			// The factor is the ratio of the numerators, for example 2 when 4/6 reduces to
    			// 2/3.
    			len = len + largerFrac.drawReducing(g,largerFrac.getNumerator()/largerReduced.getNumerator(),len,curTextY - 30).width + 10;
    			g.drawString("=",len,curTextY);
    			len = len + gMetrics.stringWidth("=");
    			len = len + 10;
    			len = len + largerReduced.draw(g,len,curTextY - 30).width + 10;

    			// The larger row advances 40 pixels and the smaller row 30. Both rows start at
    			// tempLen so their first fractions line up.
    			curTextY = curTextY + 40;
    		}
    		// SMALLER FRACTION SECTION
			if (smallerReduced.getNumerator() < smallerFrac.getNumerator()) {			    
    			len = tempLen;
    			len = len + smallerFrac.draw(g,len,curTextY - 30).width + 10;
    			g.drawString("=",len,curTextY);
    			len = len + gMetrics.stringWidth("=");
    			len = len + 10;
    			len = len + smallerFrac.drawReducing(g,
    			          smallerFrac.getNumerator()/smallerReduced.getNumerator(),len,curTextY - 30).width + 10;

    			g.drawString("=",len,curTextY);
    			len = len + gMetrics.stringWidth("=");
    			len = len + 10;
    			len = len + smallerReduced.draw(g,len,curTextY - 30).width + 10;
    			
    			curTextY = curTextY + 30;
    		}

		}
	
	
	g.setFont(font);
	g.drawString(new StringBuffer("The Lowest Common Multiple of " ).append(largerReduced.getDenominator()).append(" and " ).append(smallerReduced.getDenominator())
    .append(" is " ).append(commonDen).append(".").toString(),10,curTextY);
    curTextY = curTextY + 30;

    	// A factor of 1 means the reduced fraction already has denominator commonDen, so its
    	// extension row is skipped. With commonDen 6 and denominator 3 the factor is 2.
    	int fac = commonDen/largerReduced.getDenominator();
    	len = 10;			    
		// largerFrac must be extended if its denominator is lower than comDen
		if (fac != 1)		    
		{			    
			len = len + largerReduced.draw(g,len,curTextY - 30).width + 10;
			g.drawString("=",len,curTextY);
			len = len + gMetrics.stringWidth("=");
			len = len + 10;
			len = len + largerFracExt.drawReducing(g,fac,len,curTextY - 30).width + 10;
			g.drawString("=",len,curTextY);
			len = len + gMetrics.stringWidth("=");
			len = len + 10;
			len = len + largerFracExt.draw(g,len,curTextY - 30).width + 10;
			
			len = len + 20;
		}	
			
		// The smaller extension continues on the same line as the larger one, after a 20-pixel
		// gap.
		fac = commonDen/smallerReduced.getDenominator();
	
		if (fac != 1) {
		   len = len + smallerReduced.draw(g,len,curTextY - 30).width + 10;
		   g.drawString("=",len,curTextY);
		   len = len + gMetrics.stringWidth("=");
		   len = len + 10;
		   len = len + smallerFracExt.drawReducing(g,fac,len,curTextY - 30).width + 10;
		   g.drawString("=",len,curTextY);
		   len = len + gMetrics.stringWidth("=");
		   len = len + 10;
		   len = len + smallerFracExt.draw(g,len,curTextY - 30).width + 10;		   
		}
			
		curTextY = curTextY + 40;
		len = 10;
		
		// The final line restates the comparison using the extended fractions, which share a
		// denominator.
		if (curProblemVariation==LARGER) {
		    len = len + largerFracExt.draw(g,len,curTextY - 30).width + 10;
			g.drawString(">",len,curTextY);
			len = len + gMetrics.stringWidth(">");
			len = len + 10;
			len = len + smallerFracExt.draw(g,len,curTextY - 30).width + 10;
			g.setFont(font);
			g.drawString(" , thefore the LARGER fraction is ",len,curTextY);
			len = len + gMetrics.stringWidth(" , thefore the LARGER fraction is ") + 10;
			largerFrac.draw(g,len,curTextY - 30);		    
		}
		else {
			len = len + smallerFracExt.draw(g,len,curTextY - 30).width + 10;
			g.drawString("<",len,curTextY);
			len = len + gMetrics.stringWidth("<");
			len = len + 10;
			len = len + largerFracExt.draw(g,len,curTextY - 30).width + 10;
			g.setFont(font);
			g.drawString(" , thefore the SMALLER fraction is ",len,curTextY);
			len = len + gMetrics.stringWidth(" , thefore the SMALLER fraction is ") + 10;
			smallerFrac.draw(g,len,curTextY - 30);
		} 	
		g.dispose();
	}
	
	/**
	 * This method processes the user's answer.
	 *
	**/ 
    public boolean processAnswer(InputEvent ie) 
    { 	
		boolean returnedValue = true;	
    if (ie instanceof MouseEvent) { 
		MouseEvent me = (MouseEvent)ie; 
		
		// Clicks count only in GETTING_ANSWER. Any other event leaves the default true in
		// returnedValue.
		if ((me.getID() == MouseEvent.MOUSE_CLICKED) && (problemState == GETTING_ANSWER)){
            if (largerRect.contains(me.getX(),me.getY())) {
                largerClicked = true;
                smallerClicked = false;
                resultFrac.setDenominator(largerFrac.getDenominator());
                // Replaces the hidden-denominator GETTING set in nextProblem, so the chosen
                // fraction is shown whole.
                resultFrac.setDenominatorState(Fraction.SET);
                resultFrac.setNumerator(largerFrac.getNumerator());
                returnedValue = checkTheAnswer();
            }
            else if (smallerRect.contains(me.getX(),me.getY())) {
                largerClicked = false;
                smallerClicked = true;
                resultFrac.setDenominator(smallerFrac.getDenominator());
                resultFrac.setDenominatorState(Fraction.SET);
                resultFrac.setNumerator(smallerFrac.getNumerator());
                returnedValue = checkTheAnswer();
            }
        }	
	} // End of MouseEvent
		return returnedValue;
	}

    
	
	
	/**
	 * Compares the entered fraction with the expected one
	 * and updates the problem state.
	 **/
	public boolean checkTheAnswer() {	    
	    boolean b = false;
	    
		// On a wrong answer problemState is left unchanged, so the user can click again.
		// resultFrac is rebuilt so a later showSolution or click starts from a fresh object.
		if (resultFrac.equals(expectedFrac)) {
			problemState = SOLVED;
			soundPlayer.playPointClip();
			resultFrac.setNumeratorState(Fraction.SET);
			b = true;
		} 
		else 
		{ 
			drawPicture = true;
			// Also makes display show the question mark and sad face while problemState is still
			// 1.
			wrongAnswer = true;
			// reset the answer and set error variables
			resultFrac = new Fraction();
			resultFrac.setSize(3);
			resultFrac.setDenominatorState(Fraction.GETTING);
			newNumber = 0;
			problemProgress = GETTING_DEN;
			errorType = FracError.GENERAL;
			errorCode = FracError.WRONG_ANSWER;
			soundPlayer.playLostClip();
			b = false;
		}
		return b;
	}
         
	/**
	 * Returns the state of current problem.
	 *
	**/
	public int getState() {
		return problemState;
    }

}
