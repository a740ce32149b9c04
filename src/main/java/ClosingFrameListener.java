import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides a frame when its window is closed. When it was given the applet, the keyboard focus goes
 * back to the applet, so typed answers keep reaching the problem.
 */
public class ClosingFrameListener extends WindowAdapter {

  protected FractionApplet applet;

  public ClosingFrameListener() {
  }

  public ClosingFrameListener(FractionApplet anApplet) {
    applet = anApplet;
  }

  public void windowClosing(WindowEvent we) {
    we.getWindow().setVisible(false);
    if (applet != null)
      applet.requestFocus();
  }

}
