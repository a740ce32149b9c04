/*
 * Each test builds one problem kind through start and first enters a harmless mistake. rejected
 * checks the FracError category and code that the mistake reports. The test then enters
 * rightNumbers or clicks, checks solved, and ends with solveShowsSolution. The static helpers here
 * share steps: chooses for the click-answered comparisons and arithmetic for mixed-number results.
 * Drawn text is read back from a RecordingImage, whose texts and drawn output let tests match what
 * display and showWhy paint.
 */
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each kind of problem, answered through its own code: a harmless mistake is rejected with the
 * FracError category and code that name it, the right answer solves it (SOLVED), and Solve shows
 * the solution.
 */
public class ProblemKindsTest extends ProblemTestSupport {

    /**
     * Takes the input call's return value and also requires SOLVED, because an input can be taken
     * without solving the problem, as the second ENTER in 1001C is.
     */
    static void solved(TextProblem problem, boolean accepted) {
        assertTrue(accepted);
        assertEquals(TextProblem.SOLVED, problem.getState());
    }

    // 1001: what is a fraction

    @Test
    public void fractionOfPictures1001A() throws Exception {
        TextProblemFrac1001A p = start(TextProblemFrac1001A.class);
        assertNotNull("images found in the table", p.image1);
        assertNotNull(p.image2);
        int num = p.frac1.getNumerator(), den = p.frac1.getDenominator();
        // Raising the denominator by one gives a wrong answer; a 0 denominator has its own code,
        // ZERO_DENOMINATOR.
        rejected(p, FracError.GENERAL, FracError.WRONG_ANSWER, type(p, num, den + 1));
        rejected(p, FracError.GENERAL, FracError.ZERO_DENOMINATOR, type(p, num, 0));
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    @Test
    public void fractionPainted1001B() throws Exception {
        TextProblemFrac1001B p = start(TextProblemFrac1001B.class);
        int num = p.frac1.getNumerator(), den = p.frac1.getDenominator();
        rejected(p, FracError.GENERAL, FracError.WRONG_ANSWER, type(p, num + 1, den + 1));
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    @Test
    public void paintTheFraction1001C() throws Exception {
        TextProblemFrac1001C p = start(TextProblemFrac1001C.class);
        // ENTER with nothing painted is wrong; the next ENTER starts the painting again
        rejected(p, FracError.GENERAL, FracError.WRONG_ANSWER, enter(p));
        assertTrue(enter(p));
        // Drawn again after the second ENTER, so the clicks land on the drawing now shown.
        p.display();
        for (int i = 0; i < p.frac1.getNumerator(); i++)
            click(p, part(p.drawing, i));
        // One click per numerator part colours exactly that many parts.
        assertEquals(p.frac1.getNumerator(), p.drawing.getPartsColoredCount());
        solved(p, enter(p));
        solveShowsSolution(p);
    }

    // 1002: equivalent fractions

    @Test
    public void equivalentFraction1002A() throws Exception {
        TextProblemFrac1002A p = start(TextProblemFrac1002A.class);
        // resultNum is the single number typed, so one more than it is wrong.
        rejected(p, FracError.GENERAL, FracError.WRONG_ANSWER, type(p, p.resultNum + 1));
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    @Test
    public void simplify1002B() throws Exception {
        TextProblemFrac1002B p = start(TextProblemFrac1002B.class);
        // Typing frac1 back unchanged keeps the value but is not simplified, so EQUI rejects it as
        // REDUCE_MORE.
        rejected(p, FracError.EQUI, FracError.REDUCE_MORE,
            type(p, p.frac1.getNumerator(), p.frac1.getDenominator()));
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    @Test
    public void simplifyHintNamesTheNumeratorTyped1002B() throws Exception {
        TextProblemFrac1002B p = start(TextProblemFrac1002B.class);
        type(p, p.expectedFrac.getNumerator());
        String[] hint = p.getHint();
        // For example, frac1 = 6/8 with expected 3/4 gives a ratio of 2, so after typing 3 the
        // hint reads "You divided the numerator by 2."
        int ratio = p.frac1.getNumerator() / p.expectedFrac.getNumerator();
        assertEquals("You divided the numerator by " + ratio + ".", hint[0]);
        assertEquals("So you have to divide the denominator by ...", hint[1]);
    }

    // 1003: mixed and improper fractions

    @Test
    public void mixedToImproper1003A() throws Exception {
        TextProblemFrac1003A p = start(TextProblemFrac1003A.class);
        int num = p.expectedFrac.getNumerator(), den = p.expectedFrac.getDenominator();
        // Doubling both parts keeps the value but changes the denominator, for example 7/3 typed
        // as 14/6, which is rejected as CHANGED_DEN.
        rejected(p, FracError.MIXED, FracError.CHANGED_DEN, type(p, 2 * num, 2 * den));
        // the explanation's total is the right numerator, not the rejected entry
        RecordingImage why = new RecordingImage(500, 300);
        p.showWhy(why, 500, 300);
        // The total is matched between "  =  " and the "|" that drawn() places after each drawn
        // text.
        assertTrue(why.drawn(), why.drawn().contains("  =  " + num + "|"));
        // the rejected numerator stays in the entry: a new problem starts clean
        restart(p);
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    @Test
    public void improperToMixed1003B() throws Exception {
        TextProblemFrac1003B p = start(TextProblemFrac1003B.class);
        int whole = p.expectedMixedFrac.getWholeNumber();
        int num = p.expectedMixedFrac.getFractionPart().getNumerator();
        int den = p.improperFrac.getDenominator();
        // One whole fewer, with the denominator added to the numerator, keeps the value but leaves
        // an improper fraction part, for example 2 1/3 typed as 1 4/3.
        rejected(p, FracError.MIXED, FracError.STILL_IMPROPER, type(p, whole - 1, num + den, den));
        restart(p);
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    // 1004: factors and multiples

    @Test
    public void highestCommonFactor1004A() throws Exception {
        TextProblemFrac1004A p = start(TextProblemFrac1004A.class);
        // 0 is rejected in the FACTORS category with ZERO_FACTOR rather than as a wrong answer.
        rejected(p, FracError.FACTORS, FracError.ZERO_FACTOR, type(p, 0));
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    @Test
    public void lowestCommonMultiple1004B() throws Exception {
        TextProblemFrac1004B p = start(TextProblemFrac1004B.class);
        // The two numbers must differ and each be at least 2, and result must equal their LCM.
        assertTrue(p.num1 != p.num2 && p.num1 >= 2 && p.num2 >= 2);
        assertEquals(PrimeNumbers.getLCM(p.num1, p.num2), p.result);
        rejected(p, FracError.FACTORS, FracError.ZERO_MULTIPLE, type(p, 0));
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    /** ENTER is an answer only while the problem takes answers: a shown solution stays as it is. */
    @Test
    public void enterAfterTheSolutionIsShownChangesNothing() throws Exception {
        Class<?>[] kinds = {TextProblemFrac1001A.class, TextProblemFrac1001B.class, TextProblemFrac1002B.class,
            TextProblemFrac1003A.class, TextProblemFrac1003B.class, TextProblemFrac1004A.class,
            TextProblemFrac1004B.class, TextProblemFrac1007A.class, TextProblemFrac1008A.class,
            TextProblemFrac1009A.class, TextProblemFrac1010A.class, TextProblemFrac1010B.class};
        for (Class<?> kind : kinds) {
            TextProblem p = start(kind.asSubclass(TextProblem.class));
            p.showSolution();
            for (int i = 0; i < 3; i++)
                assertTrue(kind.getName(), enter(p));
            assertEquals(kind.getName(), TextProblem.SHOWED, p.getState());
        }
    }

    // 1005: comparing fractions, answered by clicking the button of the chosen one

    /** The wrong button is rejected and let go of on release; the right one solves it. */
    static void chooses(TextProblemFrac1005A p, boolean larger) {
        // The other rectangle is clicked first and is wrong. Its clicked flag stays set until a
        // release, so MOUSE_RELEASED must clear it before the right click.
        rejected(p, FracError.GENERAL, FracError.WRONG_ANSWER, click(p, larger ? p.smallerRect : p.largerRect));
        assertTrue(p.largerClicked || p.smallerClicked);
        mouse(p, MouseEvent.MOUSE_RELEASED, 0, 0);
        assertFalse(p.largerClicked || p.smallerClicked);
        solved(p, click(p, larger ? p.largerRect : p.smallerRect));
        solveShowsSolution(p);
    }

    @Test
    public void chooseFraction1005A() throws Exception {
        TextProblemFrac1005A p = start(TextProblemFrac1005A.class);
        chooses(p, p.expectedFrac.equals(p.largerFrac));
    }

    @Test
    public void chooseFraction1005B() throws Exception {
        TextProblemFrac1005B p = start(TextProblemFrac1005B.class);
        // 1005B has no release step: its right click follows the wrong one directly.
        boolean larger = p.expectedFrac.equals(p.largerFrac);
        rejected(p, FracError.GENERAL, FracError.WRONG_ANSWER, click(p, larger ? p.smallerRect : p.largerRect));
        solved(p, click(p, larger ? p.largerRect : p.smallerRect));
        solveShowsSolution(p);
    }

    @Test
    public void chooseMixedNumber1005C() throws Exception {
        TextProblemFrac1005C p = start(TextProblemFrac1005C.class);
        chooses(p, p.expectedMixed.equals(p.largerMixed));
    }

    // 1006: the comparison shown for a game, with no typed answer

    @Test
    public void compareSign1006A() throws Exception {
        // Repeated 20 times so the random problems are likely to meet more than one of EQUAL,
        // GREATER and SMALLER.
        for (int i = 0; i < 20; i++) {
            TextProblemFrac1006A p = start(TextProblemFrac1006A.class);
            Fraction first = p.mixedFrac1[0].toFraction(), second = p.mixedFrac2[0].toFraction();
            // The sign constants index the string "=><" (EQUAL at 0, GREATER at 1, SMALLER at 2),
            // so the drawn sign is the one-letter substring at expected.
            int expected = first.equals(second) ? TextProblemFrac1006A.EQUAL
                : first.isGreater(second) ? TextProblemFrac1006A.GREATER : TextProblemFrac1006A.SMALLER;
            assertEquals(expected, p.getSignValue());
            p.showSolution();
            // texts are cleared so only what this display draws is checked, and no "?" may remain
            // once the solution is shown.
            workImage(p).texts.clear();
            p.display();
            assertTrue(workImage(p).texts.contains("=><".substring(expected, expected + 1)));
            assertFalse(workImage(p).texts.contains("?"));
        }
    }

    // 1007 to 1009: add, subtract, multiply and divide fractions and mixed numbers

    /** A zero denominator is rejected, then the expected answer solves the problem. */
    static void arithmetic(TextProblem p, MixedFraction expected) {
        int whole = expected.getWholeNumber();
        // A whole part is typed only when the expected whole is not 0. For example, an expected 2
        // 1/3 types 3, 1, 0, while an expected whole of 0 types only 1 and 0.
        boolean accepted = whole == 0 ? type(p, 1, 0) : type(p, whole + 1, 1, 0);
        rejected(p, FracError.GENERAL, FracError.ZERO_DENOMINATOR, accepted);
        solved(p, type(p, mixed(expected)));
        solveShowsSolution(p);
    }

    @Test
    public void addOrSubtract1007A() throws Exception {
        TextProblemFrac1007A p = start(TextProblemFrac1007A.class);
        arithmetic(p, p.expectedFrac);
    }

    @Test
    public void multiply1008A() throws Exception {
        TextProblemFrac1008A p = start(TextProblemFrac1008A.class);
        arithmetic(p, p.expectedFrac);
    }

    @Test
    public void divide1009A() throws Exception {
        TextProblemFrac1009A p = start(TextProblemFrac1009A.class);
        arithmetic(p, p.expectedFrac);
    }

    static String parts(MixedFraction m) {
        int whole = m.getWholeNumber();
        // Builds the drawn form of a mixed number, leaving out a 0 whole: 2 3/4 gives "2 |3|4|"
        // and 0 1/2 gives "1|2|".
        return (whole != 0 ? whole + " |" : "") + m.getFractionPart().getNumerator() + "|"
            + m.getFractionPart().getDenominator() + "|";
    }

    @Test
    public void subtractTextNamesTheSubtrahendFirst1007A() throws Exception {
        TextProblemFrac1007A p = start(TextProblemFrac1007A.class);
        // Restarts, up to 1000 times, until the random choice gives subtraction with text
        // variation 2.
        for (int i = 0; i < 1000 && !(p.signValue == TextProblemFrac1007A.MINUS && p.curTextVariation == 2); i++)
            restart(p);
        assertEquals(2, p.curTextVariation);
        workImage(p).texts.clear();
        p.display();
        // the expected answer is mixedFrac1 - mixedFrac2
        assertTrue(workImage(p).drawn(), workImage(p).drawn().startsWith(
            "Subtract  |" + parts(p.mixedFrac2) + "  from  |" + parts(p.mixedFrac1)));
    }

    @Test
    public void whyLeavesOutAZeroWholeAfterBorrowing1007A() throws Exception {
        TextProblemFrac1007A p = start(TextProblemFrac1007A.class);
        // showWhy works the steps out again through prepareWhy
        p.prepareWhy();
        // Tries up to 5000 new problems for one whose third line has a 0 whole while the second
        // line's whole is not 0.
        for (int i = 0; i < 5000 && !(p.has3rdLine && p.wholes[2] == 0 && p.wholes[1] != 0); i++) {
            restart(p);
            p.prepareWhy();
        }
        assertTrue(p.has3rdLine && p.wholes[2] == 0);
        p.showSolution();
        RecordingImage why = new RecordingImage(500, 300);
        p.showWhy(why, 500, 300);
        // The second line's whole is drawn as "n + ", but no "0 + " may appear for the zero whole.
        assertTrue(why.texts.contains(p.wholes[1] + " + "));
        assertFalse(why.drawn(), why.texts.contains("0 + "));
    }

    @Test
    public void multipleChoiceTakesItsChapterFromTheList() throws Exception {
        // The last argument is the chapter list; with {4, 4} the chosen chapter can only be 4.
        MultChoiceProblem p = new MultChoiceProblem(new RecordingImage(350, 320), images(),
            new FracSoundPlayer(), 350, 320, Color.gray, new int[] {4, 4});
        assertEquals(4, p.curChapter);
    }

    // 1010: fractions' applications

    @Test
    public void fractionOfAQuantity1010A() throws Exception {
        TextProblemFrac1010A p = start(TextProblemFrac1010A.class);
        // expectedNum is the one number typed, so one more than it is wrong.
        rejected(p, FracError.GENERAL, FracError.WRONG_ANSWER, type(p, p.expectedNum + 1));
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }

    @Test
    public void partOfTheWhole1010B() throws Exception {
        TextProblemFrac1010B p = start(TextProblemFrac1010B.class);
        int num = p.expectedFrac.getNumerator(), den = p.expectedFrac.getDenominator();
        // Doubling both parts keeps the value but is not simplified, for example 2/3 typed as 4/6,
        // so it is rejected as RESULT_TO_SIMPLIFY.
        rejected(p, FracError.GENERAL, FracError.RESULT_TO_SIMPLIFY, type(p, 2 * num, 2 * den));
        restart(p);
        solved(p, type(p, rightNumbers(p)));
        solveShowsSolution(p);
    }
}
