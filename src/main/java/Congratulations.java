import java.awt.Color;
import java.awt.Graphics;

/**
 * The happy face and the "Good Job" message shown after a solved problem and on the won-game
 * screen.
 **/

public class Congratulations {

   protected static String text = "GOOD JOB !!!";

   /**
    * The smiling twin of FracError.drawSadFace: the same face and eyes in an s x s box at x,y.
    * The mouth is a black lower half-disc partly covered by a face-coloured one 5 px higher,
    * leaving a smile. Colour c stays set.
    */
   public static void drawHappyFace(Graphics g,int x,int y,int s, Color c){
     int eyeSize = 5;
     int eyePos = s/4;
     int smileSize = s/2;
     g.setColor(c);
     g.fillOval(x,y,s,s);
     g.setColor(Color.black);
     g.fillOval(x+eyePos,y+eyePos,eyeSize,eyeSize);
     g.fillOval(x+3*eyePos,y+eyePos,eyeSize,eyeSize);
     //lower mouth
     g.fillArc(x+eyePos,y+eyePos,smileSize,smileSize+5,180,180);
     //upper mouth
     g.setColor(c);
     g.fillArc(x+eyePos,y+eyePos-5,smileSize,smileSize,180,180);
    }

   /**
    * The same text on every call, since it is drawn again on every repaint.
    */
   public static String getText(){
     return text;
   }
}
