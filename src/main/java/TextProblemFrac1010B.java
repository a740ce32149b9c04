/*
 * Generates fraction word problems where a part and a whole are given, sometimes in different
 * units, and the student types the fraction the part is of the whole. nextProblem picks a unit
 * variation and a fraction num/den, derives whole and part sizes whose ratio is num/den, and
 * stores the simplified answer. display draws the question and the fraction being typed onto the
 * shared off-screen graphics os, and showWhy draws a worked explanation onto a given image.
 * processAnswer takes keystrokes: digits build newNumber, the first Enter commits the numerator,
 * and the second commits the denominator and judges the answer. nextProblem must run before
 * display, showWhy or processAnswer, since they read the fractions it creates.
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

//==============================================================================================
/** Fraction of the whole given the size of the part and the size of the whole.
<br>Section: <b>"Representing ratios with fractions"</b> [<a href="../doc/Frac1010.html#OneAs">Frac1010.html</a>].
<br>You can choose from 2 difficulty levels.
<br><i>Level0</i>. Given the number of apples, kids or minutes in the whole and in the part,
find the fraction of the whole the part is.
<br><i>Level1</i>. Given the size of the whole in big units and the size of the part in small units,
find the fraction of the whole the part is.
*/
public class TextProblemFrac1010B extends TextProblem {

    protected short maxDenominator = 10;	// Maximal denominator.

    /**
     * Digits typed so far for the current field; a digit multiplies it by 10 and adds, backspace
     * divides by 10, and Enter hands it to resultFrac.
     */
    protected int newNumber;				// What is typed in.

    /**
     * Slot 0..4 used by the previous EASY problem; nextProblem redraws until the new slot differs,
     * so two EASY problems in a row never use the same den-table slot.
     */
    protected int oldI;						// Previous denominator choice.

    protected Fraction expectedFrac;		// Correct answer.

    protected Fraction resultFrac;			// Fraction typed in.

    /**
     * Yellow copy of the rejected numerator and denominator, drawn instead of resultFrac while
     * displayErrorResult is true.
     */
    protected Fraction errorFrac;

    protected int partQuantity;				// Part size.

    protected int quantity;					// Whole size.

    /**
     * It is 1 for APPLES, KIDS and DISTANCE, so part and whole there are counted in the same unit.
     */
    protected int smallUnitsNum;			// How many small units in the big unit.

    protected String smallUnitName;	 		// Small unit name.

    protected String bigUnitName;	 		// Big unit name.

    protected Fraction whyFrac1;			// Unsimplified fraction part/whole shown in the why message.

    protected Fraction whyFrac2;			// Simplified fraction shown in the why message.

    protected int textVariation;			// Whether the question is stated one way or another.

    /**
     * Holds GETTING_NUM while the numerator is typed and GETTING_DEN after the first Enter;
     * getHelp and processAnswer branch on it.
     */
    protected int problemProgress;

    protected static final int GETTING_DEN = 0;

    protected static final int GETTING_NUM = 1;

    protected int curTextVariation;

    /**
     * Starting at WEEK makes the first level-1 problem APPLES.
     */
    protected int curProblemVariation = WEEK;

    protected static final int LITRE = 0;
    protected static final int KG = 1;
    protected static final int KM = 2;
    protected static final int METER = 3;
    protected static final int DOLLAR = 4;
    protected static final int HOUR = 5;
    protected static final int MINUTE = 6;
    protected static final int WEEK = 7;
    protected static final int APPLES = 8;
    protected static final int KIDS = 9;
    protected static final int DISTANCE = 10;

    protected String hintText[] = new String[2];

    /**
     * processAnswer clears this on every event, so errorFrac stays on screen only until the next
     * key.
     */
    protected boolean displayErrorResult;

    protected Font font = new Font("dialog", Font.BOLD, 16);
    protected Font smallFont;
    /**
     * Field initializers run after the superclass constructor returns, so os is already set here.
     */
    protected FontMetrics fm = os.getFontMetrics(font);
    protected FontMetrics smallFm;

/** Constructor.
@param screenImage Image on which we draw.
<br>@param images Images of the applet.
<br>@param sound Player for sound.
<br>@param width Allocated width.
<br>@param height Allocated height.
<br>@param color Background color.
*/
public TextProblemFrac1010B(Image screenImage, Hashtable images, FracSoundPlayer sound, int width, int height, Color color) {
	super (screenImage, images, sound, width, height, color);
	smallFont = new Font("courier", Font.BOLD, 14);
	smallFm = os.getFontMetrics(smallFont);
	hintText[0] = "";
	hintText[1] = "";
	problemDifficulty = EASY;
}

public void setDifficultyLevel(int dl) {
	// Any level above EASY is clamped to EASY; lower values pass through unchanged.
	if (dl > EASY) problemDifficulty = EASY;
	else problemDifficulty = dl;
}

public void nextProblem() {
	problemState = DISPLAING;
	problemProgress = GETTING_NUM;
	wrongAnswer = false;
	displayErrorResult = false;
	newNumber = 0;
	// Only variations below APPLES read this. It is 0 or 1.
	textVariation = (int)(Math.random()*2);
	int den = 1;
	int num = 0;
	// VERY_EASY picks one of APPLES, KIDS or DISTANCE at random, with den from 2 to 4.
	if (problemDifficulty == VERY_EASY) {
		curProblemVariation = (int)(Math.random()*3) + APPLES;
		den = (int)(Math.random()*3) + 2;
		num = (int)(Math.random()*(den-2)) + 1;
		quantity = den*(int)(Math.random()*4 + 1);
	}
	else if (problemDifficulty == EASY) {
		smallUnitsNum = 0;
		// EASY steps through all eleven variations in order, wrapping from DISTANCE back to LITRE.
		curProblemVariation++;
		if (curProblemVariation == DISTANCE+1) curProblemVariation = LITRE;
		int i = oldI;
		while (i == oldI) i = (int)(Math.random()*5);
		oldI = i;
		switch (curProblemVariation) {
			case LITRE:
			case KG:
			case KM:
			case METER:
			case DOLLAR:
				// Each den in this table divides smallUnitsNum for its unit (1000 for LITRE, KG,
				// KM; 100 for METER, DOLLAR), which keeps partQuantity a whole number.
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
						// Gives 8 for LITRE, KG and KM, and 20 for METER and DOLLAR.
						den = curProblemVariation < METER?8:20;
						break;
					case 4:
						den = 10;
						break;
					default:
						den = 2;
				}
				break;
			case HOUR:
			case MINUTE:
				// Every den here divides 60, the number of small units in an hour or a minute.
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
				// APPLES, KIDS and DISTANCE take any den from 2 to 10; their quantity is later
				// made a multiple of den.
				den = (int)(Math.random()*9) + 2;
				break;
		}
	}
	hintText[0] = "Which number will be NUMERATOR?";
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
	// num falls in 1..den-2, or is 1 when den is 2 because Math.random()*0 is 0; for example, den
	// 7 gives num 1 to 5.
	num = (int)(Math.random()*(den-2)) + 1;


	Fraction frac = new Fraction(num, den);
	frac.setSize(3);
	// For unit variations, quantity is the largest count with num*quantity < den, so the part
	// stays below one big unit. For den 10 and num 3, 10/3 gives 3. For den 4 and num 2, 4/2 gives
	// 2, which drops to 1 because 4%2 is 0. quantity is at least 1, since num < den.
	if (curProblemVariation < APPLES) {
		quantity = den/num;
		if (den%num == 0) quantity--;
	}
	else {
		// The whole is a multiple of den, from den up to 10*den, so partQuantity divides exactly.
		quantity = den*(int)(Math.random()*10 + 1);
	}
	// Part over whole in small units equals num/den, and the division is exact because den divides
	// smallUnitsNum or quantity. For example, METER with den 10, num 3 and quantity 3 gives
	// 3*100*3/10 = 90 cm of 300 cm, which is 3/10.
	partQuantity = num*smallUnitsNum*quantity/den;
	// The answer is kept in lowest terms, and processAnswer compares typed numbers against it
	// directly.
	expectedFrac = frac.simplifyFraction();
	resultFrac = new Fraction();
	resultFrac.setSize(3);
	resultFrac.setNumeratorState(Fraction.GETTING);
	// whyFrac1 is part over whole in small units, such as 90/300; whyFrac2 is the simplified 3/10
	// that showWhy adds when they differ.
	whyFrac1 = new Fraction(partQuantity, quantity*smallUnitsNum);
	whyFrac2 = new Fraction(expectedFrac.getNumerator(), expectedFrac.getDenominator());
	whyFrac1.setColor(Color.black);
	whyFrac2.setColor(Color.black);
	whyFrac1.setSize(2);
	whyFrac2.setSize(2);
}

public void setState(int s) {
	problemState = s;
}

public void showSolution() {
	stopTiming();
	// Filling and setting both fields makes display draw the full answer; clearing
	// displayErrorResult keeps errorFrac from covering it.
	resultFrac.setNumerator(expectedFrac.getNumerator());
	resultFrac.setNumeratorState(Fraction.SET);
	resultFrac.setDenominator(expectedFrac.getDenominator());
	resultFrac.setDenominatorState(Fraction.SET);
	setState(SHOWED);
	displayErrorResult = false;
}

public synchronized void display() {
	os.setColor(backColor);
	os.fillRect(0, 0, workWidth, workHeight);
	os.setFont(font);
	os.setColor(Color.green);
	String str;

	int x = 10;
	// y is the text baseline and proportionY is the vertical position passed to Fraction.draw;
	// every shift of one is applied to the other, so the fraction keeps its place beside the text.
	int y = 52;
	int proportionY = 10;

	if (curProblemVariation < APPLES) {
		if (textVariation == 0) {
			str = "What fraction is "+ partQuantity +" "+smallUnitName;
			// Only variations from DOLLAR onward take a plural "s"; the symbols L, kg, m and cm
			// stay as they are.
			if (curProblemVariation > METER && partQuantity > 1) str += "s";
			str += " of "+quantity+" "+bigUnitName;
			if (curProblemVariation > METER && quantity > 1) str += "s";
			str += "?";
		}
		else {
			str = "Express "+partQuantity+" "+smallUnitName;
			if (curProblemVariation > METER && partQuantity > 1) str += "s";
			str += " as a fraction of "+quantity+" "+bigUnitName;
			if (curProblemVariation > METER && quantity > 1) str += "s";
		}
		os.drawString(str, x, y);
	}
	else if (curProblemVariation == APPLES) {
		str = "What fraction is "+ partQuantity +" "+smallUnitName;
		if (partQuantity > 1) str += "s";
		str += " of "+quantity+" apples?";
		
		os.drawString(str, x, y);
	}
	else if (curProblemVariation == KIDS) {
		// KIDS and DISTANCE need extra lines, so y and proportionY move down 30 for each one.
		str = "What fraction is "+ partQuantity +" boy";
		if (partQuantity > 1) str += "s";
		str += " of "+quantity+" kids";
		
		os.drawString(str, x, y);
		x = 10;
		proportionY+=30;
		y+=30;
		str = "in the park?";
		os.drawString(str, x, y);
	}
	else if (curProblemVariation == DISTANCE) {
		str = "Fifi's travel to school takes "+quantity+" minutes.";
		os.drawString(str, x, y);
		x = 10;
		proportionY+=30;
		y+=30;
		str = "He walks for "+partQuantity+" minute";
		if (partQuantity > 1) str += "s";
		str += ".";
		os.drawString(str, x, y);
		x = 10;
		proportionY+=30;
		y+=30;
		str = "What fraction of the whole time does Fifi walk for?";
		os.drawString(str, x, y);
	}

	// Draws the answer line as "<part> <unit> is [fraction] of <whole> <unit>", with the
	// fraction's drawn width advancing x so the tail text follows it.
	y += 70;
	proportionY += 70;
	x = 10;
	str = partQuantity+" "+smallUnitName;
	if (curProblemVariation > METER && partQuantity > 1) str += "s";
	str += " is ";
	os.drawString(str, x, y);
	x += fm.stringWidth(str) + 3;

	if (displayErrorResult) x += errorFrac.draw(os, x, proportionY).width + 3;
	else x += resultFrac.draw(os, x, proportionY).width + 3;

	// Font and colour are set again before the tail text, in case drawing the fraction changed
	// them.
	os.setFont(font);
	os.setColor(Color.green);
	str = " of "+quantity+" "+bigUnitName;
	if (curProblemVariation > METER && quantity > 1) str += "s";
	os.drawString(str, x, y);

	// The sad face and prompt appear only while a wrong answer is waiting to be corrected.
	if (wrongAnswer && problemState == GETTING_ANSWER) {
		FracError.drawSadFace(os, 30, 260, 40, Color.yellow);
		os.drawString("CORRECT THE ERROR", 100, 300);
	}
}

public String[] getHint() {
	return hintText;
}

public String[] getHelp() {
	String help[] = new String [2];
	help[0] = "";
	help[1] = "";
	// The help text follows the step in progress: the denominator after the first Enter, the
	// numerator otherwise.
	if (problemProgress == GETTING_DEN) {
		help[0] = "Type the fraction DENOMINATOR and press ENTER.";
		help[1] = " ";
	}
	else {
		help[0] = "Type the fraction NUMERATOR and press ENTER.";
		help[1] = " ";
	}

	return help;
}

public String getReferences() {
	return "Frac1010.html#OneAs";
}

public String getExampleReferences() {
	return "FRAC1010.html#Example3";
}

public void showWhy(Image image, int workFracWidth, int workFracHeight) {
	Graphics g = image.getGraphics();
	String str;
	// This local smallFm measures on the image's own Graphics and shadows the field.
	FontMetrics smallFm = g.getFontMetrics(smallFont);
	g.setColor(Color.cyan);
	g.fillRect(0, 0, workFracWidth, workFracHeight);
	g.setColor(Color.black);
	g.setFont(smallFont);

	int x = 20;
	int y = 40;
	int proportionY = 10;
	int commentX = 300;
	// Unit variations start with a conversion line, such as "3 m = 300 cm", and push the remaining
	// lines down 30.
	if (curProblemVariation < APPLES) {
		str = quantity+" "+bigUnitName;
		if (curProblemVariation > METER && quantity > 1) str += "s";
		str += " = "+(quantity*smallUnitsNum)+" "+smallUnitName;
		if (curProblemVariation > METER) str += "s";
		g.drawString(str, x, y);
	
		y += 30;
		proportionY += 30;
		x = 20;
	}
	str = "The whole object is "+quantity+" "+bigUnitName;
	if (curProblemVariation > METER && quantity > 1) str += "s";
	if (curProblemVariation < APPLES) {
		str += " or "+(quantity*smallUnitsNum)+" "+smallUnitName;
		if (curProblemVariation > METER) str += "s";
	}
	str += ".";
	g.drawString(str, x, y);

	y += 20;
	proportionY += 20;
	x = 20;
	str = "The part is "+partQuantity+" "+smallUnitName;
	if (curProblemVariation > METER && partQuantity > 1) str += "s";
	str += ".";
	
	g.drawString(str, x, y);
	
	y += 45;
	proportionY += 45;
	x = 20;
	str = "The fraction is ";
	g.drawString(str, x, y);
	x += smallFm.stringWidth(str) + 3;
	x += whyFrac1.draw(g, x , proportionY).width+3;

	// The "=" and the simplified fraction are added only when part over whole was not already in
	// lowest terms, judged by comparing numerators.
	if (whyFrac1.getNumerator() != expectedFrac.getNumerator()) {
		g.setFont(smallFont);
		str = " = ";
		g.drawString(str, x, y);
		x += smallFm.stringWidth(str)+3;
		whyFrac2.draw(g, x, proportionY);
		
		g.setFont(smallFont);
		str = "Simplify the fraction.";
		g.drawString(str, commentX, y);
	}
	// g was obtained from image here and is released once drawing ends.
	g.dispose();
}

public int getState() {
	return problemState;
}

public boolean processAnswer(InputEvent event) {
	boolean accepted = true;
	displayErrorResult = false;
	if (event instanceof KeyEvent) {
		KeyEvent e = (KeyEvent)event;
		// Digits and backspace only count while problemState is GETTING_ANSWER.
		if (Character.isDigit(e.getKeyChar()) && problemState == GETTING_ANSWER) {
			int digit = Character.digit(e.getKeyChar(), 10);
			newNumber = (newNumber*10) + digit;
			resultFrac.setNewNumber(newNumber);
		}
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
			&& problemState == GETTING_ANSWER) {
			newNumber = newNumber/10;
			resultFrac.setNewNumber(newNumber);
		}
		// Enter also counts only while problemState is GETTING_ANSWER. The numerator is committed
		// first, then the denominator, and the answer is judged only after the denominator.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && problemState == GETTING_ANSWER) {
			if (problemProgress == GETTING_DEN) {
				stopDate = new Date();
				// The denominator is stored before judging, so a zero denominator is also kept in
				// resultFrac and copied into errorFrac.
				resultFrac.setDenominator(newNumber);
				// A correct answer needs both numbers to match the simplified expectedFrac
				// exactly: 3/10 passes, while 6/20 goes to the error branch.
				if (newNumber != 0
						&& (resultFrac.getDenominator()
										== expectedFrac.getDenominator())
						&& (resultFrac.getNumerator()
										== expectedFrac.getNumerator())) {
					problemState = SOLVED;
					soundPlayer.playPointClip();
					resultFrac.setDenominatorState(Fraction.SET);
				}
				else {
					wrongAnswer = true;
					errorFrac = new Fraction(
										resultFrac.getNumerator(),
										resultFrac.getDenominator(),
										3,
										Color.yellow);
					errorFrac.setNumeratorState(Fraction.GETTING);
					errorFrac.setNewNumber(resultFrac.getNumerator());
					// With a zero denominator, errorFrac is not shown because displayErrorResult
					// stays false, and typing restarts from 0.
					if (newNumber == 0) {
						errorType = FracError.GENERAL;
						errorCode = FracError.ZERO_DENOMINATOR;
						soundPlayer.playBigBugClip();
						newNumber = 0;
					}
					else {
						// For a wrong nonzero answer the yellow errorFrac is shown, and newNumber
						// keeps its numerator, so the next digit is appended to it and backspace
						// trims it.
						displayErrorResult = true;
						newNumber = errorFrac.getNumerator();

						// This branch is reached only when the numbers differ from expectedFrac,
						// so RESULT_TO_SIMPLIFY marks an entry that equals() still matches.
						if (resultFrac.equals(expectedFrac)) {
							errorType = FracError.GENERAL;
							errorCode = FracError.RESULT_TO_SIMPLIFY;
						}
						else {
							errorType = FracError.MIXED;
							errorCode = FracError.MIXED_NOT_EQUAL;
						}
						soundPlayer.playLostClip();
					}
					// Input always restarts on a fresh numerator; returning false tells the caller
					// the answer was rejected.
					resultFrac = new Fraction();
					resultFrac.setSize(3);
					resultFrac.setNumeratorState(Fraction.GETTING);
					problemProgress = GETTING_NUM;
					accepted = false;
				}
			}
			else if (problemProgress == GETTING_NUM) {
				// The first Enter commits the numerator, clears newNumber and moves input to the
				// denominator.
				resultFrac.setNumeratorState(Fraction.SET);
				resultFrac.setNumerator(newNumber);
				newNumber = 0;
				resultFrac.setNewNumber(newNumber);
				resultFrac.setDenominatorState(Fraction.GETTING);
				problemProgress = GETTING_DEN;
			}
		}
	}
	return accepted;
}
}
