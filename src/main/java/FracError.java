/*
 * Shows one error message in a small frame with an OK button, and gives keyboard focus back to the
 * applet when OK is pressed. Messages live in the static TextArray, indexed by a category constant
 * (GENERAL, ADDITION, EQUI, MIXED, FACTORS) and a code within that category. setLabel(cat, code)
 * picks the text, and display sizes the frame and shows it. drawSadFace is a separate static
 * helper, used by the applet's lost-game screen.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class provides basic error handling for the lessons.
 * Use setLabel(1,0);  display(100,100,330,120);
 * CLOSE event is already dealt with.
 **/

public class FracError extends Frame implements ActionListener{
   
   //CONSTANTS
   public static final int GENERAL = 0;
   /**
    * Codes repeat across categories, so a code has meaning only together with its category;
    * GENERAL with ZERO_DENOMINATOR selects TextArray[0][0].
    */
   public static final int ZERO_DENOMINATOR = 0;
   public static final int WRONG_ANSWER = 1;
   public static final int INCORRECT_TRY_STEPS = 2;
   public static final int RESULT_TO_MIXED = 3;
   public static final int RESULT_TO_SIMPLIFY = 4;

   public static final int ADDITION = 1;
   public static final int BIG_LCM = 0;
   public static final int INCORRECT_LCM = 1;
   public static final int FRACTION_NOT_EQAL = 2;

   public static final int EQUI = 2;
   public static final int NOT_EQUAL = 0;
   public static final int REDUCE_MORE = 1;

   public static final int MIXED = 3;      
   public static final int MIXED_NOT_EQUAL = 0;
   public static final int CHANGED_DEN = 1;
   public static final int STILL_IMPROPER = 2;

   public static final int FACTORS = 4;
   public static final int ZERO_FACTOR = 0;
   public static final int TOO_SMALL_HCF = 1;
   public static final int NOT_FACTOR = 2;
   public static final int ZERO_MULTIPLE = 3;
   public static final int TOO_BIG_LCM = 4;
   public static final int NOT_MULTIPLE = 5;
   /**
    * Has 10 by 10 slots. Unset slots stay null and setLabel shows a fallback text for them, but an
    * index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
    */
   public static String[][] TextArray = new String[10][10];
   static {
     TextArray[0][0] =
        "DENOMINATOR can NEVER be 0 !!!";
     TextArray[0][1] =
        "Sorry, WRONG. You may try HINT to get the idea.";
     TextArray[0][2] =
        "Sorry, WRONG. Try to solve STEP BY STEP.";
     TextArray[0][3] =
        "Correct, but result is still IMPROPER.";
     TextArray[0][4] =
        "Correct, but result can be SIMPLIFIED.";
     TextArray[1][0] =
        "You can find smaller Common Denominator. Try again.";
     TextArray[1][1] =
        "Incorrect Common Denominator. Try again.";
     TextArray[1][2] =
        "Sorry, WRONG. Use Equivalent Fractions! (lesson 2)";
     TextArray[2][0] =
        "These fractions are not EQUIVALENT! Try Hint." ;
     TextArray[2][1] =
        "NOT SIMPLEST FORM! The result can be reduced.";
     TextArray[3][0] =
        "Sorry, WRONG. Please read the LESSON.";
     TextArray[3][1] =
        "True, but do NOT CHANGE the DENOMINATOR.";
     TextArray[3][2] =
        "True, but the fraction part is still IMPROPER.";
     TextArray[4][0] =
        "Type a NON ZERO number for a factor";
     TextArray[4][1] =
        "This is a common factor, but not the HIGHEST one.";
     TextArray[4][2] =
        "H.C.F. must be a factor of both numbers!";
     TextArray[4][3] =
        "Type a NON ZERO number for a L.C.M";
     TextArray[4][4] =
        "This is a common multiple, but not the LOWEST one.";
     TextArray[4][5] =
        "L.C.M. must be a multiple of both numbers!";
     };

   protected Label label;
   protected Button button;
   protected Panel panel;
   protected String errorText;
   private int category;
   private int code;
   protected FractionApplet applet;
   protected ClosingFrameListener listener;
 
   /**
    * Draws a filled face of size s with eyes a quarter and three quarters across. For the frown, a
    * black half-ellipse is drawn and then partly covered by a face-colored one 5 pixels lower,
    * leaving an arch-shaped band. With s 50, the eyes sit 12 and 36 pixels in and both mouth arcs
    * are 25 wide.
    */
   public static   void drawSadFace(Graphics g,int x,int y,int s, Color c){
     int eyeSize = 5;
     int eyePos = s/4;
     int smileSize = s/2;
     g.setColor(c);
     g.fillOval(x,y,s,s);
     g.setColor(Color.black);
     g.fillOval(x+eyePos,y+eyePos,eyeSize,eyeSize);
     g.fillOval(x+3*eyePos,y+eyePos,eyeSize,eyeSize);
     //upper mouth
     g.fillArc(x+eyePos,y+smileSize,smileSize,smileSize+5,0,180);
     //lower mouth
     g.setColor(c);
     g.fillArc(x+eyePos,y+smileSize+5,smileSize,smileSize,0,180);

    }
   public FracError(FractionApplet al){
     super("ERROR ERROR ERROR");
     applet = al;
     errorText = "No text for the error";
     label = new Label(errorText);
     label.setFont(new Font("Dialog",Font.BOLD,14));
     add(label,"Center");
     button = new Button("  OK  ");
     panel = new Panel();
     panel.add(button,"Center");
     add(panel,"South");
     listener = new ClosingFrameListener();
     addWindowListener(listener);
     }

   public void setLabel(int cat,int n){
     category = cat;
     code = n;
     errorText = TextArray[category][code];
     if(errorText==null) errorText = "No text for the error";
     label.setText(errorText);
     }

   public void setLabel(String text){
     errorText = text;
     if(text== null)
         errorText = "No text for the error";
     label.setText(errorText);
   }
   public void display(int x,int y,int w,int h){
     // The frame is made 20 pixels wider and 30 taller than the w and h given.
     setBounds(x,y,w+20,h+30);
     // The listener is added on each display and removed by actionPerformed, so one display
     // followed by OK leaves no listener attached.
     button.addActionListener(this);
     setVisible(true);
     requestFocus();
     }

   public void actionPerformed(ActionEvent e){
     button.removeActionListener(this);
     setVisible(false);
     // Focus goes back to the applet, so the next keystrokes reach the applet's key handling
     // rather than this frame.
     applet.requestFocus();
     }
}
