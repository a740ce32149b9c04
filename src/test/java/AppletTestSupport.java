import java.applet.Applet;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Opens applets through the stand-in host, drives them as a user does and waits on them. */
class AppletTestSupport {

    static final String[] BIG_TEST_IMAGES =
        {"IMAGES_NUM=3", "IMAGE0=starWin.gif", "IMAGE1=starLost.gif", "IMAGE2=results.gif"};

    static Applet open(String... args) throws Exception {
        return AppletViewer.open(args);
    }

    /** Opens the applet and waits until its images have loaded. */
    static FractionApplet loaded(String... args) throws Exception {
        FractionApplet applet = (FractionApplet) open(args);
        waitFor("images loaded", () -> applet.getState() != FractionApplet.LOADING);
        return applet;
    }

    /** Waits up to 20 s for the condition and fails the test if it never holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Runs the action on the event dispatch thread, as AWT runs the applet's handlers. */
    static void onEdt(Runnable action) throws Exception {
        EventQueue.invokeAndWait(action);
    }

    /** Presses an enabled button: its ActionEvent reaches FractionApplet.actionPerformed. */
    static void press(Button button) throws Exception {
        assertTrue(button.getLabel() + " enabled", button.isEnabled());
        onEdt(() -> button.dispatchEvent(
            new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
    }

    static TextProblem current(FractionApplet applet) {
        return applet.textProblems[applet.curProblem];
    }

    /** Waits until the current problem takes answers (GETTING_ANSWER) and returns it. */
    static TextProblem answering(FractionApplet applet) throws InterruptedException {
        waitFor("a problem to answer",
            () -> current(applet).getState() == TextProblem.GETTING_ANSWER);
        return current(applet);
    }

    static void key(FractionApplet applet, int keyCode, char keyChar) throws Exception {
        onEdt(() -> applet.keyPressed(new KeyEvent(applet, KeyEvent.KEY_PRESSED, 0, 0, keyCode, keyChar)));
    }

    /** Types each number and ENTER through the applet's keyPressed. */
    static void type(FractionApplet applet, int... numbers) throws Exception {
        for (int number : numbers) {
            for (char c : Integer.toString(number).toCharArray())
                key(applet, KeyEvent.VK_0 + (c - '0'), c);
            key(applet, KeyEvent.VK_ENTER, '\n');
        }
    }

    /** Clicks on the problem canvas through the applet's mouseClicked. */
    static void click(FractionApplet applet, Rectangle r) throws Exception {
        onEdt(() -> applet.mouseClicked(new MouseEvent(applet.problemCanvas, MouseEvent.MOUSE_CLICKED,
            0, 0, (int) r.getCenterX(), (int) r.getCenterY(), 1, false)));
    }

    /** Answers the current problem right with the keys or clicks its kind reads. */
    static void answerRight(FractionApplet applet) throws Exception {
        TextProblem p = answering(applet);
        int[] numbers = ProblemTestSupport.rightNumbers(p);
        if (numbers != null) {
            type(applet, numbers);
        } else if (p instanceof TextProblemFrac1001C) {
            TextProblemFrac1001C paint = (TextProblemFrac1001C) p;
            for (int i = 0; i < paint.frac1.getNumerator(); i++)
                click(applet, ProblemTestSupport.part(paint.drawing, i));
            key(applet, KeyEvent.VK_ENTER, '\n');
        } else if (p instanceof TextProblemFrac1005B) {
            TextProblemFrac1005B choice = (TextProblemFrac1005B) p;
            click(applet, choice.expectedFrac.equals(choice.largerFrac) ? choice.largerRect : choice.smallerRect);
        } else {
            TextProblemFrac1005A choice = (TextProblemFrac1005A) p;
            boolean larger = p instanceof TextProblemFrac1005C
                ? ((TextProblemFrac1005C) p).expectedMixed.equals(((TextProblemFrac1005C) p).largerMixed)
                : choice.expectedFrac.equals(choice.largerFrac);
            click(applet, larger ? choice.largerRect : choice.smallerRect);
        }
    }

    /** Stops the applet's threads and closes every window the test opened. */
    static void close(Applet applet) {
        if (applet != null)
            applet.destroy();
        for (Window w : Window.getWindows())
            w.dispose();
    }
}
