/*
 * Holds the shared state of a fraction game canvas: the stage as one of seven int constants, the
 * score, the sleep time, the sound player and an off-screen image with its Graphics. The
 * constructor starts at LOADING, initGame moves to NEWGAME, and any other change goes through
 * setGameStage. paint draws the loading screen into the off-screen image only while the stage is
 * LOADING, while displayRules draws the scoring rules onto any Graphics passed in; run and
 * processKeyInput are empty hooks for subclasses.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class FracGame 
            extends Canvas
            implements Runnable {

  /**
   * Stage values kept in gameStage; they are plain ints, so setGameStage accepts any number
   * without checking it against 0 to 6.
   */
  public static final int LOADING = 0;
  public static final int NEWGAME = 1;
  public static final int RULES   = 2;
  public static final int PAUSE   = 3;
  public static final int PLAYING = 4;
  public static final int WON     = 5;
  public static final int LOST    = 6;

  protected int gameStage;
  protected int sleepTime;
  protected int score;
  protected FracSoundPlayer soundPlayer;
  protected Image       gameImage;
  protected int         gameImageWidth;
  protected int         gameImageHeight;
  protected Graphics    gameG;
  protected Hashtable   appletImages;
  protected boolean     missingImages;
  protected String      missingImagesString = "Cannot load images:";

  public FracGame(Image image, Hashtable images, FracSoundPlayer sound, int width, int height) {
    gameImage      = image;
    // The Graphics is taken once here and reused by paintLoadingDisplay, so drawing through gameG
    // lands in the given image rather than on screen.
    gameG          = gameImage.getGraphics();  
    gameImageWidth = width;
    gameImageHeight= height;
    appletImages   = images;
    soundPlayer    = sound;
    gameStage      = LOADING;  // for the first time that app is loaded                          
  }

  public void initGame() {
    gameStage  = NEWGAME;
  }
  public int getScore() {
    return score;
  }
  /**
   * Returns the new total; a negative argument lowers it, and score starts at 0 as a Java field
   * default.
   */
  public int increaseScore(int points) {
    score += points;
    return score;
  }

  public int getGameStage() {
    return gameStage;
  }
  public void setGameStage(int stage) {
    gameStage = stage;
  }

  public int getSleepTime() {
    return sleepTime;
  }
  public void setSleepTime(int time) {
    sleepTime = time;
  }

  public void run() {
    // to be overridden in subclass
  }
  /**
   * Calling paint directly skips the background clear done by the default update, so the canvas is
   * not blanked before each repaint.
   */
  public void update(Graphics g) {
    paint(g);
  }
  public void paintLoadingDisplay() {
      gameG.setColor(Color.blue);
      gameG.fillRect(0, 0, gameImageWidth, gameImageHeight);
      gameG.setColor(Color.black);
      gameG.setFont(new Font("Courier",Font.BOLD,20));
      gameG.drawString("LOADING IMAGES.....",30, 120);
      // The missing-images line is drawn in red below the heading only when missingImages is set.
      if (missingImages) {
        gameG.setColor(Color.red);
        gameG.setFont(new Font("Dialog",Font.PLAIN,12));
        gameG.drawString(missingImagesString, 30, 200);
      } // end if
  }
  public void paint(Graphics g) {
    if (gameStage == LOADING) {
      paintLoadingDisplay();
    } // end if
    if (gameStage == PLAYING) {
    } // end if
  }

  public void displayRules(Graphics g, int appWidth,int appHeight) {
    g.setColor(Color.gray);
    g.fillRect(0, 0 , gameImageWidth,gameImageHeight);
    g.setColor(Color.yellow);
    g.setFont(new Font("Courier",Font.BOLD,14));
    g.drawString("RULE 1: ",20,20);
    Congratulations.drawHappyFace(g, 20, 35, 40, Color.yellow);
    g.setFont(new Font("dialog",Font.PLAIN,14));
    g.drawString("You always EARN 2 points for the correct",100,20);
    g.drawString("answer, even if you made an error before.",100,35);

    g.setColor(Color.yellow);
    g.setFont(new Font("Courier",Font.BOLD,14));
    g.drawString("RULE 2: ",20,95);
    FracError.drawSadFace(g, 20, 110, 40, Color.yellow);
    g.setFont(new Font("dialog",Font.PLAIN,14));
    g.drawString("You get 1 PENALTY point for every wrong",100,95);
    g.drawString("answer, but it is 5 penalty points for",100,110);
    g.drawString("dividing by 0!",100,125);

    g.setColor(Color.yellow);
    g.setFont(new Font("Courier",Font.BOLD,14));
    g.drawString("RULE 3: ",20,185);
    FracError.drawSadFace(g, 20, 200, 40, Color.yellow);
    g.setFont(new Font("dialog",Font.PLAIN,14));
    g.drawString("You always get PENALTY points for pressing",100,185);
    g.drawString("NEXT without solving the problem.",100,200);
    g.drawString("The penalty for not solving the problem is:",100,230);
    g.drawString("1 point if you pressed SOLVE",120,260);
    g.drawString("and checked WHY",120,275);
    g.drawString("2 points if you pressed SOLVE",120,305);
    g.drawString("and did not check WHY",120,320);
    g.drawString("3 points if you did not",120,350);
    g.drawString("press SOLVE",120,365);
  }
  public void processKeyInput(KeyEvent ke) {
    // to be implemented in subclass
  }

}
