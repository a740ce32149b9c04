import java.applet.Applet;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Opens applets through the stand-in host and waits on them with a bounded poll. */
class AppletTestSupport {

    static final String[] BIG_TEST_IMAGES =
        {"IMAGES_NUM=3", "IMAGE0=starWin.gif", "IMAGE1=starLost.gif", "IMAGE2=results.gif"};

    static Applet open(String... args) throws Exception {
        return AppletViewer.open(args);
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

    /** Stops the applet's threads and closes every window the test opened. */
    static void close(Applet applet) {
        if (applet != null)
            applet.destroy();
        for (Window w : Window.getWindows())
            w.dispose();
    }
}
