import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.DebugGraphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Builds problems the way the applets do and answers them with the events each kind reads.
 */
class ProblemTestSupport {

    /** Source component of the synthetic key and mouse events. */
    static final Canvas SOURCE = new Canvas();

    /** An off-screen work image that records the text drawn on it, in drawing order. */
    static class RecordingImage extends BufferedImage {
        final List<String> texts = new ArrayList<String>();

        RecordingImage(int width, int height) {
            super(width, height, BufferedImage.TYPE_INT_RGB);
        }

        public Graphics getGraphics() {
            return new DebugGraphics(createGraphics()) {
                public void drawString(String s, int x, int y) {
                    texts.add(s);
                    super.drawString(s, x, y);
                }
            };
        }

        String drawn() {
            return String.join("|", texts) + "|";
        }
    }

    /** The images of the image problems, keyed by upper-case name as the applets key them. */
    static Hashtable<String, Image> images() throws Exception {
        Hashtable<String, Image> table = new Hashtable<String, Image>();
        List<String> names = new ArrayList<String>(List.of(TextProblemFrac1001A.getImageNames()));
        names.addAll(List.of(TextProblemFrac1005A.getImageNames()));
        for (String name : names)
            table.put(name.toUpperCase(), ImageIO.read(ProblemTestSupport.class.getResource("/" + name)));
        return table;
    }

    /** Creates the problem on a 350 x 320 recording work image and starts it as the applets do. */
    static <T extends TextProblem> T start(Class<T> kind) throws Exception {
        T problem = kind.getConstructor(Image.class, Hashtable.class, FracSoundPlayer.class,
            int.class, int.class, Color.class).newInstance(new RecordingImage(350, 320), images(),
            new FracSoundPlayer(), 350, 320, Color.gray);
        return restart(problem);
    }

    static <T extends TextProblem> T restart(T problem) {
        problem.nextProblem();
        problem.setState(1);
        problem.startTiming();
        problem.display();
        return problem;
    }

    static RecordingImage workImage(TextProblem problem) {
        return (RecordingImage) problem.workImage;
    }

    /** Types each number digit by digit followed by ENTER; returns what the last ENTER returned. */
    static boolean type(TextProblem problem, int... numbers) {
        boolean accepted = true;
        for (int number : numbers) {
            for (char c : Integer.toString(number).toCharArray())
                problem.processAnswer(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0, 0,
                    KeyEvent.VK_0 + (c - '0'), c));
            accepted = enter(problem);
        }
        return accepted;
    }

    static boolean enter(TextProblem problem) {
        return problem.processAnswer(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0, 0,
            KeyEvent.VK_ENTER, '\n'));
    }

    static boolean mouse(TextProblem problem, int id, int x, int y) {
        return problem.processAnswer(new MouseEvent(SOURCE, id, 0, 0, x, y, 1, false));
    }

    static boolean click(TextProblem problem, Rectangle r) {
        return mouse(problem, MouseEvent.MOUSE_CLICKED, (int) r.getCenterX(), (int) r.getCenterY());
    }

    /** A rejected answer: false, the FracError category and code, and the problem still open. */
    static void rejected(TextProblem problem, int category, int code, boolean accepted) {
        assertFalse(accepted);
        assertEquals(category, problem.getErrorType());
        assertEquals(code, problem.getErrorCode());
        assertEquals(1, problem.getState());
    }

    /** Solve on a new problem shows the solution (state 4) and Why draws the explanation. */
    static void solveShowsSolution(TextProblem problem) {
        restart(problem);
        problem.showSolution();
        assertEquals(4, problem.getState());
        problem.display();
        problem.showWhy(new RecordingImage(500, 300), 500, 300);
    }
}
