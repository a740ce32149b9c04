import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

/** <P>Implements various basic methods and variables for fraction educational game.
It is designed to be used with <b>FracGame</b> objects.</p><P>
Methods of this class have to be overridden in the classes that implement
actual educational content.</P>

*/


public class FractionApplet extends Applet
							implements Runnable, ActionListener,
									   KeyListener, MouseListener{
	/** Applet internal state. - Applet is loading images and or sounds */
	protected int appletState;
	/**
	 * The four state values are plain ints. getState and setState pass any int through
	 * without checking it.
	 */
	protected static final int LOADING = 0;

	/** Applet internal state. - Display is showing real problem,
		user can give responses and the response is verified */
	protected static final int PROBLEMS = 1;
	
	/** Applet internal state. - Game */
	protected static final int GAME = 2;
	
	/** Applet internal state. - Applet encountered error during images loading or sounds initializing */
	protected static final int LOADING_ERROR = 3;
	
	protected boolean firstRules = true;
	
	/** Current game score */
	protected int playingScore;

	

	/** GAME PARAMETERS THAT THE DEVELOPER CAN CHANGE */
	/** Applet's looping sleep time */
	protected int appletSleepTime = 500;

	/** Difficulty of the problems in the game, it should be some integral value
	 *  so the developer can deal with it easily */
	protected int appletDifficulty;

	/** Index of the current problem that is being solved by the user */
	protected short curProblem;
		
	/** Number of different problems that form a game. */
	protected short problemCount;


	/** Array which should contain all the problems. */
	protected TextProblem[] textProblems;


	/** GAME IMAGES AND SOUNDS */
	/** Buffer for the game produced by some special,
	    custom developed AppletGame */
	protected Image gameImage;

	/** Width of the image above */
	protected int gameImageWidth;

	/** Height of the image above */
	protected int gameImageHeight;

	/** Game object - it uses buffer to show itself */
	protected FracGame gameCanvas;

	/** Buffer used by an applet to display information
	    about the current problem. Problem is supposed
	    to use this canvas as an imaginary screen
	    quite similar as FractionGame object */
	protected Canvas problemCanvas = new Canvas();

	/** Image used as a buffer for displaing problems. */
	protected Image problemImage;

	/** A width of the problem image bufer in pixels */
	protected int problemImageWidth;

	/** A height of the problem image buffer in pixels. */
	protected int problemImageHeight;

	/** Thread used by applet to make it self-working */
	protected Thread runner;

	/** Gamer is used by game canvas (FracGame) to make it self-working */
	protected Thread gamer;

	/** MediaTracker is used to check if all the images are loaded */
	protected MediaTracker tracker;

	/** Game sound player */
	protected FracSoundPlayer soundPlayer;

	/** The biggest number of images that we can load into the game */
	protected int maxImagesNum = 50;

	/** Number of different images used in the game */
	protected int imagesCount;

	/** Array to keep track of images loaded into the applet */
	protected Image[] appletImageArray =
		new Image[maxImagesNum];

	/** Array to keep track of loaded images names */
	protected String[] imageNames =
		new String[maxImagesNum];

	/** Array to keep track of loading images problems */
	protected boolean[] imageErrors =
		new boolean[maxImagesNum];

	/** Hashtable for loaded images and their names. */
	protected java.util.Hashtable appletImages =
				new java.util.Hashtable(maxImagesNum);


	/** GAME CONTROL */
	/** Applet is divided into three parts: one for the fraction game,
	    second for the current problem and third for the control buttons */
	protected java.awt.BorderLayout AppletLayout = new java.awt.BorderLayout();

	/** Problems canvas as well as the buttons can be arranged inside this panel */
	protected Panel workAndControlPanel = new Panel();

	/** Control panel contains all the control buttons used by the user
	    to tutor the current problem. Developer can change it if the standard buttons arrangement
	    or layout does not fill his needs. */
	protected Panel controlPanel = new Panel();

	/** Button for displaying the hint for current problem */
	protected Button hintButton = new Button("Hint");

	/** Button for displaying the standard information about current problem. */
	protected Button helpButton = new Button("Help");

	/** Displays link to HML with identical or similar example */
	protected Button exampleButton = new Button("Example");

	/** Main problem button */
	protected Button solveButton = new Button("Solve");

	/** Linked with the current problem HTML document */
	protected Button refButton = new Button("Lesson");

	/** Moves to the next problem */
	protected Button nextButton = new Button("Next");

	/** Play button is used to move the game - change the state of the game
	    from the state with problem to the fraction game run mode. This is
	    actually a pause game button. */
	protected Button playButton = new Button("PLAY");
	
	/** Game rules */
	protected Button rulesButton = new Button("GAME RULES");
	
	/** Start a new game */
	protected Button gameButton = new Button("NEW GAME");
	
	/** USED WINDOWS  and GRAPHICS **/
	/** Frame of a message canvas that displays the hint in small window */
	protected FracMessageFrame hintf;
	
	/** Frame that displays help info */
	protected FracMessageFrame helpf;
	
	/** Frame for displaying solution's WHY info */
	protected FracMessageFrame whyf;
	
	/* Image shown in the why frame (whyf) */
	protected Image whyImage;

	/** WHY button has been clicked - this one helps to deterime
	*  which score should be granted (or condemned)*/
	protected boolean askedWhy;

	/** Why Image width */
	protected int whyImageWidth;
	
	/** Why Image height */ 
	protected int whyImageHeight;

	/* The frame displays the bad error messages */
	protected FracError errorf;

	/* Name of the lesson frame, when LESSON button is clicked */
	protected String lessonFrameName;

	/* The name of the example frame, when the example button is clicked */
	protected String exampleFrameName;
	
	/* Scrolling of the game pause message */
	public int pauseScrollCount;
	public int scrollTextX;			// where to start drawing the pause and name text
	public String pauseText	= "PAUSE PAUSE PAUSE PAUSE PAUSE Press PLAY to resume the game PAUSE PAUSE PAUSE PAUSE PAUSE";

/** Standard Java Applet method
*
*/
public void init(){
	/* Initialize variables */
    	lessonFrameName = "Lesson Frame";
	exampleFrameName = "Example Frame";
	// The tracker must exist before loadGameImagesSounds runs, because that method registers every
	// image with it.
	tracker = new MediaTracker(this);

	/* Load images and sounds */
	appletState = LOADING;
	// Order matters here. The subclass's prepareGame must assign gameCanvas, because
	// buildAppletLayout adds it to the layout and registers listeners on it, and the gamer thread
	// is built around it. prepareProblems must then leave textProblems and curProblem usable
	// before any button, key or mouse handler reads them.
	loadGameImagesSounds(); 

	/* PREPARE THE GAME AUDIO AND VISUAL ELEMENTS - custom for each of the applets */
	prepareGame();


	/* Place visual components on the applet canvas */
	buildAppletLayout();
	
	/* Create various dialogs and board informing about the game */
	initAppletFrames();

	/* Add and setup all the components for each of the fraction problems  */
	prepareProblems();

	/* Create the game thread and start the applet thread */
	gamer = new Thread(gameCanvas);
	// Only runner is started here; gamer is just created around gameCanvas.
	runner = new Thread(this);
	runner.start(); 
        
}

/**
 * <P>Returns state of the current applet.</p>
 * @return Applet's internal state.
 */
public int getState(){
	return appletState;
}

/**
 * <P>Sets state of the current applet.</p>
 * @param appletState Applet's internal state.
 */
public void setState(int appletState){
	this.appletState = appletState;
}

/** <P>This method has to be overriden! </p>
* <p>Does nothing and should be implemented by the subclasses.
*  If it is not done, the method does not prepare any game background.
*/

public void prepareGame(){};
/** <P>Prepares the arrangement of problems. */
public void prepareProblems(){
	// Every handler indexes textProblems[curProblem], so the subclass's nextProblem must set up
	// both before the first event arrives.
	nextProblem();
	
}
/** <P>Pick next problem for the game (textProblems array), initializes the problem
	 before it is displayed.</P>
	 <p> This method should be implemented by subclass to give exact information about
	  which problem is next and how to initialize it.</p>
*/
public void nextProblem(){}

/** <P>This method has to be overriden! </p>
* <p>Does nothing and should be implemented in a subclass if
*  it is necessary to make some action when the thread runs.
*/
public void run(){}
	
/** <P>Load images and sounds into the program using Applet parameters.
	 Keywords used in HTML document: <p>
	 "IMAGES_NUM"  - The total number of different images to load into applet <BR>
	 The numbers 0,1,2,3 ... are used to name consecutive images in the same
	 way as files are referenced from the applet (for example: image0, image1) <BR>
	 "IMAGE" + int = (String) Contains the image Picture file path relative to
	 the document base.<BR>
	 "gamelostau" - game lost sound <BR>
	 "pointau"- appointed sounds, it is the sound of making a point <BR>
	 "lostau" - appointed, it is lost sound <BR>
	 "bigbugau"	 - appointed is big bug sound <BR>
	 "gamewonau" - game won sound <BR>
 */

public void loadGameImagesSounds(){
	/* Clear the image error flags */
	for(int i = 0; i < imageErrors.length; i++){
		// Every slot is cleared, not just those below imagesCount, since displayImageErrors scans
		// the whole array.
		imageErrors[i] = false;
	}
	
	/* Load all the images */
	int imagesNum = 0;

	// Without IMAGES_NUM no images are loaded. A value that is not a plain integer makes parseInt
	// throw NumberFormatException out of init. The images found must fit in the maxImagesNum (50)
	// slots.
	String numStr = getParameter("IMAGES_NUM");
	if(numStr != null){
		imagesNum = Integer.parseInt(numStr);
	}
	for(int i = 0; i < imagesNum; i++){
		// An absent IMAGEi parameter is skipped without leaving a gap. For example, with IMAGE0
		// and IMAGE2 given but not IMAGE1, IMAGE2 lands in slot 1.
		String nameStr = getParameter("IMAGE" + i);
		if(nameStr != null){
			Image tmp = getImage(getDocumentBase(), nameStr);
			if(tmp != null){
				appletImageArray[imagesCount] = tmp;
				// Game is not case sensitive, change all the names to upper case
				imageNames[imagesCount] = nameStr.toUpperCase();
				// The tracker ID equals the slot index, so the same number also indexes imageNames
				// and imageErrors.
				tracker.addImage(appletImageArray[imagesCount],
						 imagesCount);
				imagesCount++;
			}
			else{
				System.out.println("Problem with image: " + nameStr);
			}
		}
	}
	
	/* Load sound bites */
		soundPlayer = new FracSoundPlayer();

		// Each clip is optional and loaded on its own. A missing parameter leaves that clip unset,
		// and a bad URL or load failure is only logged, so the other clips still load. Paths are
		// resolved against the document base.
		String tmpStr = getParameter("gamelostau");
		if (tmpStr != null) {
			try {
				AudioClip tmpAu = getAudioClip(new URL(getDocumentBase(),
						tmpStr));
				if (tmpAu != null) {
					soundPlayer.setGameLostClip(tmpAu);
				}
			} catch (Exception e) {
				System.out.println("Exception loading audio files: "
						+ e.getMessage());
			}
		}

		tmpStr = getParameter("pointau");
		if (tmpStr != null) {
			try {
				AudioClip tmpAu = getAudioClip(new URL(getDocumentBase(),
						tmpStr));
				if (tmpAu != null) {
					soundPlayer.setPointClip(tmpAu);
				}
			} catch (Exception e) {
				System.out.println("Exception loading audio files: "
						+ e.getMessage());
			}
		}
		tmpStr = getParameter("lostau");
		if (tmpStr != null) {
			try {
				AudioClip tmpAu = getAudioClip(new URL(getDocumentBase(),
						tmpStr));
				if (tmpAu != null) {
					soundPlayer.setLostClip(tmpAu);
				}
			} catch (Exception e) {
				System.out.println("Exception loading audio files: "
						+ e.getMessage());
			}
		}
		tmpStr = getParameter("bigbugau");
		if (tmpStr != null) {
			try {
				AudioClip tmpAu = getAudioClip(new URL(getDocumentBase(),
						tmpStr));
				if (tmpAu != null) {
					soundPlayer.setBigBugClip(tmpAu);
				}
			} catch (Exception e) {
				System.out.println("Exception loading audio files: "
						+ e.getMessage());
			}
		}
		tmpStr = getParameter("gamewonau");
		if (tmpStr != null) {
			try {
				AudioClip tmpAu = getAudioClip(new URL(getDocumentBase(),
						tmpStr));
				if (tmpAu != null) {
					soundPlayer.setGameWonClip(tmpAu);
				}
			} catch (Exception e) {
				System.out.println("Exception loading audio files: "
						+ e.getMessage());
			}
		}
}
/** <P>Add the applet images and their names to the main images list
	 (the one used by our applet).</p>
	 <b>Note:</b>
	 <p>If there is a problem, the method displays lits of loaded and not
	 loaded images with their names.
*/
public void addImagesIntoArray(String[] sImageNames){
	/* Add problem images into the appletImageArray */
	for(int i = 0; i < sImageNames.length && i < maxImagesNum; i++){
		// Load an image for the selected hint
		if(imagesCount == maxImagesNum){
			// All slots are full. Every stored name is listed, then the names from i onward that
			// were not added, and the rest of the list is dropped.
			System.out.println("Too many images loaded. List of loaded images: ");
			for(int k = 0; k < maxImagesNum; k++){
				System.out.println(imageNames[k]);
			}
			System.out.println("Not loaded:");
			for(int k = i; k < sImageNames.length; k++){
				System.out.println(sImageNames[k]);
			}
			return;
		}

		/* If image already loaded, skip it - not case sensitive */
		int j;
		// Stored names are already upper case, so this search ignores case. A duplicate keeps its
		// first slot and adds nothing.
		for(j = 0; j < imagesCount &&
		    !imageNames[j].toUpperCase().equals(sImageNames[i].toUpperCase()); j++){
		}
		if(j == imagesCount){
			System.out.println("Image num " + i + "name = " + sImageNames[i]);
			Image tmp = getImage(getDocumentBase(), sImageNames[i]);
				// The slot is written even when tmp is null, but imagesCount only advances for a
				// real image, so the next image overwrites that slot.
				appletImageArray[imagesCount] = tmp;
			if(tmp != null){
				imageNames[imagesCount] =  sImageNames[i].toUpperCase();
				tracker.addImage(appletImageArray[imagesCount], imagesCount);
				imagesCount++;
			}
			else{
				System.out.println("Problem with image: " + sImageNames[i]);
			}
		}
	}
}
/** <P>By itself it is a standard java Layout method, although it does something
	 more. It arranges the panels of the applet into three areas.<br>
	 <ol>
	 <li>Area where the fraction game is displayed.<br>
	 <li>Area where current problem is displayed.<br>
	 <li>Area with buttons.<br>
	</ol><br>
	
*/

public void buildAppletLayout(){
	// The applet and every panel, canvas and button get the same key listener, so keyPressed sees
	// keys whichever component has the focus.
	addKeyListener(this);
	/* Build area where game is displayed */
	setLayout(new java.awt.BorderLayout());
	gameCanvas.addKeyListener(this);
	add(gameCanvas,"West");


	/* Build area where current problem is in action */
	/* First, create Panel with BorderLayout where canvas as well
		 as the buttons can be placed */
	workAndControlPanel.addKeyListener(this);
	problemCanvas.addKeyListener(this);
	// Mouse answers are taken only from clicks on the problem canvas.
	problemCanvas.addMouseListener(this);
      workAndControlPanel.setLayout(new java.awt.BorderLayout());
	problemCanvas.setBackground(java.awt.Color.gray);
	workAndControlPanel.add(problemCanvas,"Center");

	/* What follows: implementation of the control panel in the DOWN part of window */
	hintButton.addActionListener(this);
	hintButton.addKeyListener(this);
	helpButton.addActionListener(this);
	helpButton.addKeyListener(this);
	exampleButton.addActionListener(this);
	exampleButton.addKeyListener(this);
	solveButton.addActionListener(this);
	solveButton.addKeyListener(this);
	refButton.addActionListener(this);
	refButton.addKeyListener(this);
	nextButton.addActionListener(this);
	nextButton.addKeyListener(this);
	playButton.addActionListener(this);
	playButton.addKeyListener(this);
	gameButton.addActionListener(this);
	gameButton.addKeyListener(this);
	rulesButton.addActionListener(this);
	rulesButton.addKeyListener(this);
/* Add buttons to the control bar*/
	controlPanel.setBackground(java.awt.Color.gray);	
	controlPanel.setFont(new java.awt.Font("SansSerif",java.awt.Font.BOLD, 12));
	// Three by three grid with 5 pixel gaps. The nine buttons fill it row by row in the order
	// added: Hint, Help, Lesson / Solve, Example, Next / Rules, Play, New game.
	controlPanel.setLayout(new java.awt.GridLayout(3,3, 5,5));
	controlPanel.add(hintButton);
	controlPanel.add(helpButton);
	controlPanel.add(refButton);
	controlPanel.add(solveButton);
	controlPanel.add(exampleButton);
	controlPanel.add(nextButton);
	controlPanel.add(rulesButton);
	controlPanel.add(playButton);
	controlPanel.add(gameButton);
	controlPanel.addKeyListener(this);
	workAndControlPanel.add(controlPanel,"South");

	add(workAndControlPanel, "Center");
     
	/* Default: disable the problem buttons until the game is played */
	hintButton.setEnabled(false);
	helpButton.setEnabled(false);
	nextButton.setEnabled(false);
	solveButton.setEnabled(false);
	
}

/**
 * The frames are created once here; the handlers only change their text and show them.
 */
public void initAppletFrames(){
	/* Size of the hint frame: text might have multiple lines with to fair ammount of chars per line */
    	hintf = new FracMessageFrame(this, "A little hint to help",
						"For more help try HELP or LESSON buttons.",
						java.awt.Color.cyan, java.awt.Color.black,
						300,350,450,250);
	/* Size of the Help frame: text might have multiple lines with to fair ammount of chars per line */
    	helpf = new FracMessageFrame(this, "JAMIT Fraction Help",
						"For more help use HINT or LESSON buttons.",
						java.awt.Color.cyan, java.awt.Color.black,
						300,350,450,250);
	/* Frame for the error messages */
	errorf = new FracError(this);
	
	/* Create frame for displaying why the solution is correct */
	whyf = new FracMessageFrame(this, "Why this is a solution?",
					"", java.awt.Color.cyan, java.awt.Color.black,
					250,200,500,350);
	// Set the image for the why frame
	whyImageWidth = 500;
	whyImageHeight = 300;
	whyImage = createImage(whyImageWidth,whyImageHeight);

	whyf.setImage(whyImage);
}

/** <P>Display image error message instead of the normal
	 problem's image */
public void displayImageErrors(Graphics g){
	g.setColor(Color.black);
	g.fillRect(0,0, problemImageWidth, problemImageHeight);
	g.setColor(Color.red);
	g.setFont(new java.awt.Font("courier", java.awt.Font.BOLD, 30));
	g.drawString("LOADING ERRORR !!!", 20, 50);
	g.setFont(new java.awt.Font("courier", java.awt.Font.BOLD, 20));
	g.drawString("Cannot load the image file:", 20, 100);
	// Each failed image name goes on its own line, 25 pixels apart, below the heading: the first
	// at y = 125, the second at 150. Only slots whose imageErrors flag is set are listed.
	int nameDX = 25;
	int lastID = 0;
	for(int i = 0; i < imageErrors.length; i++){
		if(imageErrors[i] == true){
			g.drawString(imageNames[i], 50, 100+(++lastID)*nameDX);
		}
	}
}

/**
 * The checks are separate, but one event has a single source, so at most one handler runs.
 */
public void actionPerformed(ActionEvent ae){
	/* Look into every single button and see if one of them raised the action */
	if(ae.getSource() == nextButton){
		processNextButton();
	}
	if(ae.getSource() == hintButton){
        	processHintButton();
	}
	if(ae.getSource() == helpButton){
        	processHelpButton();
	}
	if(ae.getSource() == refButton){
        	processRefButton();
	}
	if(ae.getSource() == exampleButton){
		processExampleButton();
	}
	if(ae.getSource() == solveButton){
        	processSolveButton();
	}
	if(ae.getSource() == rulesButton){
		processRulesButton();
	}
	if(ae.getSource() == playButton){
        	processPlayButton();
	}
	if(ae.getSource() == gameButton){
        	processGameButton();
	}
}
/**
 * Skipping a problem costs points by its state. Still solving (GETTING_ANSWER) costs 3. At WHY
 * (SHOWED) it costs 1 after WHY was asked, or 2 without. Any other state costs nothing, yet the
 * lost sound plays in every case.
 */
public void processNextButton(){
	/* Decrement the score if the problem has not been
	    solved yet - if user did not understand it */
	int multi = 0;
	if(textProblems[curProblem].getState() == TextProblem.GETTING_ANSWER){
		multi = -3;
	}
	if(textProblems[curProblem].getState() == TextProblem.SHOWED){
		if(askedWhy){
			multi = -1;
		}
		else{
			// Did not use WHY help when it was available
			multi = -2;
		}
	}
	gameCanvas.increaseScore(multi);
	soundPlayer.playLostClip();
	nextProblem();
	// Focus goes back to the applet so its key listener keeps receiving keys after a button click.
	requestFocus();
}
public void processHintButton(){
	hintf.setMessageText(textProblems[curProblem].getHint());
	hintf.display();
}
public void processHelpButton(){
	// WHY (SHOWED) and SOLVED show how to continue instead of the problem help
	if(textProblems[curProblem].getState() != TextProblem.SHOWED && 
		textProblems[curProblem].getState() != TextProblem.SOLVED){
		helpf.setMessageText(textProblems[curProblem].getHelp());
	}else{
		String[] str = new String[2];
		str[0]="Press NEXT to move to the next problem.";
		// The WHY prompt is shown only while it can still be used: while SHOWED and before WHY
		// was asked.
		if(textProblems[curProblem].getState() == TextProblem.SHOWED && !askedWhy){
			str[1] = "Press WHY to see the explanation.";
		}else{
			str[1] = "";
		}
		helpf.setMessageText(str);
	}
	helpf.display();
}
/**
 * The lesson path comes from the problem and is resolved against the document base. It opens in
 * the browser frame named by lessonFrameName, so repeated clicks can reuse that frame. Failures
 * are logged and otherwise ignored.
 */
public void processRefButton(){
	URL lessonURL = null;
	String refStr = textProblems[curProblem].getReferences();

    	try{
        	lessonURL = new URL(getDocumentBase(), refStr);
		getAppletContext().showDocument(lessonURL, lessonFrameName);
	}
	catch(MalformedURLException e){
        	System.out.println("Cannot create URL" + refStr);
            	return;
         }
	 catch(Exception e){
        	System.out.println("Cannot open HTML" + refStr);
                return;
	}
}
/**
 * Same as processRefButton, but with the example path and exampleFrameName.
 */
public void processExampleButton(){
	URL exampleURL = null;
	String refStr = textProblems[curProblem].getExampleReferences();

    	try{
        	exampleURL = new URL(getDocumentBase(), refStr);
		getAppletContext().showDocument(exampleURL, exampleFrameName);
	}
	catch(MalformedURLException e){
        	System.out.println("Cannot create URL" + refStr);
            	return;
         }
	 catch(Exception e){
        	System.out.println("Cannot open HTML" + refStr);
                return;
	}
}
/**
 * The Solve button has two roles. While GETTING_ANSWER it reveals the solution and is relabelled
 * "Why?". While SHOWED it shows the explanation and sets askedWhy, which lowers the NEXT penalty
 * from 2 points to 1. In other states a click does nothing.
 */
public void processSolveButton(){
	/* If the user is still solving the problem, display solution */
	if(textProblems[curProblem].getState() == TextProblem.GETTING_ANSWER ){
		textProblems[curProblem].showSolution();
		solveButton.setLabel("Why?");
		requestFocus();
		return;
	}
	/* If the user wants to know why this is the solution of problem */
	if(textProblems[curProblem].getState() == TextProblem.SHOWED ){
		textProblems[curProblem].showWhy(whyImage, 
					whyImageWidth, whyImageHeight);
		whyf.display();
		askedWhy = true;
	}
}

/*
 * When the Rules button is pushed, disable the problem buttons
 * and set the game stage to RULES
 */
public void processRulesButton() {
	hintButton.setEnabled(false);
	helpButton.setEnabled(false);
	nextButton.setEnabled(false);
	solveButton.setEnabled(false);
	rulesButton.setEnabled(false);
	// RULES shows the rules. The rules button stays disabled until PLAY or NEW GAME enables it
	// again.
	gameCanvas.setGameStage(FracGame.RULES);
	playButton.setLabel("PLAY");
	requestFocus();
}

public void processPlayButton(){
	// The hint is offered only while the problem is not SHOWED or SOLVED
	if(textProblems[curProblem].getState()!= TextProblem.SHOWED && textProblems[curProblem].getState() != TextProblem.SOLVED)
		hintButton.setEnabled(true);
	helpButton.setEnabled(true);
	nextButton.setEnabled(true);
	solveButton.setEnabled(true);
	rulesButton.setEnabled(true);
	// The button label acts as the running flag. "PAUSE" means the game is running, so a click
	// pauses it (PAUSE); otherwise it starts or resumes it (PLAYING). Help and Rules are enabled
	// either way, but Next and Solve only while running.
	if(playButton.getLabel().equals("PAUSE")){
		playButton.setLabel("PLAY");
		gameCanvas.setGameStage(FracGame.PAUSE);
		pauseScrollCount = 0; //when pausing, start scrolling the message at location 0
		nextButton.setEnabled(false);	// Can't go to the next board action if pause option is on
		solveButton.setEnabled(false);
	}
	else{
		playButton.setLabel("PAUSE");
		gameCanvas.setGameStage(FracGame.PLAYING);
	}
	requestFocus();
}


//* Starts a new game
public void processGameButton() {
		// Returns to NEWGAME with the problem buttons off, as in the initial layout, until PLAY is
		// pressed.
		playButton.setLabel("PLAY");
		playButton.setEnabled(true);
		hintButton.setEnabled(false);
		helpButton.setEnabled(false);
		nextButton.setEnabled(false);
		solveButton.setEnabled(false);
		rulesButton.setEnabled(true);
		// The scrolled text starts again at x = 50.
		scrollTextX = 50;
		gameCanvas.setGameStage(FracGame.NEWGAME);
		requestFocus();
}
/* The user releases a key */
public void keyReleased(KeyEvent ke){
	// To keep game working smothly and not to produce lost focus of the applet during
	// keyPressed mehtod call the requestFocus explicitly
	requestFocus();
}

/* The user types the key. */
public void keyTyped(KeyEvent ke){
// To keep game working smothly and not to produce lost focus of the applet during
// keyPressed mehtod call the requestFocus explicitly
	requestFocus();
}

/* A pressed key is passed to the current problem as an answer while
   the problem is being solved; otherwise the focus is set on the Applet.
*/
public void keyPressed(KeyEvent ke){
	/* User input is allowed when problem is being solved */
	if(textProblems[curProblem].getState() == TextProblem.GETTING_ANSWER){
		/* An answer that is not accepted is reported and lowers the score */
		if(!textProblems[curProblem].processAnswer(ke)){
			// A rejected zero denominator costs 5 points; any other error costs 1. Either way the
			// method returns before the solved check.
			int errorType = textProblems[curProblem].getErrorType();
			int errorKind = textProblems[curProblem].getErrorCode();
			int multi = 0;	
			errorf.setLabel(errorType,errorKind);
			errorf.display(300,300,400,100);
			if(errorType == FracError.GENERAL && errorKind == FracError.ZERO_DENOMINATOR)
				multi = -5;
			else
				multi = -1;
			gameCanvas.increaseScore(multi);
			return;
		}
		/* If the solution of the problem was found, then increase
		    above score by 2 */
		if(textProblems[curProblem].getState() == TextProblem.SOLVED ){
			gameCanvas.increaseScore(2);
		}
		requestFocus();
	}
	else{	// Somebody press keys when the game is not ready yet
		requestFocus();
	}
}

/*
   The user clicks the mouse down on the applet's window
*/
public void mouseClicked(MouseEvent me){
	if(textProblems[curProblem].getState() == TextProblem.GETTING_ANSWER){
		if(!textProblems[curProblem].processAnswer(me)){
			/* Display the error info here and not decrement the score */
			errorf.setLabel(textProblems[curProblem].getErrorType(),
							textProblems[curProblem].getErrorCode());
			// The error box opens at x = 20 here, while a rejected key opens it at x = 300.
			errorf.display(20,300,400,100);
			return;
		}
		requestFocus();	// regain the focus
	}
	else{	// Somebody clicks somwhere when the game is not ready yet
		requestFocus();	// regain the focus
	}
}

/*
   The user released the mouse on the window
*/
public void mouseReleased(MouseEvent me){
	requestFocus(); // regain the focus
}

/*
   The user presses the mouse up on the applet's window
*/
public void mousePressed(MouseEvent me){

}

/*
   The mouse enters the applet window
*/
public void mouseEntered(MouseEvent me){}

/*
   The mouse exits the applet window
*/
public void mouseExited(MouseEvent me){}
}
