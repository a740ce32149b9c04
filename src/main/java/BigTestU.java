/*
 * Runs a fraction test as an applet: init builds the game canvas, an offscreen results picture,
 * nine lesson records and the problems that need no images, then starts a thread on run(), which
 * repaints and steps through LOADING, PROBLEMS and GAME states. While LOADING, run polls the
 * MediaTracker; once every image has arrived it creates the four image-based problems, draws the
 * result picture and level label, and starts the game thread. In PROBLEMS, nextProblem moves
 * through the problem slots until every lesson has been asked more than MAX_HITS times, while the
 * key and mouse handlers grade answers, adjust the score and paint win or lost stars into
 * resultImage. endTheTest then grades the lessons by wrong-answer counts, and paint shows the
 * matching message.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

// BigTestU.java - extends FractionApplet - tests on fractions
public class BigTestU extends FractionApplet{
// ..............................................................................................................
// Constants and class variables
 boolean freeLesson;
 /**
  * congratulationCount counts run() ticks spent on a solved problem; problemWithoutImagesCount
  * bounds the random pick made while images load, so (short)(12*Math.random()) gives a slot from 0
  * to 11.
  */
 short congratulationCount, problemWithoutImagesCount;
 int lastGameStage;
 int gameSleepTime=200;	// sleep time between frames in milliseconds
 String badString;	// names of the lessons that need more practice
 /**
  * Holds one of the grade constants below; endTheTest only moves it towards BAD, never back.
  */
 int testResults;
 /**
  * Lower is better: endTheTest and the sound choice compare these with < so their order matters.
  */
 static final int EXCELLENT=0, VERY_GOOD=1, GOOD=2, NOT_BAD=3, BAD=4;
 /**
  * True from init until START is pressed; while set, paint shows the instructions page instead of
  * a problem.
  */
 boolean justLoaded;
 boolean solveEnabled, playEnabled, gameEnabled;
 /**
  * firstProblem makes the first nextProblem call pick slot 1; missingStarImages is set when any of
  * the three star or result images is absent from the image map.
  */
 boolean firstProblem=true, missingStarImages;
 /**
  * Allows at most one lost star per problem; nextProblem clears it, and while it is set addStar
  * draws nothing, win stars included.
  */
 boolean wrongPainted;
 /**
  * lessons holds nine records indexed 0 to 8, and problemLessonIndexes maps each problem slot to
  * its lesson, which is also the star row that addStar draws into.
  */
 LessonInfo lessons[];
 int problemLessonIndexes[];
 int allCorrectCount, badCount;
 /**
  * resultImage is a 400x400 offscreen picture holding the result graphic, the level label and the
  * stars; paint copies it into gameImage on every frame.
  */
 Image starWin, starLost, resultI, resultImage;
 /**
  * Pixel position of a lesson's first star; each further star moves 30 pixels right and each
  * lesson row sits 30 pixels lower.
  */
 int starFirstX=250, starFirstY=90;
 Graphics	resultG; 
// ..............................................................................................................
 public void init (){		// initialization
  lessonFrameName= "References";
  exampleFrameName= "Example";
  playingScore=10;
  // prepare the required and common components
  tracker = new MediaTracker (this);
  // Starting in LOADING makes run poll the tracker and makes nextProblem pick problems at random
  // until the images are ready.
  appletState = LOADING;
  // prepareGame, prepareLessons and prepareProblems must follow buildAppletLayout, because
  // prepareProblems ends in nextProblem, which reads lessons and enables or relabels the buttons.
  loadGameImagesSounds();
  prepareGame();
  buildAppletLayout();
  rulesButton.setLabel("TOO HARD");
  playButton.setLabel("TOO EASY");
  gameButton.setLabel("START");
  hintButton.setEnabled(false);
  helpButton.setEnabled(false);
  refButton.setEnabled(false);
  exampleButton.setEnabled(false);
  nextButton.setEnabled(false);
  solveButton.setEnabled(false);
  rulesButton.setEnabled(true);
  playButton.setEnabled(true);
  // START stays disabled until run has finished loading the images and created the last four
  // problems.
  gameButton.setEnabled(false);
  justLoaded=true;
  initAppletFrames();
  prepareLessons();
  prepareProblems();
  // gamer is only created here; run starts it after the images have loaded, and start() also holds
  // it back while LOADING.
  gamer = new Thread (gameCanvas);
  runner = new Thread (this);
  // runner executes this applet's run loop, which drives loading, problem switching and the result
  // scroller.
  runner.start ();
  requestFocus();
 }
// ..............................................................................................................
 public void prepareGame(){
  gameImageWidth=400;
  gameImageHeight=400;
  // One offscreen buffer is shared with TestGame, which draws the game into it while paint copies
  // resultImage over it.
  gameImage = createImage(gameImageWidth, gameImageHeight);
  gameCanvas=new TestGame(gameImage, appletImages,
  	soundPlayer, gameImageWidth, gameImageHeight);
  gameCanvas.setSize(gameImageWidth, gameImageHeight);
  // create the offscreen buffer for results image
  resultImage = createImage(gameImageWidth, gameImageHeight);
  // resultG stays open for the applet's life; initResultImage, changeAppletDificulty and addStar
  // all draw through it.
  resultG	= resultImage.getGraphics();
  String gameImageNames[]= TestGame.getImageNames();
  // Registers the game's image names so the tracker loads them with the applet images.
  addImagesIntoArray(gameImageNames);
 }
// ..............................................................................................................
 public void prepareLessons(){
  // Nine lessons; a lesson's array index is also its star row and the value stored in
  // problemLessonIndexes.
  lessons= new LessonInfo[9];
  lessons[0]=new LessonInfo("What is a fraction");
  lessons[1]=new LessonInfo("Equivalent fractions");
  lessons[2]=new LessonInfo("Mixed and improper fractions");
  lessons[3]=new LessonInfo("Factors and multiples");
  lessons[4]=new LessonInfo("Comparing fractions");
  lessons[5]=new LessonInfo("Adding fractions");
  lessons[6]=new LessonInfo("Multiplying fractions");
  lessons[7]=new LessonInfo("Dividing fractions");
  lessons[8]=new LessonInfo("Fractions' applications");
 }
// ..............................................................................................................
 protected void initStarImages(){
  String starWinName="starWin.gif";
  // Image map keys are upper-cased file names; a missing key leaves the field null and sets
  // missingStarImages below.
  if (appletImages.containsKey(starWinName.toUpperCase()))
  starWin=(Image) appletImages.get(starWinName.toUpperCase());
  String starLostName="starLost.gif";
  if (appletImages.containsKey(starLostName.toUpperCase()))
  starLost=(Image) appletImages.get(starLostName.toUpperCase());
  String resultsName= "results.gif";
  if (appletImages.containsKey(resultsName.toUpperCase()))
  resultI=(Image) appletImages.get(resultsName.toUpperCase());
  if(starWin==null || starLost==null || resultI==null) missingStarImages=true;
  // Draws the base result picture and the level label now that the images exist.
  initResultImage();
 }
// ..............................................................................................................
 public void initResultImage(){
  // Drawing resultI over the whole buffer wipes every earlier star, and changeAppletDificulty(0)
  // redraws the level label and reapplies the current level without changing it.
  resultG.drawImage(resultI, 0 , 0 , this);
  this.changeAppletDificulty(0);
 }
// ..............................................................................................................
 public void prepareProblems(){
  problemImageWidth=350;
  problemImageHeight=320;
  problemImage= createImage(problemImageWidth, problemImageHeight);
  // Seventeen slots: 0 to 12 are filled here, while 13 to 16 need loaded images and are filled by
  // initProblemsWithImages.
  problemCount=17;
  problemWithoutImagesCount=12;
  textProblems= new TextProblem[problemCount];
  problemLessonIndexes= new int[problemCount];
  // load the problems that need no images, from 1001 to 1010.
  textProblems[0]=new TextProblemFrac1001B(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  // Lesson links for these slots: slots 0, 1 give lesson 0; 2, 3 lesson 1; 4, 5 lesson 2; 6, 7
  // lesson 3; 8 to 10 lessons 5 to 7; 11, 12 lesson 8. Lesson 4 gets its problems only from slots
  // 14 to 16.
  problemLessonIndexes[0]=0;
  textProblems[1]=new TextProblemFrac1001C(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[1]=0;
  textProblems[2]=new TextProblemFrac1002A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[2]=1;
  textProblems[3]=new TextProblemFrac1002B(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[3]=1;
  textProblems[4]=new TextProblemFrac1003A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[4]=2;
  textProblems[5]=new TextProblemFrac1003B(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[5]=2;
  textProblems[6]=new TextProblemFrac1004A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[6]=3;
  textProblems[7]=new TextProblemFrac1004B(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[7]=3;
  textProblems[8]=new TextProblemFrac1007A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[8]=5;
  textProblems[9]=new TextProblemFrac1008A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[9]=6;
  textProblems[10]=new TextProblemFrac1009A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[10]=7;
  textProblems[11]=new TextProblemFrac1010A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[11]=8;
  textProblems[12]=new TextProblemFrac1010B(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight, Color.gray);
  problemLessonIndexes[12]=8;
  // Add required images of these problems in the array
  String[] problemImageNames=TextProblemFrac1001A.getImageNames();
  addImagesIntoArray(problemImageNames);
  problemImageNames=TextProblemFrac1005A.getImageNames();
  addImagesIntoArray(problemImageNames);
  appletDifficulty=TextProblem.EASY;
  // Only the thirteen slots created above exist yet, so the loop stops at 13.
  for (int i=0;i<13;i++) textProblems[i].setDifficultyLevel(appletDifficulty);
  // The first call takes slot 1 because firstProblem is still set.
  nextProblem();
 }
// ..............................................................................................................
 public void initProblemsWithImages(){
  // Slot 13 belongs to lesson 0; slots 14 to 16 belong to lesson 4.
  textProblems[13]=new TextProblemFrac1001A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight,Color.gray);
  problemLessonIndexes[13]=0;
  textProblems[15]=new TextProblemFrac1005A(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight,Color.gray);
  problemLessonIndexes[15]=4;
  textProblems[14]=new TextProblemFrac1005B(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight,Color.gray);
  problemLessonIndexes[14]=4;
  textProblems[16]=new TextProblemFrac1005C(problemImage,
  appletImages,soundPlayer,
  problemImageWidth,problemImageHeight,Color.gray);
  problemLessonIndexes[16]=4;
  appletDifficulty=TextProblem.EASY;
  for (int i=13;i<problemCount;i++) textProblems[i].setDifficultyLevel(appletDifficulty);
  // Slot 15 runs one level below the others; changeAppletDificulty keeps this offset above
  // VERY_EASY.
  textProblems[15].setDifficultyLevel(TextProblem.VERY_EASY);
 }
// ..............................................................................................................
 public void nextProblem(){
  wrongPainted=false;
  int i=0;
  // Stops at the first lesson with MAX_HITS or fewer hits; if every lesson has had more than
  // MAX_HITS problems, the test ends, so each lesson gets at most MAX_HITS + 1 problems.
  for (i=0;i<lessons.length && lessons[i].hits>LessonInfo.MAX_HITS;i++);
  // The loop leaves i at lessons.length only when every lesson has passed MAX_HITS, which ends the
  // test.
  if (i==lessons.length) endTheTest();
  else{
   // Three ways to pick: slot 1 on the very first call, a random slot 0 to 11 while images load,
   // and otherwise the next slot with wrap-around from 16 to 0, skipping slots whose lesson is
   // already over its limit. Every lesson has at least one slot, so the step loop finds the lesson
   // that the loop above stopped on.
   if (firstProblem) {curProblem=1; firstProblem=false;}
   else if (appletState==LOADING) //before loading the images
   curProblem=(short) (problemWithoutImagesCount*Math.random());
   else
    do {
    curProblem++;
    if (curProblem>=problemCount) curProblem=0;
   } while (lessons[problemLessonIndexes[curProblem]].hits>LessonInfo.MAX_HITS);
   // The hit is counted before the swap below; at VERY_EASY, landing on 14 counts for lesson 4 and
   // shows slot 15, which is also lesson 4.
   lessons[problemLessonIndexes[curProblem]].hits++;
   if (appletDifficulty==TextProblem.VERY_EASY && curProblem==14) curProblem=15;
   askedWhy=false;
   solveButton.setEnabled(true);
   congratulationCount=0;
   // Resets the chosen problem, which run then moves from DISPLAING to GETTING_ANSWER on its next
   // tick.
   textProblems[curProblem].nextProblem();
   solveButton.setLabel("Solve");
   // Slots 0 to 3 and 13, the lesson 0 and 1 problems, keep LESSON and EXAMPLE enabled and leave
   // SOLVE usable for Why; all other slots disable them.
   if (curProblem>=4 && curProblem!=13) {
     freeLesson=false;
     refButton.setEnabled(false);
     exampleButton.setEnabled(false);
   }else {
     freeLesson=true;
     refButton.setEnabled(true);
     exampleButton.setEnabled(true);
   }

  }
  requestFocus();
 }
// ..............................................................................................................
 public void endTheTest(){
  testResults=0;
  allCorrectCount=0;
  badCount=0;
  badString="";
  // Worked example: wrong counts 0,1,0,2,0,0,0,0,0 give VERY_GOOD at lesson 1, then NOT_BAD at
  // lesson 3 with badCount 1 and badString "Factors and multiples"; a lesson with 3 or more wrong
  // answers sets BAD at once.
  for (int i=0; i<lessons.length; i++)
  if (lessons[i].wrongAnswers==0) allCorrectCount++;
  else
  if (testResults==0 && lessons[i].wrongAnswers==1) testResults=VERY_GOOD;
  else
  if (lessons[i].wrongAnswers>1){
    if (lessons[i].wrongAnswers>2) testResults=BAD;
    else
    if (testResults<NOT_BAD) testResults=NOT_BAD;
    badCount++;
    // Names are joined with ", " after the first, so badString lists every lesson with more than
    // one wrong answer.
    if (badCount==1) badString=badString+lessons[i].name;
    else badString=badString+", " + lessons[i].name;
   }
  // The GAME state makes paint show the grade page and makes run scroll badString when the result
  // is BAD.
  appletState=GAME;
  hintButton.setEnabled(false);
  helpButton.setEnabled(false);
  refButton.setEnabled(false);
  exampleButton.setEnabled(false);
  nextButton.setEnabled(false);
  solveButton.setEnabled(false);
  rulesButton.setEnabled(true);
  playButton.setEnabled(true);
  gameButton.setEnabled(true);
  // Every grade below BAD plays the win clip; only BAD plays the lost clip.
  if (testResults<BAD) soundPlayer.playGameWonClip();
  else soundPlayer.playGameLostClip();
 }
// ..............................................................................................................
 public void update(Graphics g) { paint(g); }
// ..............................................................................................................
 public void paint(Graphics g){
  Graphics gameG = gameImage.getGraphics();
  // Each frame the result picture with stars is copied into the game buffer shown by the game
  // canvas.
  gameG.drawImage(resultImage, 0, 0, this);
  Graphics problemG = problemCanvas.getGraphics();
  // Everything is drawn on problemImage first and copied to the problem canvas in one step at the
  // end.
  Graphics os = problemImage.getGraphics();
  if (appletState==LOADING_ERROR) displayImageErrors(os);
  else
  if (justLoaded||(appletState==PROBLEMS && gameCanvas.getGameStage()==FracGame.RULES))
  {
   // instructions shown before the test starts
   os.setColor(Color.gray);
   os.fillRect(0,0,problemImageWidth,problemImageHeight);
   os.setColor(Color.yellow);
   os.setFont(new Font ("dialog", Font.PLAIN,14));
   os.drawString("Before you press START to begin the test",50,20);
   os.setColor(Color.green);
   os.drawString("set the DIFFICULTY LEVELS by using",50,40);
   os.drawString("the TOO EASY and TOO HARD buttons.",50,60);
   os.setColor(Color.yellow);
   os.drawString("WHEN SOLVING A PROBLEM",50, 90);
   os.setColor(Color.green);
   os.drawString("Use the keyboard to type in the answers.",50, 120);
   os.drawString("For help press HINT or HELP.",50, 135);
   os.drawString("For more help press LESSON or EXAMPLE.",50, 150);
   os.drawString("If you cannot solve the problem,",50, 180);
   os.drawString("you may press SOLVE to see the result.", 50, 195);
   os.drawString("It is a good idea to press WHY after SOLVE",50, 210);
   os.drawString("to read the explanation.",50, 225);
   os.setColor(Color.yellow);
   os.drawString("If you gave more than one wrong answer", 50, 255);
   os.setColor(Color.green);
   os.drawString("in any topic you better go back to this",50, 280);
   os.drawString("topic, read a lesson and run a practice game.",50, 295);
  }
  else
  if (appletState==PROBLEMS){
  // A solved problem is shown with a happy face and a message for the few ticks before run
  // advances.
  if (textProblems[curProblem].getState()==TextProblem.SOLVED){
      textProblems[curProblem].display();
      displayScore(os);
      Congratulations.drawHappyFace(os, 10, 260, 40, Color.yellow);
      os.drawString(Congratulations.getText(),100,300);
   }
   else{
    textProblems[curProblem].display();
    displayScore(os);
   }
  }
  else if (appletState==GAME)
  // appletState = GAME CONGRATULATIONS
  if (testResults==EXCELLENT || testResults==VERY_GOOD)  {
      os.setColor(Color.gray);
      os.fillRect(0,0,problemImageWidth,problemImageHeight);
      os.setColor(Color.green);
      os.fillOval(10,20,problemImageWidth-20,50);
      os.setColor(Color.pink);
      os.fillOval(20,100,problemImageWidth-40,40);
      os.setColor(Color.cyan);
      os.fillOval(20,160,problemImageWidth-40,40);
      os.setColor(Color.white);
      os.setFont(new Font("courier", Font.BOLD, 20));
      os.drawString("CONGRATULATIONS !!!",50, 50);
      os.setColor(Color.red);
      os.setFont(new Font("courier", Font.BOLD, 18));
      if (testResults==EXCELLENT) os.drawString("YOU HAVE EXCELLET RESULTS !!!", 50, 125);
      else os.drawString("YOU HAVE VERY GOOD RESULTS !!!", 50, 125);
      os.setColor(Color.blue);
      os.setFont(new Font("dialog", Font.PLAIN,14));
      // The closing line depends on the level: below HARD suggests a harder level, HARD praises,
      // and VERY_HARD calls the pupil a master.
      if (appletDifficulty<TextProblem.HARD) os.drawString("YOU CAN TRY A HARDER LEVEL !!!", 50, 185);
      else if (appletDifficulty==TextProblem.HARD) os.drawString("YOU KNOW YOUR FRACTIONS !!!",50, 185);
      else os.drawString("YOU ARE A REAL MASTER !!!",50, 185);
      Congratulations.drawHappyFace(os, 10, 240, 40, Color.yellow);
   }
   else if (testResults==GOOD){
      os.setColor(Color.gray);
      os.fillRect(0,0,problemImageWidth,problemImageHeight);
      os.setColor(Color.green);
      os.fillOval(10,20,problemImageWidth-20,50);
      os.setColor(Color.pink);
      os.fillOval(20,100,problemImageWidth-40,40);
      os.setColor(Color.cyan);
      os.fillOval(20,160,problemImageWidth-40,40);
      os.setColor(Color.white);
      os.setFont(new Font("courier", Font.BOLD, 20));
      os.drawString("CONGRATULATIONS !!!",50, 50);
      os.setColor(Color.red);
      os.setFont(new Font("courier", Font.BOLD, 18));
      os.drawString("YOU HAVE GOOD RESULTS !!!", 50, 125);
      os.setColor(Color.blue);
      os.setFont(new Font("dialog", Font.PLAIN,14));
      if (appletDifficulty<TextProblem.HARD) os.drawString("YOU CAN TRY A HARDER LEVEL !!!", 50, 185);
      else if (appletDifficulty==TextProblem.HARD) os.drawString("YOU KNOW YOUR FRACTIONS !!!",50, 185);
      else os.drawString("YOU ARE ALMOST A MASTER !!!",50, 185);
      Congratulations.drawHappyFace(os, 10, 240, 40, Color.yellow);
   }
   else if (testResults==BAD || testResults==NOT_BAD){
    os.setColor(Color.gray);
    os.fillRect(0,0,problemImageWidth,problemImageHeight);
	// The sad face appears only for a BAD result with more than three lessons needing practice.
	if (testResults==BAD && badCount>3) FracError.drawSadFace(os, 30, 30, 40, Color.yellow);
    os.setFont(new Font("dialog", Font.BOLD , 16));
    os.setColor(Color.white);
    os.drawString("DO NOT WORRY !!!", 85, 60);
    os.drawString("Now you know what to study!",85, 90);
    os.setColor(Color.green);
    os.setFont(new Font("dialog", Font.PLAIN,14));
    if (appletDifficulty>TextProblem.EASY){
     os.setColor(Color.yellow);
     os.drawString("Make sure you practice the easier level",50, 120);
     os.drawString("before trying the hard one.",50, 140);}
    os.setColor(Color.green);
    os.drawString("Go back to the CONTENTS PAGE and practice",50, 170);
    os.drawString("all the topics with more than one black star.", 50, 190);
    // The oval is the band in which the lesson names scroll; scrollTextX is moved by run every
    // tick.
    os.fillOval(0,220,problemImageWidth-40,40);
    os.setColor(Color.gray);
    os.setFont(new Font("dialog", Font.BOLD , 16));
    os.drawString("Go back to " + badString, scrollTextX, 245);
   }
  // Copies the finished frame to the visible canvas, and the three Graphics objects made in this
  // call are disposed after it.
  problemG.drawImage(problemImage,0,0,this);
  gameG.dispose();
  problemG.dispose();
  os.dispose();
 }
// ..............................................................................................................
 public void displayGameInstruction(Graphics os){
 }
// ..............................................................................................................
 public void displayScore(Graphics os){
 }
// ..............................................................................................................
 public void start(){
  // Pairs with stop, which suspends both threads; gamer is started only once loading is over,
  // since run starts it itself after loading.
  if (runner == null) {
   runner = new Thread (gameCanvas);
   runner.start ();
  }
  else  runner.resume();
  if (gamer == null) {
   gamer = new Thread (gameCanvas);
   if (appletState!=LOADING) gamer.start (); }
  else {
   gamer.resume ();
  }
 }
// ..............................................................................................................
 public void stop(){
  // Suspends rather than ends the threads, so start can resume them where they were.
  gamer.suspend ();
  runner.suspend ();
 }
// ..............................................................................................................
 public void destroy(){
  // Stops both threads for good when the applet is destroyed.
  runner.stop();
  gamer.stop();
 }
// ..............................................................................................................
 public void run(){
  // Each tick repaints, sleeps appletSleepTime milliseconds, then advances whichever state the
  // applet is in.
  while (true){
   this.repaint();
   try { Thread.sleep(appletSleepTime); }
   catch (InterruptedException e) {}
   if (appletState==LOADING){ // images loading stage
    // checkAll(true) starts loading any image not yet requested and returns true once every image
    // has finished or failed.
    if (tracker.checkAll(true)) {
     if (tracker.isErrorAny()) {
      appletState = LOADING_ERROR;
	  // Marks which images failed so that LOADING_ERROR can list them.
	  for (int i=0;i<imagesCount;i++) if (tracker.isErrorID(i)) imageErrors[i]=true;
     }
     else {
      try { tracker.waitForAll (); } catch (Exception e) {}
      // Copies the loaded images into the name-keyed map that the problems and initStarImages look
      // up.
      for (int i=0; i<imagesCount; i++)
       appletImages.put(imageNames[i],appletImageArray[i]);
      // Must run before initStarImages, whose call to changeAppletDificulty sets the level on all
      // problemCount problems, these four included.
      initProblemsWithImages();
      gameButton.setEnabled(true);
      appletState = PROBLEMS;
	  // A 500 ms tick while waiting for START; processGameButton switches to gameSleepTime when
	  // the test begins.
	  appletSleepTime= 500;
      gameCanvas.initGame();
      initStarImages();
      // The game thread is started only now, when its images exist.
      gamer.start();
     }
    }
   }
   else if (appletState==PROBLEMS){
    // A problem goes from DISPLAING to GETTING_ANSWER one tick after it is shown; before that the
    // key and mouse handlers ignore input.
    if (textProblems[curProblem].getState()==TextProblem.DISPLAING){
     textProblems[curProblem].setState(TextProblem.GETTING_ANSWER);
     textProblems[curProblem].startTiming();
    }
    else
    if (textProblems[curProblem].getState()==TextProblem.SOLVED){
     // At a 200 ms tick a solved problem stays on screen for about four ticks, roughly 800 ms,
     // before the next one appears.
     congratulationCount++;
     if (congratulationCount>3){
      // The applet's lock keeps the key and mouse handlers from reading a half-switched problem.
      synchronized (this) { this.nextProblem(); }
     }
    }
   }
   else if (appletState==GAME){
// appletState = GAME CONGRATULATIONS
    if (testResults==BAD)
    {
     // scroll the list of lessons to study
     appletSleepTime=200;
     // Moves the lesson list 10 pixels left per tick and restarts it at 50 once it is more than 3
     // problem widths (1050 pixels) off the left edge.
     scrollTextX=scrollTextX-10;
     if (scrollTextX<-3*problemImageWidth) scrollTextX=50;
	}
   }
  }
 }
// ..............................................................................................................
 public void changeAppletDificulty(int i){
  // No bounds are checked here; the TOO HARD and TOO EASY handlers disable their buttons at
  // VERY_EASY and VERY_HARD to keep the level in range.
  appletDifficulty+=i;
  // While the images load, slots 13 to 16 are still null and are skipped.
  for (int j=0;j<problemCount;j++) if (textProblems[j]!=null) textProblems[j].setDifficultyLevel(appletDifficulty);
  if (appletDifficulty>TextProblem.VERY_EASY && textProblems[15]!=null) textProblems[15].setDifficultyLevel(appletDifficulty-1);
  // The basic label is kept when the level matches none of the four cases.
  String s= "level 2 - basic";
  switch (appletDifficulty){
  case TextProblem.VERY_EASY: s="level 1 - easy";
  break;
  case TextProblem.EASY: s="level 2 - basic";
  break;
  case TextProblem.HARD: s="level 3 - advanced";
  break;
  case TextProblem.VERY_HARD: s="level 4 - difficult";
  }
  // draw the name of level
  Font	tempFont = new Font("dialog", Font.BOLD ,14);
  resultG.setFont(tempFont);
  FontMetrics tempFm = resultG.getFontMetrics(tempFont);
  resultG.setColor(Color.white);
  // Clears a white box from one font height above the baseline at 78 down to 3 pixels below it, so
  // a shorter label leaves no trace; with a font height of 17 the box spans y 61 to 81.
  resultG.fillRect(240, 78-tempFm.getHeight(), 160, tempFm.getHeight()+3);
  resultG.setColor(Color.black);
  resultG.drawString(s, 240, 78);
 }
// ..............................................................................................................
 public void processSolveButton(){
  // The first press shows the solution and relabels the button Why?; a second press in the SHOWED
  // state opens the explanation window.
  if (textProblems[curProblem].getState()==TextProblem.GETTING_ANSWER){
   textProblems[curProblem].showSolution();
   solveButton.setLabel("Why?");
   // On slots other than the lesson 0 and 1 ones the button is disabled after showing, so Why
   // cannot be reached there.
   if (!freeLesson) solveButton.setEnabled(false);
   requestFocus();
  }
  else if (textProblems[curProblem].getState()==TextProblem.SHOWED){
   textProblems[curProblem].showWhy(whyImage,whyImageWidth,whyImageHeight);
   whyf.display();
   // askedWhy lowers the penalty that processNextButton charges for skipping.
   askedWhy=true;
  }
 }
// ..............................................................................................................
 public void processRulesButton(){
  // TOO HARD lowers the level by one and disables itself at VERY_EASY.
  changeAppletDificulty(-1);
  playButton.setEnabled(true);
  if (appletDifficulty==TextProblem.VERY_EASY) rulesButton.setEnabled(false);
  requestFocus();
 }
// ..............................................................................................................
 public void processPlayButton(){
  // TOO EASY raises the level by one and disables itself at VERY_HARD.
  this.changeAppletDificulty(1);
  rulesButton.setEnabled(true);
  if (appletDifficulty==TextProblem.VERY_HARD) playButton.setEnabled(false);
  requestFocus();
  }
// ..............................................................................................................
 public void processGameButton(){
  // Clearing justLoaded ends the instructions page, and initResultImage wipes the stars of any
  // earlier run.
  justLoaded=false;
  gameCanvas.setGameStage(FracGame.PAUSE);
  initResultImage();
  appletState=PROBLEMS;
  appletSleepTime=this.gameSleepTime;
  gameButton.setEnabled(false);
  playButton.setEnabled(false);
  rulesButton.setEnabled(false);
  hintButton.setEnabled(true);
  helpButton.setEnabled(true);
  refButton.setEnabled(true);
  exampleButton.setEnabled(true);
  nextButton.setEnabled(true);
  solveButton.setEnabled(true);
  // Resets every lesson's counters so the test grades only this run.
  for (int i=0;i<lessons.length;i++){
  lessons[i].hits=0;
  lessons[i].correctAnswers=0;
  lessons[i].wrongAnswers=0;}
  nextProblem();
  requestFocus();
 }
// ..............................................................................................................
 public void processNextButton(){
  int scorePoints= 0;
  // Skipping costs 3 points if the problem is still unsolved, 2 if the solution was shown, and 1
  // if Why was also read; a skip counts as a wrong answer for the lesson unless the problem was
  // solved and is only waiting to be replaced.
  if (textProblems[curProblem].getState()==TextProblem.GETTING_ANSWER) scorePoints= -3;
  if (textProblems[curProblem].getState()==TextProblem.SHOWED) {
	if (askedWhy) scorePoints= -1;
	else scorePoints=-2;
  }
  // Charges the skip penalty; a solved problem costs nothing.
  gameCanvas.increaseScore(scorePoints);
  if (textProblems[curProblem].getState()!=TextProblem.SOLVED) this.addStar(false);
  // The lost clip plays on every press, solved problem or not.
  soundPlayer.playLostClip();
  this.nextProblem();
  requestFocus();
 }
// ..............................................................................................................
 public void addStar(boolean correct){
  // Star position comes from the lesson counts: in lesson 2 with one correct and no wrong answers,
  // the next win star lands at x 250+30=280, y 90+60=150.
  if (!wrongPainted){
   if (correct) {
    resultG.drawImage(starWin, starFirstX+30*lessons[problemLessonIndexes[curProblem]].correctAnswers,
    starFirstY+30*problemLessonIndexes[curProblem] , this);
    // The new win star covers the first lost star, so one lost star is redrawn after the last:
    // with no correct and two wrong answers, lost stars sit at 250 and 280, the win star covers
    // 250, and a lost star is redrawn at 310.
    if (lessons[problemLessonIndexes[curProblem]].wrongAnswers>0)
	resultG.drawImage(starLost, starFirstX+30*lessons[problemLessonIndexes[curProblem]].correctAnswers+
	30*lessons[problemLessonIndexes[curProblem]].wrongAnswers, 
    starFirstY+30*problemLessonIndexes[curProblem],this);
    lessons[problemLessonIndexes[curProblem]].correctAnswers++;
   }
   else
   {
    resultG.drawImage(starLost, starFirstX+30*lessons[problemLessonIndexes[curProblem]].correctAnswers+
	30*lessons[problemLessonIndexes[curProblem]].wrongAnswers, 
    starFirstY+30*problemLessonIndexes[curProblem] , this);
    lessons[problemLessonIndexes[curProblem]].wrongAnswers++;
    wrongPainted=true;
   }
  }
 }
// ..............................................................................................................
 public synchronized void keyPressed(KeyEvent e) {
  // processAnswer returning false marks a wrong answer: the error window opens, points are taken
  // off and one lost star is drawn.
  if (textProblems[curProblem].getState()==TextProblem.GETTING_ANSWER) {
   if (!textProblems[curProblem].processAnswer(e)) {
    int errorType=textProblems[curProblem].getErrorType();
    int errorCode=textProblems[curProblem].getErrorCode();
    int penaltyPoints=0;
    errorf.setLabel(errorType, errorCode);
    errorf.display(300, 300, 400, 100);
    // penaltyPoints is -5 for a zero denominator, and -1 otherwise.
    if (errorType==FracError.GENERAL && errorCode==FracError.ZERO_DENOMINATOR) penaltyPoints=-5;
    else penaltyPoints= -1;
    gameCanvas.increaseScore(penaltyPoints);
    this.addStar(false);
   }
   else
   if (textProblems[curProblem].getState()==TextProblem.SOLVED){
     this.addStar(true);
     requestFocus();
   }
   else requestFocus();
  }
  else requestFocus();
 }
// ..............................................................................................................
 public synchronized void mouseClicked(MouseEvent e){
  // Only lesson 4 problems, slots 14 to 16, get stars from mouse clicks; wrong clicks on other
  // problems only open the error window.
  if (textProblems[curProblem].getState()==TextProblem.GETTING_ANSWER){
   if (!textProblems[curProblem].processAnswer(e)) {
    errorf.setLabel(textProblems[curProblem].getErrorType(),
    textProblems[curProblem].getErrorCode());
    errorf.display(20, 300, 400, 100);
    if (problemLessonIndexes[curProblem]==4) this.addStar(false);
    requestFocus();
   }
   else{
	// A click that misses both answer buttons is accepted too, so a win star needs the solved state.
	if (problemLessonIndexes[curProblem]==4 && textProblems[curProblem].getState()==TextProblem.SOLVED) this.addStar(true);
	requestFocus();
   }
  }
  else requestFocus();
 }
// ..............................................................................................................
 public synchronized void mouseReleased(MouseEvent e){
  // Lesson 4 problems also receive the mouse release while an answer is being taken; its result is
  // not used here.
  if (problemLessonIndexes[curProblem]==4){
  if (textProblems[curProblem].getState()==TextProblem.GETTING_ANSWER)
   textProblems[curProblem].processAnswer(e);
   requestFocus();
  }
  requestFocus();
 }
// ..............................................................................................................
}
