/*
 * Base problem that holds the off-screen image and its Graphics, the image table, the sound
 * player, the size and the background color. It also tracks a state code and a difficulty level
 * and records start and stop times. Most methods here return neutral values (null hints and help,
 * false from processAnswer, a placeholder page name) or do nothing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.image.ImageObserver;
import java.util.Date;
import java.util.Hashtable;

public class TextProblem implements ImageObserver {

    /**
     * State codes kept in problemState; MultChoiceProblem sets DISPLAING when a new question
     * starts.
     */
    public static final int DISPLAING=0;
    public static final int GETTING_ANSWER=1;
    public static final int SOLVED=2;
    public static final int PAUSE=3;
    public static final int SHOWED=4;
    public static final int WRONG_ANSWER=5;

    /**
     * Difficulty codes; the constructor starts every problem at EASY.
     */
    public static final int VERY_EASY=0;
    public static final int EASY=1;
    public static final int HARD=2;
    public static final int VERY_HARD=3;

    protected boolean wrongAnswer;
    protected int errorType,errorCode;

    protected int problemState;
    protected int problemDifficulty;
    protected Image workImage;
    protected Graphics os;
    protected int workWidth, workHeight;
    protected Hashtable appletImages;
    protected Color backColor;
    

    protected Date startDate, stopDate;
    protected FracSoundPlayer soundPlayer;

    public TextProblem(Image image, Hashtable images, FracSoundPlayer player, int width, int height, Color color) {
        workImage=image;
        // os draws into the image passed in, not directly onto the screen.
        os = workImage.getGraphics();
        soundPlayer = player;
        workWidth=width;
        workHeight=height;
        backColor=color;
        appletImages=images;
        problemDifficulty=EASY;
    }

  /**
   * Being static, a version in a subclass hides this one instead of overriding it, so callers must
   * name the class.
   */
  public static String[] getImageNames() {
    return null;
  }

    public int getErrorType() {
	return errorType;
    }

    public int getErrorCode() {
	return errorCode;
    }

    public void nextProblem() {
	    wrongAnswer=false;

    }

    public void display() { }

    /**
     * startTiming and stopTiming each record the current time; both fields stay null until they
     * are called.
     */
    public void startTiming() {
        startDate=new Date();
    }

    public void stopTiming() {
        stopDate= new Date();
    }

    public String[] getHint() {
        return null;
    }

    public String[] getHelp() {
        return null;
    }

    public void showSolution() { }

    public String getReferences() {
        return "dummy.html";
    }

    public String getExampleReferences() {
        return "dummy.html";
    }

  public boolean processAnswer(InputEvent ie) {
      return false;
  }

    public int getState() {
        return problemState;
    }

    public void setState(int state) {
        problemState=state;
    }

    public int getDifficultyLevel() {
        return problemDifficulty;
    }

    public void setDifficultyLevel(int level) {
        problemDifficulty=level;
    }


  public void showWhy(Image image,int w, int h) { }

    /**
     * Returning true tells the image producer that more updates for this image are still wanted.
     */
    public boolean imageUpdate(java.awt.Image img, int flags, int x, int y, int width, int height) {
        return true;
    }
}
