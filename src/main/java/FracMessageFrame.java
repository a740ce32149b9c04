/*
 * Shows a message in a separate window with a message canvas in the centre and an OK button in a
 * row along the bottom. Text and image reach the canvas through the two setters, display shows the
 * frame and asks for focus, and OK only hides it, so the same frame can be shown again.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FracMessageFrame 
       extends  Frame
       implements ActionListener   {
   // frame that displays a message with an OK button to close it

  protected Button               button = new Button("  OK  ");
  protected Panel                panel1 = new Panel();
  protected Panel                panel2 = new Panel();
  protected MessageCanvas        canvas;
  protected String[]             messageText;
  protected FractionApplet       applet;
  protected ClosingFrameListener listener;
  Color backColor,forColor;

  public FracMessageFrame(FractionApplet anApplet, String title, String constText,
      Color backgroundColor, Color foregroundColor, int frameX, int frameY, int frameWidth, int frameHeight) {
    super(title);
    applet = anApplet;
    backColor = backgroundColor;
    forColor = foregroundColor;
    setBackground(backColor);
    setForeground(forColor);
    setBounds(frameX, frameY, frameWidth, frameHeight);
    canvas = new MessageCanvas(constText);
    // The canvas takes the full width but 50 pixels less height, leaving room for the button row
    // added to the South.
    canvas.setSize(frameWidth, frameHeight-50);
    panel1.add(canvas,"Center");
    add(panel1,"Center");
    panel2.setLayout(new FlowLayout());
    panel2.add(button);
    add(panel2,"South");
    listener       = new ClosingFrameListener(applet);
    // Listeners are attached once here, so showing the frame again does not stack them.
    addWindowListener(listener);
    button.addActionListener(this);
  }

  public void setMessageText(String[] msgText) {
    canvas.setMessageText(msgText);
  }

  public void setImage(Image img) {
    canvas.setImage(img);
  }
  
   public void display() {
    setVisible(true);
    requestFocus();
  }

  public void actionPerformed(ActionEvent ae) {
    // Hides rather than disposes, so the canvas content and the listeners set up in the
    // constructor remain for the next display call.
    setVisible(false); 
  }

}
