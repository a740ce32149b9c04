/*
 * Runs a fraction-practice applet in which answers typed into text problems earn points that buy
 * turns in a river game. init builds the game canvas, the two problem objects and the buttons,
 * then starts run. run is a loop that repaints, sleeps appletSleepTime and advances whatever the
 * current appletState needs. The button handlers and run move appletState among loading, problems,
 * game and error, and each button's job follows its current label. The score kept by gameCanvas
 * decides when problem solving stops and the game can start, and keyPressed shares the applet's
 * lock with the problem switch in run.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.KeyEvent;

/*
   Equivalent fractions applet: text problems earn points that are spent on the river game.
   Applet states: 0 loading images, 1 solving problems, 2 playing game, 3 showing image errors.
 */
public class EquiFractions extends FractionApplet{

  /**
   * Counts run ticks while the current problem is SOLVED; nextProblem resets it to 0.
   */
  short congratulationCount; //counting how long the "Good Job" message shows

  /**
   * Game stage saved when GAME RULES is pressed and put back when OK is pressed.
   */
  int lastGameStage;
  /**
   * Passed to gameCanvas.setSleepTime; FASTER and SLOWER move it in steps of 100, which keeps it
   * between 100 and 600.
   */
  int gameSleepTime = 200; //game sleep time in millisecond
  /**
   * Enabled states of the solve, play and game buttons, captured by the GAME RULES press so that
   * OK can restore them.
   */
  boolean solveEnabled,playEnabled,gameEnabled;
  /**
   * Stays true from init until the first START press made with too few points. While it is true,
   * paint shows the introduction instead of problems or the game, though image errors still come
   * first.
   */
  boolean justLoaded;

public  void  init(){
  lessonFrameName = "\"Equivalent Fractions\" lesson";
  exampleFrameName = "\"Equivalent Fractions\" example";
  // Points needed before START opens the game instead of returning to problem solving.
  playingScore = 10;
  tracker = new MediaTracker(this);
  // run() moves LOADING to PROBLEMS once every tracked image has loaded, or to LOADING_ERROR if
  // any failed.
  appletState = LOADING; //loading images sounds

  loadGameImagesSounds();
  // Must run before prepareProblems, because nextProblem reads gameCanvas's score.
  prepareGame();
  buildAppletLayout();
  //setting the buttons
  playButton.setLabel("TOO EASY"); 
  gameButton.setLabel("START");
  playButton.setEnabled(false);
  hintButton.setEnabled(false);
  helpButton.setEnabled(false);
  refButton.setEnabled(false);
  exampleButton.setEnabled(false);
  nextButton.setEnabled(false);
  solveButton.setEnabled(false);
  rulesButton.setEnabled(true);
  gameButton.setEnabled(false);  //cannot play before 10 points
  justLoaded = true;   //allow displaying the introduction

  initAppletFrames();
  prepareProblems();
  // Started only by run, once every image has loaded without error.
  gamer = new Thread(gameCanvas);
  runner = new Thread(this);
  // From here on, run drives loading, problem timing and repainting.
  runner.start();
  requestFocus();

  }

public  void  prepareGame(){
  gameImageWidth = 400;
  gameImageHeight = 400;
  // Offscreen buffer for the river game, handed to RiverWithKra together with the shared image
  // table and sound player.
  gameImage = createImage(gameImageWidth,gameImageHeight);
  gameCanvas =
    new RiverWithKra(gameImage, appletImages, soundPlayer,
                  gameImageWidth, gameImageHeight);
  gameCanvas.setSize(gameImageWidth,gameImageHeight);

  String[] gameImageNames = RiverWithKra.getImageNames();
  addImagesIntoArray(gameImageNames);
  }

 //create all text problems and show the first one
 public  void  prepareProblems(){
  problemImageWidth = 350;
  problemImageHeight = 320;
  problemImage = createImage(problemImageWidth,problemImageHeight);
  // Two problem kinds; nextProblem picks index 0 or 1.
  problemCount = 2;
  textProblems = new TextProblem[problemCount];
  textProblems[0] = new TextProblemFrac1002A(problemImage, appletImages,
                       soundPlayer, problemImageWidth,problemImageHeight, Color.gray);
  textProblems[1]=  new TextProblemFrac1002B(problemImage, appletImages,
                       soundPlayer, problemImageWidth,problemImageHeight, Color.gray);
  // Both problems start at EASY. TOO EASY and TOO HARD later move appletDifficulty and reapply it
  // to every problem.
  appletDifficulty = TextProblem.EASY;
  for(int i = 0;i<problemCount;i++){
     textProblems[i].setDifficultyLevel(appletDifficulty);
    }

  nextProblem();
  }

 public   void  nextProblem(){
  askedWhy = false;
  congratulationCount = 0;
  // Gives 0, 1 or 2. Values 1 and 2 pick problem 0 and value 0 picks problem 1, so problem 0
  // appears about two times in three.
  curProblem = (short)(Math.random()*3);
  if(curProblem>0)curProblem =0;
  else curProblem =1;
  textProblems[curProblem].nextProblem();
  solveButton.setLabel("Solve");
  // Once the score reaches playingScore, every problem button is disabled and only START stays
  // enabled, so the player has to go to the game.
  if(gameCanvas.getScore()>=playingScore){
    helpButton.setEnabled(false);
    hintButton.setEnabled(false);
    refButton.setEnabled(false);
    solveButton.setEnabled(false);
    exampleButton.setEnabled(false);
    nextButton.setEnabled(false);
    playButton.setLabel("SLOWER");
    playButton.setEnabled(false);
    gameButton.setLabel("START");
    gameButton.setEnabled(true);
    }
   requestFocus();
  }

  //create image with double buffering

  public  void  update(Graphics g){
    // Calls paint without clearing first; paint covers the problem area from problemImage, so the
    // screen does not flicker.
    paint(g);
  }
  public  void  paint(Graphics g){
    // Everything is drawn into problemImage first and then copied to problemCanvas in one
    // drawImage at the end.
    Graphics problemG = problemCanvas.getGraphics();
    Graphics os = problemImage.getGraphics();
    // Branches are tried in order: image errors, then the introduction, then problem screens, then
    // the game result screens.
    if(appletState == LOADING_ERROR)
          displayImageErrors(os);
    else if(justLoaded||(appletState==PROBLEMS&&gameCanvas.getGameStage()==FracGame.RULES))
        {
          // The introduction is shown right after loading, and again while the rules are open
          // during problem solving.
          os.setColor(Color.gray);
          os.fillRect(0,0,problemImageWidth,problemImageHeight);
          os.setColor(Color.yellow);
          os.setFont(new Font("dialog", Font.PLAIN, 14));
          os.drawString("TO PLAY THE GAME YOU FIRST HAVE TO ", 50,20);
          os.drawString("EARN 10 POINTS BY SOLVING PROBLEMS.",50,40);
          os.setColor(Color.green);
          os.drawString("Press RULES for the details about points.",50,70);
          os.setColor(Color.yellow);
          os.drawString("WHEN SOLVING A PROBLEM",50,100);
          os.setColor(Color.green);
          os.drawString("Use the keyboard to type in the answers.",50,130);
          os.drawString("For help press HINT or HELP.",50,145);
          os.drawString("For more help press LESSON or EXAMPLE.",50,160);
          os.drawString("If you cannot solve the problem,",50,190);
          os.drawString("You may press SOLVE to see the result.",50,205);
          os.drawString("It is a good idea to press WHY after SOLVE",50,220);
          os.drawString("to read the explanation.",50,235);
          os.setColor(Color.yellow);
          os.drawString("WHEN PLAYING A GAME",50,265);
          os.setColor(Color.green);
          os.drawString("Use the keyboard ARROW keys to move Fifi.",50,290);
        }
    else if(appletState ==PROBLEMS){
        //texts
        textProblems[curProblem].display();
        displayScore(os);
        // display is called again in each branch below. The solved branch then adds a happy face
        // and, while the score is below playingScore, a congratulation line.
        if(textProblems[curProblem].getState()==TextProblem.SOLVED){
          textProblems[curProblem].display();
          displayScore(os);
          Congratulations.drawHappyFace(os,10,260,40,Color.yellow);

          if(gameCanvas.getScore()<playingScore)
               os.drawString(Congratulations.getText(),100,300);
        }
        else if(gameCanvas.getScore()>=playingScore)
            displayGameInstruction(os);
        else{
          textProblems[curProblem].display();
          displayScore(os);
        }
      }
     else if(appletState==GAME)//playing game
           if(gameCanvas.getGameStage()==FracGame.WON)
	     {//victory messages
               // WON screen of three colored bands with messages, redrawn on every repaint while
               // the stage stays WON.
               os.setColor(Color.gray);
               os.fillRect(0,0,problemImageWidth,problemImageHeight);
    
               os.setColor(Color.green);
               os.fillOval(10,20,problemImageWidth-20,50);

               os.setColor(Color.pink);
               os.fillOval(20,100,problemImageWidth-40,40);

               os.setColor(Color.cyan);
               os.fillOval(20,160,problemImageWidth-40,40);

               os.setColor(Color.white);
               os.setFont(new Font("courier",Font.BOLD,20));
               os.drawString("CONGRATULATIONS !!!",50,50);

               os.setColor(Color.red);
               os.setFont(new Font("courier", Font.BOLD, 18));
               os.drawString("YOU WON THE GAME !!!",50,125);

               os.setColor(Color.blue);
               os.setFont(new Font("dialog", Font.PLAIN,14));
               os.drawString("PRESS START TO PLAY AGAIN !",50,185);

               Congratulations.drawHappyFace(os,10,240,40,Color.yellow);
               displayScore(os);
	     }
        else if(gameCanvas.getGameStage()==FracGame.LOST)//drawing defeat message
	     {
               os.setColor(Color.gray);
               os.fillRect(0,0,problemImageWidth,problemImageHeight);
               FracError.drawSadFace(os,95,30,50, Color.yellow);

               os.setFont(new Font("courier", Font.BOLD, 20));
               os.setColor(Color.white);
               os.drawString("SORRY!",185,60);

               os.drawString("YOU LOST THE GAME!",50,150);
               os.setColor(Color.green);
               os.fillOval(20,200,problemImageWidth-40,60);;
               os.setFont(new Font("dialog", Font.PLAIN, 14));
               os.setColor(Color.gray);
	 
               // run moves scrollTextX 10 pixels left on each tick during LOST, so the long hint
               // scrolls across the green band.
               if(gameCanvas.getScore()<playingScore)//Press START to earn more points
                 os.drawString("You CAN PLAY AGAIN !!! Press START to earn some more points . Press SLOWER if too fast!!!!",scrollTextX,235);
               else
                os.drawString("Press START to play again.  Press SLOWER if too fast!!!!",scrollTextX,235);
                 // Runs in both cases, because it follows the if-else rather than belonging to it.
                 displayScore(os);
             }
     else 
       displayGameInstruction(os);

  // Each paint obtains new Graphics objects, so both are disposed here.
  problemG.drawImage(problemImage, 0, 0, this);
  problemG.dispose();
  os.dispose();
  }  //end of draw

  /**
   * Used during problems once enough points are earned, and in GAME for any stage other than WON
   * or LOST, such as NEWGAME. The START line is drawn only in the problems state.
   */
  public  void  displayGameInstruction(Graphics os){
     os.setColor(Color.gray);
     os.fillRect(0,0,problemImageWidth,problemImageHeight);
     os.setColor(Color.yellow);
     os.setFont(new Font("dialog", Font.PLAIN, 14));
     os.drawString("Jump up the river on the floating ice",50,50);
     os.drawString("to reach the ship.",50,70);
     os.drawString("But watch out!!! The ice melts!",50,90);
     os.drawString("And keep away from the river banks...",50,110);

     os.drawString("Use the keyboard ARROW keys to move Fifi.",50,140);

     os.drawString("You have to PAY 5 POINTS each time",50,180);
     os.drawString("you play a game",50,200);

     os.drawString("The ONLY WAY TO EARN POINTS is to ",50,240);
     os.drawString("solve more problems.",50,260);

     if(appletState==PROBLEMS){
      os.setColor(Color.green);
      os.drawString("PRESS START TO PLAY THE GAME",50,290);
      }
    displayScore(os);
   }

  public  void  displayScore(Graphics os){
  os.setColor(Color.green);
  os.setFont(new Font("dialog", Font.BOLD, 14));
  // A negative score is drawn from x 20 instead of 10.
  if(gameCanvas.getScore()<0)
    os.drawString("SCORE: "+gameCanvas.getScore(),20,320);
  else
    os.drawString("SCORE: "+gameCanvas.getScore(),10,320);
   }  

  /**
   * init has already created runner and gamer, so an ordinary start resumes both; the null checks
   * build new threads only when one is missing.
   */
  public  void  start(){
  if(runner == null){
    runner = new Thread(gameCanvas);
    runner.start();
    }
  else runner.resume();

  // Before loading completes (LOADING) the thread is left unstarted; run() starts it at the end of
  // loading.
  if(gamer == null){
    gamer = new Thread(gameCanvas);
    if(appletState!=LOADING)
       gamer.start();
    }
    else gamer.resume();
  }

  /**
   * Suspends both threads; start resumes them.
   */
  public  void  stop(){
   gamer.suspend();
   runner.suspend();
  }

  public  void  destroy(){
   runner.stop();
   gamer.stop();
  }

  /**
   * Each pass repaints, sleeps appletSleepTime ms, then advances the current appletState. The loop
   * never exits on its own; destroy stops the thread.
   */
  public  void  run(){
  while(true) {
    repaint();
    try {Thread.sleep(appletSleepTime);
         }
     catch (InterruptedException e) {}

    if(appletState == LOADING){//loading images and sounds
      // checkAll(true) starts loading any image not yet loading and returns true only when every
      // tracked image has finished, whether it succeeded or failed.
      if(tracker.checkAll(true)){
            if(tracker.isErrorAny()){
                    appletState = LOADING_ERROR;
                    // Tracker IDs 0 to imagesCount-1 are checked one by one, and each failure
                    // marks imageErrors at the same index. The state then stays LOADING_ERROR, and
                    // every repaint shows the errors.
                    for(int i=0;i<imagesCount;i++)
                      if(tracker.isErrorID(i))
                        imageErrors[i]= true;
                    }
          else {
                  // The images are then stored in appletImages by name, the game is initialised
                  // and its thread started, and the tick slows to 500 ms.
                  try {tracker.waitForAll();}catch(Exception e){}
                  for(int i=0;i<imagesCount;i++){
                    appletImages.put(imageNames[i],appletImageArray[i]);
                    }
                  gameButton.setEnabled(true);
                  appletState = PROBLEMS;
                  appletSleepTime = 500;
                  gameCanvas.initGame();
                  gamer.start();
              }
         }
      }   
   else if(appletState == PROBLEMS){
      //DISPLAING: one problem with text just loaded, start timing
      if(textProblems[curProblem].getState()==TextProblem.DISPLAING){
        // A freshly shown problem switches to GETTING_ANSWER on the next tick. Its timer starts
        // then, and from then on keyPressed accepts answers for it.
        textProblems[curProblem].setState(TextProblem.GETTING_ANSWER);
        textProblems[curProblem].startTiming();
       }
     else if(textProblems[curProblem].getState() == TextProblem.SOLVED){
        congratulationCount++;
        // The happy face stays for four ticks before the next problem: about 0.8 s with
        // appletSleepTime 200, or about 2 s at 500.
        if(congratulationCount>3){
          // The applet's lock keeps keyPressed from reading a half-switched problem.
          synchronized(this){
            nextProblem();
            }
          }
        }
      } 
   else if(appletState == GAME)//playing game
      if(gameCanvas.getGameStage()==FracGame.LOST){
              // While LOST, the tick is 200 ms and the hint moves 10 pixels per tick. Starting at
              // 50, it passes -700 (twice problemImageWidth) after 76 ticks, about 15 s, and
              // restarts at 50.
              appletSleepTime = 200;
              scrollTextX -=10;
              if(scrollTextX<-2*problemImageWidth)scrollTextX = 50;
              // Above playingScore the problem buttons return along with START. At or below it
              // only START is enabled, and pressing it plays again at exactly playingScore or
              // returns to problems below it.
              if(gameCanvas.getScore()>playingScore)
                enableButtons();
             else
               gameButton.setEnabled(true);
           }
       else 
           if(gameCanvas.getGameStage()==FracGame.WON){
               // After a win, START and all the problem buttons are enabled again.
               gameButton.setEnabled(true);
               enableButtons();
               appletSleepTime = 200;
              }
    } /// loop forever....
  }

 /**
  * The rules button's job follows its label: GAME RULES opens the rules, OK closes them, and
  * during a game it acts as FASTER.
  */
 public  void  processRulesButton(){
  if(rulesButton.getLabel().equals("GAME RULES")){
    // The current stage and button states are saved before the buttons are disabled, so that OK
    // can put them back.
    lastGameStage = gameCanvas.getGameStage();
    solveEnabled = solveButton.isEnabled();
    playEnabled = playButton.isEnabled();
    gameEnabled = gameButton.isEnabled();
    hintButton.setEnabled(false);
    helpButton.setEnabled(false);
    nextButton.setEnabled(false);
    solveButton.setEnabled(false);
    playButton.setEnabled(false);
    gameButton.setEnabled(false);
    // RULES makes paint show the introduction text.
    gameCanvas.setGameStage(FracGame.RULES);
    rulesButton.setLabel("OK");
   }
  else if(rulesButton.getLabel().equals("OK")){
    // Restores only what was enabled before; hint, help and next follow the saved solve state. The
    // ref and example buttons are neither disabled nor restored here.
    if(playEnabled)
       playButton.setEnabled(true);
    if(gameEnabled)
      gameButton.setEnabled(true);
    gameCanvas.setGameStage(lastGameStage);
    if(solveEnabled){
      hintButton.setEnabled(true);
      helpButton.setEnabled(true);
      nextButton.setEnabled(true);
      solveButton.setEnabled(true);
      }
    rulesButton.setLabel("GAME RULES");
   }
  else if(rulesButton.getLabel().equals("FASTER")){
     playButton.setEnabled(true);
     // Each press takes 100 ms off the game tick. When the result falls below 200, FASTER is
     // disabled and the value is held at 100: 300 goes to 200 and FASTER stays enabled, while 200
     // goes to 100 and FASTER is disabled.
     gameSleepTime -=100;
     if(gameSleepTime<200){
        rulesButton.setEnabled(false);
        gameSleepTime = 100;
       }
      gameCanvas.setSleepTime(gameSleepTime);
   }
  requestFocus();
  }

  public  void  processPlayButton(){
  // TOO EASY raises the difficulty for both problem kinds, enables TOO HARD, and disables itself
  // at VERY_HARD.
  if(playButton.getLabel().equals("TOO EASY")){
    gameButton.setEnabled(true);
    appletDifficulty++;
    if(appletDifficulty ==TextProblem.VERY_HARD)
       playButton.setEnabled(false);
    for(int i = 0;i<problemCount;i++){
     textProblems[i].setDifficultyLevel(appletDifficulty);
    }
  }
 else if(playButton.getLabel().equals("SLOWER")){
      rulesButton.setEnabled(true);
      // Each press adds 100 ms. SLOWER is disabled once the tick exceeds 500, so 600 is the
      // slowest setting.
      gameSleepTime +=100;
      if(gameSleepTime>500)
        playButton.setEnabled(false);
      gameCanvas.setSleepTime(gameSleepTime);
    }
    requestFocus();
  }
     public  void  processGameButton(){
  // START returns to problems while the score is below playingScore; otherwise it spends 5 points
  // and begins a game.
  if(gameButton.getLabel().equals("START")){
    if(gameCanvas.getScore()<playingScore){
      // Hides the introduction for good and pauses the game while problems are being solved.
      justLoaded = false;
      gameCanvas.setGameStage(FracGame.PAUSE);
      appletState = PROBLEMS;
      appletSleepTime =200;
      gameButton.setLabel("TOO HARD");
      playButton.setLabel("TOO EASY");
      rulesButton.setLabel("GAME RULES");
      // Each difficulty button stays enabled only while a step in its direction remains.
      if(appletDifficulty ==TextProblem.VERY_EASY)
         gameButton.setEnabled(false);
      if(appletDifficulty ==TextProblem.VERY_HARD)
         playButton.setEnabled(false);
       else
         playButton.setEnabled(true);

      enableButtons();
      }
    else{
      // For example, a score of 12 becomes 7, which is below playingScore, so the next START after
      // this game returns to problems.
      gameCanvas.increaseScore(-5);
      gameCanvas.setSleepTime(gameSleepTime);
      gameButton.setLabel("START");
      gameButton.setEnabled(false);
      playButton.setLabel("SLOWER");
      rulesButton.setLabel("FASTER");
      // Uses the same limits as the FASTER and SLOWER handlers, so a speed carried over from an
      // earlier game keeps the right button disabled.
      if(gameSleepTime<200)
           rulesButton.setEnabled(false);
      else rulesButton.setEnabled(true);
      if(gameSleepTime>500)
        playButton.setEnabled(false);
      else playButton.setEnabled(true);

      hintButton.setEnabled(false);
      helpButton.setEnabled(false);
      refButton.setEnabled(false);
      exampleButton.setEnabled(false);
      nextButton.setEnabled(false);
      solveButton.setEnabled(false);
      // NEWGAME shows the game instructions. Key input reaches the game only in PLAYING.
      gameCanvas.setGameStage(FracGame.NEWGAME); //show instructions
      pauseScrollCount = 0;
      appletState = GAME;
      // The game state runs on a 500 ms tick until run sees WON or LOST and lowers it to 200.
      appletSleepTime = 500;
      }
   }
  else if(gameButton.getLabel().equals("TOO HARD")){
        // TOO HARD lowers the difficulty, enables TOO EASY, and disables itself at VERY_EASY.
        playButton.setEnabled(true);
        appletDifficulty--;
        if(appletDifficulty ==TextProblem.VERY_EASY)
          gameButton.setEnabled(false);
         for(int i = 0;i<problemCount;i++){
           textProblems[i].setDifficultyLevel(appletDifficulty);
          }
        }
  requestFocus();
  }

  /**
   * Enables the seven problem and rules buttons but not the play or game buttons, whose state the
   * callers set according to their labels.
   */
  public  void  enableButtons(){
   hintButton.setEnabled(true);
   helpButton.setEnabled(true);
   refButton.setEnabled(true);
   exampleButton.setEnabled(true);
   nextButton.setEnabled(true);
   solveButton.setEnabled(true);
   rulesButton.setEnabled(true);
   }
  //passing key events to textProblems or gameCanvas
  public synchronized void  keyPressed(KeyEvent e){
    // During PLAYING all keys go to the game. Otherwise a key counts as an answer only while
    // a problem is being solved and the score is below playingScore.
    if(gameCanvas.getGameStage() ==FracGame.PLAYING){
       gameCanvas.processKeyInput(e);
      requestFocus();
      }
    else if(textProblems[curProblem].getState() ==TextProblem.GETTING_ANSWER    //solving
          && gameCanvas.getScore()<playingScore){
      // processAnswer returns false for a mistake; the error frame then names the mistake and
      // points are deducted.
      if(!textProblems[curProblem].processAnswer(e)){
          //put up error message
          int errorType = textProblems[curProblem].getErrorType();
          int errorCode = textProblems[curProblem].getErrorCode();
          int penaltyPoints = 0;

          errorf.setLabel(errorType,errorCode);
          // The frame appears at 300,300 and is 420 by 130, because FracError.display adds 20 and
          // 30 to the size given.
          errorf.display(300,300,400,100);
          // A zero denominator costs 5 points; every other error costs 1.
          if(errorType==FracError.GENERAL&&errorCode==FracError.ZERO_DENOMINATOR)penaltyPoints =-5;
             else penaltyPoints =-1;
          gameCanvas.increaseScore(penaltyPoints);
        }
        else if(textProblems[curProblem].getState() ==TextProblem.SOLVED){
               // Each solved problem earns 2 points, so five problems solved from zero without
               // mistakes reach playingScore.
               gameCanvas.increaseScore(2);
               requestFocus();
               }
              else requestFocus();
       }
     else
        requestFocus();
       }
}
