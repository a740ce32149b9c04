/*
 * Minimal game on FracGame that loads one image and repaints the game image on a timer. initGame
 * clears the score, looks the image up, then enters PAUSE, which sets a 200 ms delay and starts a
 * new game. run then loops forever, sleeping sleepTime between repaints. A missing image is noted
 * in missingImages and missingImagesString.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class TestGame extends FracGame
{
    static String[] imageNames;
    static String boyJumpLName="boyJumpL.gif";
    Image boyJumpL;
    static
    {
        imageNames=new String[1];
        imageNames[0]=boyJumpLName;
    }

    public TestGame(Image gameImage,Hashtable appletImages,FracSoundPlayer soundPlayer, int gameW, int gameH)
    {
        super(gameImage,appletImages,soundPlayer,gameW,gameH);
	
    }

    public static String[] getImageNames() 
	{
	    return imageNames;
	}

    public void initGame()
    {
	score=0;
	initGameImages();
	// Replaced at once, since PAUSE sets sleepTime to 200.
	sleepTime=500;
	setGameStage(PAUSE);
    }

    public void initGameImages()
    {
	//the heroes
	if (appletImages.containsKey(boyJumpLName.toUpperCase())) {
	    boyJumpL=(Image) appletImages.get(boyJumpLName.toUpperCase());
	}
	if (boyJumpL==null) {
	    missingImages=true;
	    missingImagesString+=" ";
	    missingImagesString+=boyJumpLName;
	}
	

	
    }

    public void initNewGame()
    {
	
    }

    
    
    public  void setGameStage(int s)
    {
	switch (s)
	{
	// Falls through, so PAUSE both sets 200 ms and starts a new game.
	case PAUSE:
	    sleepTime=200;
	    //no break here !
	case NEWGAME:
	    initNewGame();
	    break;
	case WON:
	    sleepTime=200;
	    break;
        }
	// The stage is stored only when no image is missing; NEWGAME then moves straight on to
	// PLAYING.
	if (!missingImages)gameStage=s;
	if (gameStage==NEWGAME)setGameStage(PLAYING);
    }

    public int increaseScore(int i)
    {
            score+=i;
	    return score;
	}

    public void update(Graphics g) {
	// Calls paint directly instead of going through any inherited update.
	paint(g);
    }

    public synchronized void paint(Graphics g) {
	
	g.drawImage(gameImage, 0, 0, this);

    }

    public void run()
    {
	while(true)
	    {
		try
		{
		    // An interrupt only ends the sleep early; the loop keeps repainting.
		    Thread.sleep(sleepTime);
	        }
		catch (InterruptedException e)
                {
		}
		// Each frame gets a fresh Graphics and disposes of it after drawing.
		Graphics g=getGraphics();
		paint(g);
		g.dispose();
	    }
    }

    public void processKeyInput(KeyEvent e) 
    {
	if (e.getKeyCode()==KeyEvent.VK_DOWN)
	    {
	    }
	if (e.getKeyCode()==KeyEvent.VK_LEFT)
	    {
	    }
	if (e.getKeyCode()==KeyEvent.VK_RIGHT)
	    {
	    }
	if (e.getKeyCode()==KeyEvent.VK_UP)
	    {
	    }
	
    }

}
