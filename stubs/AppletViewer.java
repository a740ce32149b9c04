/*
 * STAND-IN for the browser's applet host. No applet viewer or browser plug-in runs on Java 17
 * here, so this plain host creates an applet by class name, gives it an AppletStub and an
 * AppletContext, and shows it in a Frame. It holds no project logic.
 *
 * Use: java -cp target/classes AppletViewer <AppletClass> [name=value ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppletViewer implements AppletStub, AppletContext {

    /** Size of the applet area: the 400 x 400 game canvas beside the 350-wide problem area. */
    public static final int WIDTH = 750;
    public static final int HEIGHT = 400;

    protected Applet applet;
    protected Map<String, String> parameters = new HashMap<String, String>();
    protected Map<String, InputStream> streams = new HashMap<String, InputStream>();
    protected URL base;
    protected boolean active;

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Use: java AppletViewer <AppletClass> [name=value ...]");
            System.exit(1);
        }
        open(args);
    }

    /**
     * Opens the applet named by args[0] with the name=value parameters that follow, in a shown
     * Frame, and returns it once init() and start() have run.
     */
    public static Applet open(String[] args) throws Exception {
        Class<?> appletClass = Class.forName(args[0]);
        AppletViewer viewer = new AppletViewer();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0)
                viewer.parameters.put(args[i].substring(0, eq).toUpperCase(), args[i].substring(eq + 1));
        }
        // The document and code base are the folder (or jar) the applet class was loaded from.
        URL classUrl = appletClass.getResource(appletClass.getSimpleName() + ".class");
        viewer.base = new URL(classUrl, ".");
        viewer.applet = (Applet) appletClass.getDeclaredConstructor().newInstance();
        viewer.applet.setStub(viewer);
        viewer.show(args[0]);
        return viewer.applet;
    }

    protected void show(String title) {
        final Frame frame = new Frame(title);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                active = false;
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        // init() needs a displayable applet (createImage), but paint must not run before it ends.
        applet.setVisible(false);
        frame.add(applet, "Center");
        frame.addNotify();
        Insets in = frame.getInsets();
        frame.setSize(WIDTH + in.left + in.right, HEIGHT + in.top + in.bottom);
        frame.setVisible(true);
        applet.init();
        applet.setVisible(true);
        frame.validate();
        active = true;
        applet.start();
    }

    // AppletStub

    public boolean isActive() {
        return active;
    }

    public URL getDocumentBase() {
        return base;
    }

    public URL getCodeBase() {
        return base;
    }

    public String getParameter(String name) {
        return parameters.get(name.toUpperCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    /** No pages are shown: the URL is printed on standard output. */
    public void showDocument(URL url) {
        System.out.println("showDocument: " + url);
    }

    public void showDocument(URL url, String target) {
        System.out.println("showDocument: " + url + " in " + target);
    }

    public void showStatus(String status) {
        System.out.println(status);
    }

    public void setStream(String key, InputStream stream) {
        if (stream == null)
            streams.remove(key);
        else
            streams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return streams.get(key);
    }

    public Iterator<String> getStreamKeys() {
        return streams.keySet().iterator();
    }
}
