/*
 * Drives the BigTestU applet, which setUp opens with the BIG_TEST_IMAGES parameters and waits on
 * until its images load. Tests press its buttons and answer problems through AppletTestSupport.
 * They read the results back from public fields and from pixels of resultImage, where each lesson
 * owns a row of stars. The verdict test writes wrong-answer counts straight into the lessons and
 * calls endTheTest on the event thread, so the verdict and badString depend only on those counts.
 */
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BigTestU: a test over every lesson, drawn as a grid of stars. */
public class BigTestUTest extends AppletTestSupport {

    /**
     * Star colours as star() reads them, with the alpha byte masked off.
     */
    private static final int WIN_STAR = 0xffff00, LOST_STAR = 0x000000;

    private BigTestU applet;

    @Before
    public void setUp() throws Exception {
        String[] args = new String[5];
        args[0] = "BigTestU";
        System.arraycopy(BIG_TEST_IMAGES, 0, args, 1, 4);
        applet = (BigTestU) loaded(args);
    }

    @After
    public void tearDown() {
        close(applet);
    }

    private int lesson() {
        // problemLessonIndexes maps the current problem to the lesson row whose counters and stars
        // it updates.
        return applet.problemLessonIndexes[applet.curProblem];
    }

    /** The colour in the middle of the star at this column of the lesson's row. */
    private int star(int lesson, int column) {
        // Stars sit 30 px apart in both directions from starFirstX, starFirstY, and the +12 offset
        // samples the middle of a star. For example, lesson 2, column 1 reads the pixel at
        // (starFirstX + 42, starFirstY + 72). The cast holds only while resultImage is a
        // BufferedImage.
        return ((BufferedImage) applet.resultImage).getRGB(applet.starFirstX + 30 * column + 12,
            applet.starFirstY + 30 * lesson + 12) & 0xffffff;
    }

    private void assertLevel(int level) {
        assertEquals(level, applet.appletDifficulty);
        for (int j = 0; j < applet.problemCount; j++) {
            TextProblem p = applet.textProblems[j];
            // these kinds go no higher than level 1; problem 15 runs one level below the rest
            boolean toOne = p instanceof TextProblemFrac1005A || p instanceof TextProblemFrac1005B
                || p instanceof TextProblemFrac1010A || p instanceof TextProblemFrac1010B;
            // At level 3, problem 15 expects 2 and a capped kind expects min(1, 3) = 1; at level
            // 0, Math.max keeps problem 15 at 0.
            int below = j == 15 ? Math.max(0, level - 1) : level;
            assertEquals("problem " + j, toOne ? Math.min(1, below) : below, p.getDifficultyLevel());
        }
    }

    @Test
    public void tooEasyAndTooHardSetTheLevelOfEveryProblem() throws Exception {
        press(applet.playButton);
        // Two presses of playButton reach the top level 3 and disable it; three presses of
        // rulesButton then come down to 0 and disable that button.
        press(applet.playButton);
        assertLevel(3);
        assertFalse(applet.playButton.isEnabled());
        for (int i = 0; i < 3; i++)
            press(applet.rulesButton);
        assertLevel(0);
        assertFalse(applet.rulesButton.isEnabled());
        assertEquals(0, applet.textProblems[15].getDifficultyLevel());
    }

    @Test
    public void testDrawsStarsAndEndsWithTheLessonsToStudy() throws Exception {
        press(applet.gameButton);
        assertEquals(FractionApplet.PROBLEMS, applet.getState());

        // a right answer draws a win star first in its lesson's row
        answering(applet);
        int lesson = lesson();
        answerRight(applet);
        assertEquals(1, applet.lessons[lesson].correctAnswers);
        assertEquals(WIN_STAR, star(lesson, 0));

        // a wrong answer draws a lost star after the lesson's other stars
        while (ProblemTestSupport.rightNumbers(answering(applet)) == null
            || ProblemTestSupport.rightNumbers(current(applet)).length != 2)
            press(applet.nextButton);
        lesson = lesson();
        // A lesson's stars so far equal its right plus wrong answers, which is also the column its
        // next star takes.
        int stars = applet.lessons[lesson].correctAnswers + applet.lessons[lesson].wrongAnswers;
        int[] right = ProblemTestSupport.rightNumbers(current(applet));
        type(applet, right[0], right[1] + 1);
        assertEquals(LOST_STAR, star(lesson, stars));
        assertEquals(stars + 1, applet.lessons[lesson].correctAnswers + applet.lessons[lesson].wrongAnswers);

        // Next draws a lost star too; when every lesson has had its problems the test ends
        for (int i = 0; i < 60 && applet.getState() == FractionApplet.PROBLEMS; i++) {
            lesson = lesson();
            stars = applet.lessons[lesson].correctAnswers + applet.lessons[lesson].wrongAnswers;
            // a problem gets one lost star at the most
            boolean painted = applet.wrongPainted;
            press(applet.nextButton);
            // When a lost star was already drawn for this problem, Next must not draw another, so
            // the column is checked only otherwise.
            if (!painted)
                assertEquals(LOST_STAR, star(lesson, stars));
        }
        assertEquals(FractionApplet.GAME, applet.getState());
        List<String> toStudy = new ArrayList<String>();
        for (LessonInfo l : applet.lessons) {
            assertEquals(LessonInfo.MAX_HITS + 1, l.hits);
            // A lesson is listed to study when it has more than one wrong answer, and the list is
            // joined with ", " in lesson order to match badString.
            if (l.wrongAnswers > 1)
                toStudy.add(l.name);
        }
        assertEquals(BigTestU.BAD, applet.testResults);
        assertEquals(String.join(", ", toStudy), applet.badString);
        assertTrue(applet.gameButton.isEnabled());
        assertFalse(applet.nextButton.isEnabled());
    }

    @Test
    public void nextInThePauseAfterARightAnswerCountsNoWrongAnswer() throws Exception {
        press(applet.gameButton);
        answering(applet);
        int lesson = lesson();
        answerRight(applet);
        assertEquals(TextProblem.SOLVED, current(applet).getState());
        // Next is pressed while the solved problem is still current, and it must not count as
        // giving that problem up.
        press(applet.nextButton);
        assertEquals(0, applet.lessons[lesson].wrongAnswers);
        // Column 1 is where a lost star would go after the win star in column 0.
        assertTrue(LOST_STAR != star(lesson, 1));
    }

    private int verdict(int... wrongAnswers) throws Exception {
        onEdt(() -> {
            for (int i = 0; i < applet.lessons.length; i++)
                applet.lessons[i].wrongAnswers = i < wrongAnswers.length ? wrongAnswers[i] : 0;
            applet.endTheTest();
        });
        return applet.testResults;
    }

    @Test
    public void verdictFollowsTheWrongAnswersPerLesson() throws Exception {
        // The cases pin the verdict: all zeros gives EXCELLENT, ones only give VERY_GOOD, and
        // 1,2,0,2 gives NOT_BAD with lessons 1 and 3 listed. Any lesson with 3 wrong gives BAD, as
        // does 0,2,3.
        assertEquals(BigTestU.EXCELLENT, verdict());
        assertEquals("", applet.badString);
        assertEquals(BigTestU.VERY_GOOD, verdict(1, 1));
        assertEquals(BigTestU.NOT_BAD, verdict(1, 2, 0, 2));
        assertEquals(applet.lessons[1].name + ", " + applet.lessons[3].name, applet.badString);
        assertEquals(BigTestU.BAD, verdict(0, 2, 3));
        assertEquals(BigTestU.BAD, verdict(3, 2));
    }

    @Test
    public void clicksBesideTheAnswerButtonsDrawNoWinStar() throws Exception {
        press(applet.gameButton);
        // Presses Next until lesson 4 is current, at most 20 times.
        for (int i = 0; i < 20 && lesson() != 4; i++)
            press(applet.nextButton);
        assertEquals(4, lesson());
        answering(applet);
        for (int i = 0; i < 3; i++)
            click(applet, new Rectangle(340, 310, 1, 1));
        assertEquals(0, applet.lessons[4].correctAnswers);
        assertEquals(TextProblem.GETTING_ANSWER, current(applet).getState());
    }
}
