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
        problem.setState(TextProblem.GETTING_ANSWER);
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

    /** The numbers that answer a keyboard kind right, in the order it reads them; null for the others. */
    static int[] rightNumbers(TextProblem p) {
        if (p instanceof TextProblemFrac1001A)
            return fraction(((TextProblemFrac1001A) p).frac1);
        if (p instanceof TextProblemFrac1001B)
            return fraction(((TextProblemFrac1001B) p).frac1);
        if (p instanceof TextProblemFrac1002A)
            return new int[] {((TextProblemFrac1002A) p).resultNum};
        if (p instanceof TextProblemFrac1002B)
            return fraction(((TextProblemFrac1002B) p).expectedFrac);
        if (p instanceof TextProblemFrac1003A)
            return fraction(((TextProblemFrac1003A) p).expectedFrac);
        if (p instanceof TextProblemFrac1003B) {
            MixedFraction m = ((TextProblemFrac1003B) p).expectedMixedFrac;
            return new int[] {m.getWholeNumber(), m.getFractionPart().getNumerator(),
                ((TextProblemFrac1003B) p).improperFrac.getDenominator()};
        }
        if (p instanceof TextProblemFrac1004A)
            return new int[] {((TextProblemFrac1004A) p).result};
        if (p instanceof TextProblemFrac1004B)
            return new int[] {((TextProblemFrac1004B) p).result};
        if (p instanceof TextProblemFrac1007A)
            return mixed(((TextProblemFrac1007A) p).expectedFrac);
        if (p instanceof TextProblemFrac1008A)
            return mixed(((TextProblemFrac1008A) p).expectedFrac);
        if (p instanceof TextProblemFrac1009A)
            return mixed(((TextProblemFrac1009A) p).expectedFrac);
        if (p instanceof TextProblemFrac1010A)
            return new int[] {((TextProblemFrac1010A) p).expectedNum};
        if (p instanceof TextProblemFrac1010B)
            return fraction(((TextProblemFrac1010B) p).expectedFrac);
        return null;
    }

    static int[] fraction(Fraction f) {
        return new int[] {f.getNumerator(), f.getDenominator()};
    }

    /** [whole] numerator denominator, or the whole alone when there is no fraction part. */
    static int[] mixed(MixedFraction m) {
        int whole = m.getWholeNumber(), num = m.getFractionPart().getNumerator();
        int den = m.getFractionPart().getDenominator();
        if (whole == 0)
            return new int[] {num, den};
        if (num == 0)
            return new int[] {whole};
        return new int[] {whole, num, den};
    }

    /** The centre of one part of the pie or rectangle, in work image coordinates. */
    static Rectangle part(FracDrawing drawing, int i) {
        int x, y;
        if (drawing instanceof FracPie) {
            FracPie pie = (FracPie) drawing;
            double angle = (i + 0.5) * pie.partPiAngle;
            x = (int) (pie.radius + pie.radius / 2 * Math.cos(angle));
            y = (int) (pie.radius - pie.radius / 2 * Math.sin(angle));
        } else {
            FracRect rect = (FracRect) drawing;
            x = rect.partsX[i] + rect.partWidth / 2;
            y = rect.partsY[i] + rect.partHeight / 2;
        }
        return new Rectangle(drawing.getX() + x, drawing.getY() + y, 1, 1);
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
        assertEquals(TextProblem.GETTING_ANSWER, problem.getState());
    }

    /** Solve on a new problem shows the solution (SHOWED) and Why draws the explanation. */
    static void solveShowsSolution(TextProblem problem) {
        restart(problem);
        problem.showSolution();
        assertEquals(TextProblem.SHOWED, problem.getState());
        problem.display();
        problem.showWhy(new RecordingImage(500, 300), 500, 300);
    }
}
