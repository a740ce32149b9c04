/*
 * Runs a stair-climbing game drawn into an off-screen image: initGame builds the stair outline and
 * fetches the pictures, setGameStage prepares the hero and monster for each stage, and
 * increaseScore turns point changes into steps up or down. A background loop in run ticks every
 * sleepTime milliseconds, asks for a repaint, slides the stairs toward the bottom-right corner and
 * advances the hero and monster animation state machines. paint picks a backdrop and sprite sizes
 * by stage and then copies gameImage to the screen. The loop's updates and paint share every
 * position and animation field, and both hold this object's lock while they use them.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

/**
 * Fields such as gameStage, score, gameG, gameImage, gameImageWidth, gameImageHeight,
 * appletImages, soundPlayer and missingImages, and the stage constants NEWGAME, PLAYING, WON,
 * LOST, PAUSE, RULES and LOADING, are not declared here and come from FracGame.
 */
public class FallingStepsGame extends FracGame {
    
  //IMAGE NAMES:
  static String brickWallName = "BrickWal.gif";
  static String brickHoleName = "BrickHol.gif";
  static String appleBranchName = "ApBranch.gif";
  static String appleName = "Apple.gif";
  static String jumpingMonsterName = "MonsJump.gif";
  static String standingMonsterName = "MonsStand.gif";
  static String walk1MonsterName = "MonsWalk1.gif";
  static String walk2MonsterName = "MonsWalk2.gif";
  static String boyStandName = "boyStand.gif";
  static String boyJump1Name = "boyJump1.gif";
  static String boyWalk1Name = "boyWalk1.gif";
  static String boyWalk2Name = "boyWalk2.gif";
  static String boyWalk3Name = "boyWalk3.gif";
  static String boyWalk4Name = "boyWalk4.gif";
  static String boyTalk1Name = "boyTalk1.gif";
  static String boyTalk2Name = "boyTalk2.gif";
  static String boyTalk3Name = "boyTalk3.gif";
    
  /**
   * Sky colour; initGame sets it to blue, and prepareGameImage fills the triangle above the stair
   * diagonal with it.
   */
  Color backColor;
  
  //GAME TEXT LINES
  static String[] newGameDisplayLines = new String[9];    
  
  
  //GAME IMAGES
  Image brickWall;
  Image brickHole;
  Image appleBranch;
  Image fruit; 
  Image jumpingMonster;
  Image standingMonster;
  Image walk1Monster;
  Image walk2Monster; 
  Image boyStand;
  Image boyJump1;
  Image boyTalk1, boyTalk2, boyTalk3;
  Image boyWalk1, boyWalk2, boyWalk3, boyWalk4;
  
  //IMAGES ADDITIONAL PARAMETERS
  int brickWidth = 80;
  int brickHeight = 30;
  /**
   * Tick counter that run keeps in the cycle 1, 2, 0; the stairs shift only on ticks where it
   * equals stairsFrequency.
   */
  int runCount;
  /**
   * With the value 2 the counter reaches it once every three ticks, so the stairs move one pixel
   * every 3 × 400 ms = 1.2 s and one full 20-pixel step every 24 s.
   */
  int stairsFrequency = 2;    //  # of runs per 1 pixel move of the stairs
  int sleepTime = 400;        // timer duration for run() method.  
  
  //STAIRS 
  int[] stairsX = new int[41];
  /**
   * The 41 outline points alternate horizontal and vertical edges, so step s is the corner at
   * index 2s; with stepX = stepY = 20 that corner starts at (20s, 20s).
   */
  int[] stairsY = new int[stairsX.length];
  int stepX = 20;
  int stepY = 20;
  int stairsTopX;
  int stairsTopY;
  int stairsBottomX;
  int stairsBottomY;
  int stairsLastStep;
  /**
   * Goal line near the top: a step corner above it ends the game, as WON when the hero lands there
   * or LOST when the monster does; initGame sets it to 2 × brickHeight = 60.
   */
  int winningY;
  
  //NEW GAME TEXT DISPLAY 
  int newGameCurLine, lastWordIndex, firstWordIndex, writeToIndex;
  int scrollTextX;
  /**
   * Apple position on the WON, LOST and intro screens; the end animations move it toward the hero
   * or the monster.
   */
  int wonAppleX, wonAppleY;    
  
  //HERO:
  Image hero;
  int heroStep; //step # heroStand at
  int heroNextStep;
  int heroX, heroY, heroFallX;
  int heroWidth = 80;
  int heroHeight = 80;
  /**
   * State of the hero state machine in moveHero, one of the HERO_ values; heroAnimCount is the
   * frame within that state, and each state resets or wraps it itself.
   */
  int heroAnimState;
  int heroAnimCount;
  final static int 
    HERO_STILL = 0,
    HERO_UP = 1,
    HERO_DOWN = 2,
    HERO_WON = 3,
    HERO_IN_HOLE = 4,
    HERO_NEW_GAME = 5,
    HERO_TALK = 6;
    
  //MONSTER:
  Image monster;
  int monsterStep;
  int monsterFrequency = 6; //  number of runs while stairs move before monster moves
  /**
   * Ticks counted in MONSTER_STILL toward monsterFrequency; setGameStage leaves it as it is, so a
   * new climb can continue a partial count.
   */
  int monsterCount;
  int monsterX;
  int monsterY;
  int monsterWidth = 70;
  int monsterHeight = 70;
  int monsterAnimState;
  int monsterAnimCount;
  final static int 
    MONSTER_NONE = 0,
    MONSTER_STILL = 1,
    MONSTER_UP = 2,
    MONSTER_DOWN = 3,
    MONSTER_WON = 4, //really lost
    MONSTER_NEW_GAME = 5;

  /**
   * initGame looks up each of these 17 names in appletImages under its upper-case form, so the
   * table's keys must be upper case.
   */
  static String[] imageNames = new String[17];
  static
  {  
    imageNames[0] = brickWallName;
    imageNames[1] = brickHoleName;
    imageNames[2] = appleBranchName;
    imageNames[3] = appleName;
    imageNames[4] = jumpingMonsterName;
    imageNames[5] = standingMonsterName;
    imageNames[6] = walk1MonsterName;
    imageNames[7] = walk2MonsterName;
    imageNames[8] = boyStandName;
    imageNames[9] = boyJump1Name;
    imageNames[10] = boyTalk1Name;
    imageNames[11] = boyTalk2Name;
    imageNames[12] = boyTalk3Name;
    imageNames[13] = boyWalk1Name;
    imageNames[14] = boyWalk2Name;
    imageNames[15] = boyWalk3Name;
    imageNames[16] = boyWalk4Name;
  }

  static
  {  //Story line for the new game display
    // Trailing spaces matter: displayNewGameText reveals one space-ended chunk per repaint, so
    // each extra trailing space adds one more repaint showing the whole line before the next line
    // starts.
    newGameDisplayLines[0] = "HI, my name is Fifi.  ";
    newGameDisplayLines[1] = "You have to help me climb the stairs   ";
    newGameDisplayLines[2] = "and to get the apple before    ";
    newGameDisplayLines[3] = "the Monster gets it.  ";
    newGameDisplayLines[4] = "Every time you earn a point,   ";
    newGameDisplayLines[5] = "I will jump one step up.   ";
    newGameDisplayLines[6] = "The Monster waits for your penalty points.  ";
    newGameDisplayLines[7] = "And now... I really want an apple!   ";
    newGameDisplayLines[8] = "Press PLAY to start the game.   ";
  }
    //end static

  
  public FallingStepsGame(Image gameImage, Hashtable appletImages, FracSoundPlayer soundPlayer, int gameW, int gameH)
  {
    super(gameImage, appletImages, soundPlayer, gameW, gameH); 
  } 

  /**
   * Returns the static array field itself, so writing into the result changes the list for every
   * game.
   */
  public static String[] getImageNames() 
  {
    return imageNames;
  }

  //sets up the stairs and picks up the game images
  public void initGame() 
  {
// initialize data defining the stairs
// stairsX and stairsY arrays are filled with coordinates later
    stairsTopX = 0;
    stairsTopY = 0;
    // The hole column is the rightmost brick width, and its top sits four brick heights above the
    // bottom edge; for a 400-pixel-high image that is 400 − 120 = 280.
    stairsBottomX = gameImageWidth - brickWidth;
    stairsBottomY = gameImageHeight - 4 * brickHeight;
    winningY = 2 * brickHeight;
    // With 41 points, 41 / 2 = 20 and that step's corner is index 40, so the clamps in
    // increaseScore keep step × 2 inside the arrays.
    stairsLastStep = stairsX.length / 2;
    // Needs stairsTopX and stairsTopY set first, since the outline is built from that corner.
    initStairs();
    
    backColor = Color.blue; 
    setBackground(backColor);
    
    // Each lookup uses the upper-case file name as the key; an absent key leaves the field null
    // for the checks below.
    if (appletImages.containsKey(brickWallName.toUpperCase()))
      brickWall = (Image)appletImages.get(brickWallName.toUpperCase());
    if (appletImages.containsKey(brickHoleName.toUpperCase()))
      brickHole = (Image)appletImages.get(brickHoleName.toUpperCase());
    if (appletImages.containsKey(appleName.toUpperCase()))
      fruit = (Image)appletImages.get(appleName.toUpperCase());
    if (appletImages.containsKey(appleBranchName.toUpperCase()))
      appleBranch = (Image)appletImages.get(appleBranchName.toUpperCase());
    if (appletImages.containsKey(jumpingMonsterName.toUpperCase()))
      jumpingMonster = (Image)appletImages.get(jumpingMonsterName.toUpperCase());
    if (appletImages.containsKey(standingMonsterName.toUpperCase()))
      standingMonster = (Image)appletImages.get(standingMonsterName.toUpperCase());
    if (appletImages.containsKey(walk1MonsterName.toUpperCase()))
      walk1Monster = (Image)appletImages.get(walk1MonsterName.toUpperCase());
    if (appletImages.containsKey(walk2MonsterName.toUpperCase()))
      walk2Monster = (Image)appletImages.get(walk2MonsterName.toUpperCase());
    
    if (appletImages.containsKey(boyStandName.toUpperCase()))
      boyStand = (Image)appletImages.get(boyStandName.toUpperCase());
    if (appletImages.containsKey(boyJump1Name.toUpperCase()))
      boyJump1 = (Image)appletImages.get(boyJump1Name.toUpperCase());
    if (appletImages.containsKey(boyTalk1Name.toUpperCase()))
      boyTalk1 = (Image)appletImages.get(boyTalk1Name.toUpperCase());
    if (appletImages.containsKey(boyTalk2Name.toUpperCase()))
      boyTalk2 = (Image)appletImages.get(boyTalk2Name.toUpperCase());
    if (appletImages.containsKey(boyTalk3Name.toUpperCase()))
      boyTalk3 = (Image)appletImages.get(boyTalk3Name.toUpperCase());
    if (appletImages.containsKey(boyWalk1Name.toUpperCase()))
      boyWalk1 = (Image)appletImages.get(boyWalk1Name.toUpperCase());
    if (appletImages.containsKey(boyWalk2Name.toUpperCase()))
      boyWalk2 = (Image)appletImages.get(boyWalk2Name.toUpperCase());
    if (appletImages.containsKey(boyWalk3Name.toUpperCase()))
      boyWalk3 = (Image)appletImages.get(boyWalk3Name.toUpperCase());
    if (appletImages.containsKey(boyWalk4Name.toUpperCase()))
      boyWalk4 = (Image)appletImages.get(boyWalk4Name.toUpperCase());
    
    // Each null image adds a space and its upper-case name to missingImagesString, so missing wall
    // and apple pictures add " BRICKWAL.GIF APPLE.GIF".
    if (brickWall == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += brickWallName.toUpperCase();
    }
    if (brickHole == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += brickHoleName.toUpperCase();
    }
    if (appleBranch == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += appleBranchName.toUpperCase();
    }
    if (fruit == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += appleName.toUpperCase();
    }
    if (jumpingMonster == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += jumpingMonsterName.toUpperCase();
    }
    if (standingMonster == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += standingMonsterName.toUpperCase();
    }
    if (walk1Monster == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += walk1MonsterName.toUpperCase();
    }
    if (walk2Monster == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += walk2MonsterName.toUpperCase();
    }
    if (boyStand == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyStandName.toUpperCase();
    }
    if (boyJump1 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyJump1Name.toUpperCase();
    }
    if (boyTalk1 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyTalk1Name.toUpperCase();
    }
    if (boyTalk2 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyTalk2Name.toUpperCase();
    }
    if (boyTalk3 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyTalk3Name.toUpperCase();
    }
    if (boyWalk1 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyWalk1Name.toUpperCase();
    }
    if (boyWalk2 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyWalk2Name.toUpperCase();
    }
    if (boyWalk3 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyWalk3Name.toUpperCase();
    }
    if (boyWalk4 == null) {
      missingImages = true;
      missingImagesString += " ";
      missingImagesString += boyWalk4Name.toUpperCase();
    }
    
    // NEWGAME starts only when every image was found.
    if (!missingImages) 
      setGameStage(NEWGAME);
  }

// builds the zig-zag outline of the stairs starting from the top corner
  private void initStairs()
  {  
    // Starts again from the fixed top corner, so calling it again discards any sliding run has
    // applied.
    stairsX[0] = stairsTopX;
    stairsY[0] = stairsTopY;
    for (int i = 1; i < stairsX.length; ++i )
    {
      // Odd points step right by stepX and even points step down by stepY, giving (0,0), (20,0),
      // (20,20), (40,20) and so on up to (400,400) at index 40.
      if (i % 2 == 1)
        stairsX[i] = stairsX[i - 1] + stepX;
      else 
        stairsX[i] = stairsX[i - 1];
      if (i % 2 == 0)
        stairsY[i] = stairsY[i - 1] + stepY;
      else 
        stairsY[i] = stairsY[i - 1];
    }
  }

//set different elements of game here  
  public void setGameStage(int stage)
  {
    // Sets each stage's sprites, animation states and positions, then records the stage, so the
    // loop's next tick runs the new state machines.
    switch (stage)
    {
      case NEWGAME:
        // Resetting the reveal indices makes the story start again from its first line and first
        // word.
        newGameCurLine = 0;
        lastWordIndex = 0;
        firstWordIndex = 0;
        writeToIndex = 0;
        monster = standingMonster;
        hero = boyStand;
        monsterAnimCount = 0;
        monsterAnimState = MONSTER_NEW_GAME;
        heroAnimCount = 0;
        heroAnimState = HERO_NEW_GAME;
        // The hero starts at the right edge, and HERO_NEW_GAME walks it left 20 pixels per tick.
        heroX = gameImageWidth;
        wonAppleX = 130;   //x of apple after winning
        wonAppleY = 90;    //y  
        break;
      case PLAYING:       
        // Score and positions are reset only when play starts from the intro; otherwise PLAYING is
        // entered with the current state.
        if ((heroAnimState == HERO_NEW_GAME) || 
            (heroAnimState == HERO_TALK))
        {
        score = 0;
       hero = boyStand;
       // The hero is put on step 15 but starts in the hole animation, so it bobs at the bottom
       // corner until the first positive points make it jump to step 14.
       heroStep = 15;
       heroAnimState = HERO_IN_HOLE;
       heroAnimCount = 0;
       monster = standingMonster;
       monsterStep = 18; 
       // MONSTER_NONE pins monsterStep to 14 on every tick, so the 18 set here is replaced on the
       // first tick.
       monsterAnimState = MONSTER_NONE;
       monsterAnimCount = 0;
       }
       break;
      case WON:
        // The hero walks in from the right edge toward the apple, and the monster is sent back to
        // its ground walk, which WON does not draw.
        soundPlayer.playGameWonClip();
        scrollTextX = 20;
       hero = boyStand;
       heroX = gameImageWidth;
       heroAnimState =  HERO_WON;
       heroAnimCount = 0;
       monsterAnimState = MONSTER_NONE;
       wonAppleX = 130;   //x of apple after winning
       wonAppleY = 90;    //y  
       break;
      case LOST:
        // The monster walks in from the right edge; the hero keeps animating in the hole, but the
        // LOST screen draws only the monster and the apple.
        soundPlayer.playGameLostClip();
        scrollTextX = 20;
       monster = standingMonster;
       monsterX = gameImageWidth;
       monsterAnimState = MONSTER_WON;
       monsterAnimCount = 0;
       heroAnimState = HERO_IN_HOLE;
       heroAnimCount = 0;
       wonAppleX = 130;   //x of apple after winning
       wonAppleY = 90;    //y  
       break;
      default:
        break;
    }
    gameStage = stage;
  }
//end setGameStage(int)
  
  public int getScore()
  {
    return score;
  }  
  
// negative score moves the monster, otherwise the hero moves
  public int increaseScore(int points)
  {  if (gameStage == PLAYING)
     {
     // The running total decides who moves: while it stays negative every change moves the
     // monster, otherwise the hero; e.g. score 2 with points −3 gives −1, so the monster climbs
     // three steps and the hero stays.
     score += points;
     if (score < 0)   //Monster moves
     {
      // Lower step numbers are higher on screen, so negative points lower monsterStep and move the
      // monster up; the result is clamped to 1..stairsLastStep.
      monsterStep += points;    //move monster down
      if ( monsterStep > stairsLastStep)
      {  monsterStep = stairsLastStep;
      }
      if (monsterStep < 1)
      { monsterStep = 1;
      }
      if (points < 0)   //animate monster
      {   if (stairsY[monsterStep*2] < stairsBottomY)
          { monsterAnimCount = 0;
            monsterAnimState = MONSTER_UP;  //jump up one step    
          }
      }  
      else if (points > 0)
      {   monsterAnimCount = 0;
          monsterAnimState = MONSTER_DOWN;  //fall down one step   
      }  
     }
     else  // hero moves
     {  monsterAnimState = MONSTER_NONE;
        monsterAnimCount = 0;
        // Subtracting moves the hero up for positive points; e.g. step 15 with 2 points becomes
        // 13, then the clamp keeps it within 1..stairsLastStep.
        heroStep -= points;    //move hero up
        if ( heroStep > stairsLastStep)
        {  heroStep = stairsLastStep;
        }
        if (heroStep < 1)
        { heroStep = 1;
        }
        if (points > 0)   //animate hero
        {  if (stairsY[heroStep * 2] < stairsBottomY) 
           { heroAnimCount = 0;  
             heroAnimState = HERO_UP; //jump up on one step
           }
        }  
        else if (points < 0)
        {
          // A hero already in the hole gets no falling animation; only its step number changes.
          if (heroAnimState != HERO_IN_HOLE)
          { heroAnimCount = 0;  
            heroAnimState = HERO_DOWN;  //fall one step down
          }  
        }   
     }
     }
   return score;
  }  

  /**
   * Background loop with no exit condition: an interrupted sleep is ignored, the repaint is
   * requested outside the lock, and the state changes run inside it.
   */
  public void run()
  {
    while (true)
    {
      try
      {
        Thread.sleep(sleepTime);   
      }
      catch (InterruptedException e)
      {
      }
      repaint(); 
      synchronized (this)
      {   
        runCount++;
        if (runCount > stairsFrequency)
        {
          runCount = 0;
        }
        // In NEWGAME and LOST both sprites animate, in WON only the hero.
        if (gameStage == NEWGAME)
        {
          moveHero();
          moveMonster();
        }
        if (gameStage == WON) 
        {
          moveHero();
        }
        if (gameStage == LOST) 
        {
          moveHero();
          moveMonster();
        }
        if (gameStage == PLAYING) 
        {
          if (runCount == stairsFrequency)
          {
            // After 20 one-pixel shifts the outline has moved exactly one step, so it is rebuilt
            // at its origin and both step numbers rise by one: the shifted corner 2s at (20s+20,
            // 20s+20) equals the rebuilt corner 2(s+1), so both sprites stay on the same spot.
            if (stairsY[0] == stepY)
            {
          //stairsY[] and stairsX[] climb one step 
              initStairs();
              heroStep++; 
              monsterStep++;
            }
            // Moves every corner one pixel right and down, so the stairs sink toward the hole at
            // the bottom right.
            for (int i = 0; i < stairsX.length; i++ )
            {
               stairsX[i]++;
               stairsY[i]++;
            }
          }
          moveHero();
          moveMonster();
        }
      }                    
    }
  }
  //end run()
  
  //move hero here during game
  protected void moveHero()
  {
    // Each call sets one frame of the current hero state from the corner at index heroStep × 2;
    // each state switches itself when its sequence ends.
    switch (heroAnimState)
    {    
      case HERO_STILL:
        // Keeps the hero standing on its step as the stairs slide; once that corner sinks more
        // than stepY below stairsBottomY, the hero starts falling.
        heroX = stairsX[heroStep * 2] - stepX - 5;
        heroY = stairsY[heroStep * 2] - heroHeight;
        if (stairsY[heroStep * 2] > (stairsBottomY + stepY))
        {  heroAnimState = HERO_DOWN;
           heroAnimCount = 0;
        }
       break;
       case HERO_UP:
         if (heroAnimCount == 0)
         {  hero = boyJump1;
            heroY = stairsY[heroStep * 2] - heroHeight + stepY;
         }
         if (heroAnimCount == 1)
         {   
             heroY = stairsY[heroStep * 2] - heroHeight - stepY / 2;
             heroX = stairsX[heroStep * 2];
             hero = boyWalk4;
         }
         if (heroAnimCount == 2)
         {
            // A corner above winningY is a win: step 1 or 2 has its corner between y 20 and 59,
            // while step 3's corner is at 60 or lower, so landing there only stands the hero on
            // the step.
            if (stairsY[heroStep * 2] < winningY)
            {  hero = boyStand;
               heroX = brickWidth / 3;
               heroY = winningY - heroWidth;
               setGameStage(WON);
            }
            else
            {
              hero = boyStand;
              heroY = stairsY[heroStep * 2] - heroHeight; 
              heroX = stairsX[heroStep * 2] - stepX;
              heroAnimState = HERO_STILL;
            }
         }
         // The count only advances while still jumping; setGameStage(WON) has just reset it to 0
         // for HERO_WON, and advancing here would start the win sequence at frame 1.
         if (heroAnimState == HERO_UP)
         {
          heroAnimCount++;
         }
         break;
       case HERO_DOWN:
         // Three falling frames around the new, lower step's corner before frame 3 decides where
         // the hero ends up.
         if (heroAnimCount == 0)
         {  hero = boyWalk1;
            heroY = stairsY[heroStep * 2] - 2 * heroHeight;
            heroX = stairsX[heroStep * 2] + 10;
         }
         if (heroAnimCount == 1)
         {  hero = boyJump1;
            heroY = stairsY[heroStep * 2] - heroHeight - stepY;
            heroX = stairsX[heroStep * 2] - heroWidth / 2;  
         }
         if (heroAnimCount == 2)
         {  hero = boyWalk1;
            heroY = stairsY[heroStep * 2] - heroHeight;
            heroX = stairsX[heroStep * 2] - 10;              
         }
         if (heroAnimCount == 3)
         {  
            // A corner more than stepY below stairsBottomY sends the hero into the hole, otherwise
            // it stands on the step; the increment below runs afterwards, so the hole animation
            // starts at its frame 1.
            if (stairsY[heroStep * 2] > (stairsBottomY + stepY))
            {  heroAnimState = HERO_IN_HOLE;
               heroAnimCount = 0; 
            }
            else
            {   heroAnimState = HERO_STILL;
                hero = boyStand;
                heroY = stairsY[heroStep * 2] - heroHeight; 
                heroX = stairsX[heroStep * 2] - stepX;
            }
         }
         heroAnimCount++;
         break;
       case HERO_WON:
         // Frames 0 and 1 alternate the hero's y between 340 − 160 = 180 and 320 − 160 = 160 while
         // it walks left 20 pixels per tick to wonAppleX; then the apple drops 30 pixels per tick
         // and is held at heroY + heroHeight, the middle of the double-size hero.
         if (heroAnimCount == 0)
         {   heroY = 340 - 2*heroHeight;
             hero = boyWalk4;
         }
         if (heroAnimCount == 1)
         {   heroY = 320 - 2*heroHeight;
             hero = boyJump1;
         }
         if ( heroX > wonAppleX )
         { heroX -= 20;
         }
         else if ( wonAppleY < (heroY + heroHeight) )
         {
              wonAppleY += 30;     
         }
         else 
         {   
              wonAppleY = heroY + heroHeight;
              
         }
         heroAnimCount++; 
         if (heroAnimCount == 2) heroAnimCount = 0;
         break;  
       case HERO_IN_HOLE:
         // Four poses around the hole corner; frame 3 sets the count to −1 so the increment below
         // brings it back to 0.
         if (heroAnimCount == 0)
         {  hero = boyStand;
            heroY = stairsBottomY + 93 - heroHeight;
            heroX = stairsBottomX + 5; 
         }
         if (heroAnimCount == 1)
         {
            hero = boyWalk4;
            heroY = stairsBottomY + 85 - heroHeight;
            heroX = stairsBottomX + 10;   
         }
         if (heroAnimCount == 2)
         {
             hero = boyJump1;
             heroY = stairsBottomY + 85 - heroHeight;
             heroX = stairsBottomX - 15;         
         }
         if (heroAnimCount == 3)
         {
             hero = boyWalk4;
             heroY = stairsBottomY + 85 - heroHeight;
             heroX = stairsBottomX + 10;
             heroAnimCount = -1;
         }
         heroAnimCount++;
         break;
       case HERO_NEW_GAME:
          // Four-frame walk at y 345 − 160 = 185, moving left 20 pixels per tick; the switch to
          // talking is checked only when a cycle ends, so from x 450 the hero stops at 50 after 20
          // ticks.
          if (heroAnimCount == 0)
          { hero = boyWalk1;
          }
          if (heroAnimCount == 1)
          { hero = boyWalk2;
          }
          if (heroAnimCount == 2)
          { hero = boyWalk3;
          }
          if (heroAnimCount == 3)
          { hero = boyWalk4;
          }
          heroY = 345 - 2*heroHeight;
          heroX -= 20;
          heroAnimCount++;
          if (heroAnimCount == 4)
          {
              heroAnimCount = 0;
              if (heroX < 80)
              {  heroAnimState = HERO_TALK;
              }
          }
          break;
       case HERO_TALK:
          // The three talking frames repeat while paint reveals the story text.
          if (heroAnimCount == 0)
          { hero = boyTalk1;
          }
          if (heroAnimCount == 1)
          { hero = boyTalk2;
          }
          if (heroAnimCount == 2)
          { hero = boyTalk3;
          }
          heroAnimCount++;
          if (heroAnimCount == 3)
          { heroAnimCount = 0;
          }
          break;
    }//end switch heroAnimState
  }
//end moveHero()
  
  //move monster here during the game
  void moveMonster()
  {
    // Does for the monster what moveHero does for the hero, reading the corner at index
    // monsterStep × 2.
    switch (monsterAnimState)
    {
     case MONSTER_NONE:
        // Ground walk at (30, 380 − 70 = 310) with two alternating frames; pinning monsterStep at
        // 14 makes the next negative score count from there, e.g. points −2 give step 12.
        monsterX = 30;
        monsterY = 380 - monsterHeight;
        if (monsterAnimCount == 0)
        {  monster = walk1Monster;
        }
        if (monsterAnimCount == 1)
        {  monster = walk2Monster;
           monsterAnimCount = 0;
        }
        else
        {  monsterAnimCount++;
        }
        monsterStep = 14;
        break;
     case MONSTER_STILL:
        // Climbs one step every monsterFrequency ticks on its own, six ticks of 400 ms or 2.4 s
        // per step, while the sliding stairs push it one step down every 60 ticks.
        monsterCount++;
        if (monsterCount == monsterFrequency) 
        {
           monsterCount = 0;
           monsterStep--;
        }
        monsterX = stairsX[monsterStep * 2] - stepX;
        monsterY = stairsY[monsterStep * 2] - monsterHeight; 
        // A corner below stairsBottomY sends the monster back to its ground walk, and the break
        // skips the goal check.
        if (stairsY[monsterStep * 2] > stairsBottomY)
        {  monsterAnimState = MONSTER_NONE;
           monsterAnimCount = 0;
           break;
        }
        if (stairsY[monsterStep * 2] < winningY)
        {  monsterX = brickWidth / 3;
           monsterY = winningY - monsterWidth;
           setGameStage(LOST);
        }
        break;
     case MONSTER_UP:
        
        // Four jump frames, then frame 3 decides between reaching the goal and standing on the new
        // step.
        if (monsterAnimCount == 0)
        {  monster = jumpingMonster;
           monsterY = stairsY[monsterStep * 2] - monsterHeight;
        }
        if (monsterAnimCount == 1)
        {
           monsterY = stairsY[monsterStep * 2] - monsterHeight - stepY; 
        }
        if (monsterAnimCount == 2)
        {
           monsterY = stairsY[monsterStep * 2] - monsterHeight - stepY / 2;
           monsterX = stairsX[monsterStep * 2] + stepX / 2;
        }
        if (monsterAnimCount == 3)
        {
           monster = standingMonster;
            if (stairsY[monsterStep * 2] < winningY)
            {  monsterX = brickWidth / 3;
               monsterY = winningY - monsterWidth;
               setGameStage(LOST);
            }
            else
            {
              monsterY = stairsY[monsterStep * 2] - monsterHeight; 
              monsterX = stairsX[monsterStep * 2] - 2;
              monsterAnimState = MONSTER_STILL;
            }
        }
        // The count only advances while still jumping; setGameStage(LOST) has just reset it to 0
        // for MONSTER_WON.
        if (monsterAnimState == MONSTER_UP)
         {
          monsterAnimCount++;
         }
         break;
        case MONSTER_DOWN:
         // Four falling frames around the lower step, then frame 3 sends the monster to the ground
         // walk or onto the step.
         if (monsterAnimCount == 0)
         {  monsterY = stairsY[monsterStep * 2] - 2 * monsterHeight;
            monsterX = stairsX[monsterStep * 2] - 2;
         }
         if (monsterAnimCount == 1)
         {  
            monsterY = stairsY[monsterStep * 2] - monsterHeight - stepY;
            monsterX = stairsX[monsterStep * 2] + monsterWidth;  
         }
         if (monsterAnimCount == 2)
         {  monsterY = stairsY[monsterStep * 2] - monsterHeight + stepY / 2;
            monsterX = stairsX[monsterStep * 2] - monsterWidth / 2;             
         }
         if (monsterAnimCount == 3)
         {  
            monsterY = stairsY[monsterStep * 2] - monsterHeight;
            monsterX = stairsX[monsterStep * 2] - 2;
            if (stairsY[monsterStep * 2] > (stairsBottomY))
            {  monsterAnimState = MONSTER_NONE;
               monsterAnimCount = 0;
            }
            else
            {     
                monsterAnimState = MONSTER_STILL;
            }
         }
         if (monsterAnimState == MONSTER_DOWN)
         {
          monsterAnimCount++;
         }
         break;
       case MONSTER_WON:
          // Frames 0 to 3 are a walk cycle while the monster moves left 20 pixels per tick until
          // its right edge, monsterX + 70, is at or left of wonAppleX; frame 4 then rises 20
          // pixels per tick until monsterY is above wonAppleY.
          if (monsterAnimCount == 0)
          { monster = walk1Monster;
            monsterY = 355 - 2*monsterHeight;
          } 
          if (monsterAnimCount == 1)
          { monster = standingMonster;
            monsterY -= 10;
          } 
          if (monsterAnimCount == 2)
          { monster = walk2Monster;
            monsterY += 10;
          } 
          if (monsterAnimCount == 3)
          { monster = standingMonster;
            monsterY -= 10;
          } 
          if (monsterAnimCount == 4)
          { monster = jumpingMonster;
            monsterY -= 20;
            if (monsterY < wonAppleY) //reached it
            {
            // Setting the count to 5 lets the frame-5 block below run in the same call, so the
            // apple is placed at once.
            monsterAnimCount = 5;//stuff with apple 
            soundPlayer.playGameLostClip();
            }
          } 
          // Frames 5 to 8 repeat with the apple's y tied to monsterY, so it follows each hop;
          // frame 5 puts wonAppleX back to 130.
          if (monsterAnimCount == 5)
          { monster = walk1Monster;
            monsterY = 355 - 2*monsterHeight;
            wonAppleY = monsterY + monsterHeight + 10;
            wonAppleX = 130;
          } 
          if (monsterAnimCount == 6)
          { monster = jumpingMonster;
            monsterY -= 30;
            wonAppleY = monsterY + monsterHeight - 50;
            wonAppleX -= 30;
          } 
          if (monsterAnimCount == 7)
          { monster = walk2Monster;
            monsterY += 30;
            wonAppleY = monsterY + monsterHeight + 10;
            wonAppleX -= 30;
          } 
          if (monsterAnimCount == 8)
          { monster = jumpingMonster;
            monsterY -=30;
            wonAppleY = monsterY +  monsterHeight;
            wonAppleY += 30;
          } 
          // While the monster is out of range the count wraps from 4 to 0; once in range, any
          // walking frame is forced to 4, and carrying frames 5 to 8 loop back to 5.
          if ((monsterX + monsterWidth) > wonAppleX)
          { monsterX -= 20;
            monsterAnimCount++;
            if (monsterAnimCount == 4) 
            {
              monsterAnimCount = 0;
            }
          } 
          else
          {
              if (monsterAnimCount < 5) 
              {
                   monsterAnimCount = 4;
              }
              if (monsterAnimCount > 4) //stuff with apple 
              {  monsterAnimCount++;
                 if (monsterAnimCount > 8 )
                 { monsterAnimCount = 5;
                 }
              }
          }       
          break;
       case MONSTER_NEW_GAME:
          // Five fixed poses drawn at double size, with y moving between 340 − 140 = 200 and 240 −
          // 140 = 100.
          if (monsterAnimCount == 0)
          { monster = standingMonster;
            monsterX = 30;
            monsterY = 340 - 2*monsterHeight;
          } 
          if (monsterAnimCount == 1)
          { monster = jumpingMonster;
            monsterX = 60;
            monsterY = 240 - 2*monsterHeight;
          } 
          if (monsterAnimCount == 2)
          { monster = standingMonster;
            monsterX = 10;
            monsterY = 340 - 2*monsterHeight;
          } 
          if (monsterAnimCount == 3)
          { monster = jumpingMonster;
            monsterX = 30;
            monsterY = 280 - 2*monsterHeight;
          } 
          if (monsterAnimCount == 4)
          { monster = standingMonster;
            monsterX = -30;
            monsterY = 340 - 2*monsterHeight;
          } 
          if (monsterAnimCount == 5)
          { monsterAnimCount = 0;
            // After five intro frames the monster goes on moving in MONSTER_NONE, but paint no
            // longer draws it in NEWGAME.
            monsterAnimState = MONSTER_NONE;
          }
          if (monsterAnimState == MONSTER_NEW_GAME)
          {
          monsterAnimCount++;
          }
          break;
    }
  }
//end moveMonster()
  
// paint directly, without clearing the background first
  public void update(Graphics g)
  {
    paint(g);
  }

  public synchronized void paint(Graphics g)
  {
    // Builds the frame in gameImage through gameG by stage, then copies it to the screen in one
    // call; the lock keeps the loop from moving sprites mid-frame.
    switch (gameStage)
    {
      case LOADING:
        paintLoadingDisplay();
        break;
      case NEWGAME:
        prepareWonImage();
        // Intro and end-screen sprites are drawn at twice their playing size.
        gameG.drawImage(hero, heroX, heroY, 2*heroWidth, 2*heroHeight, this);
        if (monsterAnimState == MONSTER_NEW_GAME)
        gameG.drawImage(monster, monsterX, monsterY, 2*monsterWidth, 2*monsterHeight, this);
        // Each repaint while the hero talks reveals one more chunk of the story.
        if (heroAnimState == HERO_TALK)
        displayNewGameText(gameG, 20, 200, 20);
        break;  
      case RULES:
         displayRules(gameG, gameImageWidth, gameImageHeight);
         break;
      case PAUSE:
      // PAUSE is painted like PLAYING.
      case PLAYING: 
        // Bricks and stairs are drawn first, so the sprites and the score at (300, 20) appear on
        // top.
        prepareGameImage();
        gameG.drawImage(hero, heroX, heroY, heroWidth, heroHeight, this);
        gameG.drawImage(monster, monsterX, monsterY, monsterWidth, monsterHeight, this);
        gameG.setColor(Color.yellow);
        gameG.setFont(new Font("dialog", Font.BOLD, 14));
        gameG.drawString("SCORE: " + score, 300,  20);
        break;
      case WON:
        prepareWonImage();
        gameG.setColor(Color.yellow);
        gameG.setFont(new Font("dialog", Font.BOLD, 20));
        gameG.drawImage(hero, heroX, heroY, 2*heroWidth, 2*heroHeight, this);
        gameG.drawImage(fruit, wonAppleX, wonAppleY, this);
        break;  
      case LOST:
        prepareWonImage();
        gameG.setColor(Color.yellow);
        gameG.setFont(new Font("dialog", Font.BOLD, 20));
        gameG.drawImage(monster, monsterX, monsterY, 2*monsterWidth, 2*monsterHeight, this);
        gameG.drawImage(fruit, wonAppleX, wonAppleY, this);
        break;  
     default:
        break;
    }
    g.drawImage(gameImage, 0, 0, this);
  }
  
  public void prepareGameImage()
  {
  // Lays brick rows down the image, row i only up to x = (i + 1) × 30 + 80, so bricks cover the
  // lower-left side; even rows shift half a brick left to stagger the pattern.
  for (int i = 0; i * brickHeight < gameImageHeight; i++)
  {
    for (int j = 0; j * brickWidth < ((i + 1)*brickHeight + brickWidth); j++)
    {
      if (i % 2 == 0)
      gameG.drawImage(brickWall, j * brickWidth - brickWidth / 2, 
                 i * brickHeight, brickWidth, brickHeight, this);
      else
      gameG.drawImage(brickWall, j * brickWidth, 
                 i * brickHeight, brickWidth, brickHeight, this); 
    }
  }
  gameG.setColor(backColor);
  // The triangle with corners (0,0), (W,0) and (W,H) covers any bricks past the diagonal.
  int[] polyX = {0, gameImageWidth, (gameImageWidth)};
  int[] polyY = {0, 0, gameImageHeight};
  gameG.fillPolygon(polyX, polyY, 3);
    
  gameG.setColor(Color.gray);
  // The stair points are filled as one polygon closed back to the first point, so the slid outline
  // is redrawn on every frame.
  gameG.fillPolygon(stairsX, stairsY, stairsX.length);
  
  gameG.setColor(Color.blue);
  // The top band of height winningY is painted over the stairs, and the branch and apple mark it
  // as the goal.
  gameG.fillRect(0, 0, gameImageWidth, winningY);
  gameG.drawImage(appleBranch, -40, -20, 100, 70, this); 
  gameG.drawImage(fruit, 34, 10, 30, 30, this);  
  gameG.setColor(Color.blue);
  // Blue column over the hole, then a hole brick and a wall brick in the two bottom rows.
  gameG.fillRect(stairsBottomX, stairsBottomY, 
               brickWidth, 4*brickHeight);
  gameG.drawImage(brickHole,stairsBottomX, gameImageHeight - 2*brickHeight, brickWidth, brickHeight, this);
  gameG.drawImage(brickWall, stairsBottomX, gameImageHeight - brickHeight, brickWidth, brickHeight, this);
  }
// end prepareGameImage()
  
  protected void prepareWonImage()
  {  gameG.setColor(Color.blue);
     // Plain backdrop for the intro and end screens: a blue fill with a row of bricks 60 pixels
     // high at the bottom.
     gameG.fillRect(0, 0, gameImageWidth, gameImageHeight);
     // The +1 lets five stretched bricks cover a width that doesn't divide by 5: a 503-pixel image
     // gives 101-pixel bricks covering 505 pixels, where 100-pixel bricks would leave 3 uncovered.
     int tempWidth = gameImageWidth/5 + 1;
     for (int i = 0; i  < 5; i++)
     {
        gameG.drawImage(brickWall, i*tempWidth, gameImageHeight - 60, tempWidth, 60, this); 
     }
     // The apple is drawn here only on the end screens.
     if (gameStage != NEWGAME)
     {
         gameG.drawImage(fruit, wonAppleX, wonAppleY, this);
     }
     gameG.drawImage(appleBranch, 0, 10, 200, 170, this);  
  }
  
  /**
   * Draws a growing prefix of the current story line at (x, y), one space-ended chunk longer on
   * each call, and moves to the next line once no space remains.
   */
  public void displayNewGameText(Graphics g, int x, int y, int width )
    {  if (newGameCurLine == newGameDisplayLines.length)  
       {
         // After the last line the story starts over, and the hero walks in again from x 450.
         newGameCurLine = 0;
         heroAnimState = HERO_NEW_GAME;
         heroAnimCount = 0;
         heroX = 450;
       }
       g.setColor(Color.green);
       g.setFont(new Font("dialog", Font.BOLD, 16));
       // Finds the next space at or after writeToIndex; firstWordIndex stays 0, so the drawn text
       // is always the line's start.
       lastWordIndex = newGameDisplayLines[newGameCurLine].substring(writeToIndex).indexOf(" ");
       if (lastWordIndex > -1)
       {   lastWordIndex++;
           writeToIndex += lastWordIndex;
           g.drawString(newGameDisplayLines[newGameCurLine].substring(firstWordIndex, writeToIndex),x,y);
       }
       else
       {  
          // With no space left, the whole line is drawn once more and the indices reset, so the
          // next call starts the following line at its first word.
          g.drawString(newGameDisplayLines[newGameCurLine].substring(firstWordIndex),x,y);
          firstWordIndex = 0;
          lastWordIndex = 0;
          writeToIndex = 0;
          newGameCurLine++;
       }
     
    }
  }
// end class FallingStepsGame
