/*
 * Drives the EquiFractions applet, whose game canvas is a RiverWithKra held in a field so tests
 * can read and change it directly. Answering problems raises the game score. earnTenPoints brings
 * the score to 10 and waits for START, and startGame checks that each start takes 5 points, so
 * game tests call them in that order. The same buttons change labels and roles with the state:
 * level buttons while problems run, speed buttons while the game plays, and GAME RULES/OK around
 * the rules screen. Score changes that the applet's handlers would make are made on the event
 * thread through onEdt.
 */
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** EquiFractions: problems earn the points that the river game costs. */
public class EquiFractionsTest extends AppletTestSupport {

    private EquiFractions applet;
    private RiverWithKra game;

    @Before
    public void setUp() throws Exception {
        applet = (EquiFractions) loaded("EquiFractions");
        // The cast holds for this applet; the tests reach game fields such as heroCol, crackPeriod
        // and aimDistanceZ directly.
        game = (RiverWithKra) applet.gameCanvas;
    }

    @After
    public void tearDown() {
        close(applet);
    }

    private void assertDifficulty(int level) {
        assertEquals(level, applet.appletDifficulty);
        // Every problem here follows the applet's level, with no cap for particular kinds.
        for (TextProblem p : applet.textProblems)
            assertEquals(level, p.getDifficultyLevel());
    }

    @Test
    public void startOpensProblemsAndDifficultyStaysWithinItsRange() throws Exception {
        // The first press of gameButton opens the problems, after which it reads TOO HARD and
        // playButton reads TOO EASY.
        press(applet.gameButton);
        assertEquals(FractionApplet.PROBLEMS, applet.getState());
        assertEquals("TOO HARD", applet.gameButton.getLabel());
        assertEquals("TOO EASY", applet.playButton.getLabel());
        assertTrue(applet.solveButton.isEnabled());
        press(applet.playButton);
        press(applet.playButton);
        assertDifficulty(3);
        assertFalse(applet.playButton.isEnabled());
        for (int i = 0; i < 3; i++)
            press(applet.gameButton);
        assertDifficulty(0);
        assertFalse(applet.gameButton.isEnabled());
        assertTrue(applet.playButton.isEnabled());
    }

    @Test
    public void rulesAndOkRestoreTheButtonsAndStage() throws Exception {
        press(applet.gameButton);
        // Saved so the test can check that OK returns to the stage shown before RULES.
        int stage = game.getGameStage();
        press(applet.rulesButton);
        assertEquals(FracGame.RULES, game.getGameStage());
        assertEquals("OK", applet.rulesButton.getLabel());
        assertFalse(applet.solveButton.isEnabled() || applet.playButton.isEnabled());
        press(applet.rulesButton);
        assertEquals(stage, game.getGameStage());
        assertEquals("GAME RULES", applet.rulesButton.getLabel());
        assertTrue(applet.solveButton.isEnabled() && applet.playButton.isEnabled() && applet.hintButton.isEnabled());
    }

    /** Hint, Help, Lesson, Example, Solve and Why, as FractionApplet handles them for every applet. */
    @Test
    public void sharedProblemButtons() throws Exception {
        press(applet.gameButton);
        TextProblem p = answering(applet);
        press(applet.hintButton);
        assertTrue(applet.hintf.isVisible());
        assertArrayEquals(p.getHint(), applet.hintf.canvas.messageText);
        press(applet.helpButton);
        assertTrue(applet.helpf.isVisible());
        assertArrayEquals(p.getHelp(), applet.helpf.canvas.messageText);

        // the host is asked to show the problem's pages in the applet's named frames
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            press(applet.refButton);
            press(applet.exampleButton);
        } finally {
            System.setOut(out);
        }
        URL base = applet.getDocumentBase();
        // The references are relative, so they are resolved against getDocumentBase before
        // matching them with the frame names.
        assertTrue(printed.toString(), printed.toString().contains(
            new URL(base, p.getReferences()) + " in " + applet.lessonFrameName));
        assertTrue(printed.toString(), printed.toString().contains(
            new URL(base, p.getExampleReferences()) + " in " + applet.exampleFrameName));

        // The first Solve shows the solution and relabels the button Why?; the second press opens
        // the why frame and sets askedWhy.
        press(applet.solveButton);
        assertEquals(TextProblem.SHOWED, p.getState());
        assertEquals("Why?", applet.solveButton.getLabel());
        press(applet.solveButton);
        assertTrue(applet.whyf.isVisible());
        assertTrue(applet.askedWhy);
    }

    /** Earns the last points by solving a problem, which locks the problems and offers START. */
    private void earnTenPoints() throws Exception {
        press(applet.gameButton);
        // Added on the event thread; together with the right answer that follows, the score must
        // reach 10.
        onEdt(() -> game.increaseScore(8));
        answerRight(applet);
        assertEquals(10, game.getScore());
        // START is offered only after a wait, so the test polls the label and enabled state
        // instead of asserting at once.
        waitFor("START offered", () -> applet.gameButton.isEnabled() && applet.gameButton.getLabel().equals("START"));
        assertFalse(applet.solveButton.isEnabled() || applet.hintButton.isEnabled());
    }

    private void startGame() throws Exception {
        int score = game.getScore();
        press(applet.gameButton);
        // Each start takes 5 points from the score when the game begins.
        assertEquals(score - 5, game.getScore());
        assertEquals(FractionApplet.GAME, applet.getState());
        assertEquals(FracGame.PLAYING, game.getGameStage());
    }

    @Test
    public void pointsBuyTheGameWhichTakesArrowsAndSpeedButtons() throws Exception {
        earnTenPoints();
        startGame();
        int col = game.heroCol;
        key(applet, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        // A step left may end in sinking rather than in a new column, so either outcome ends the
        // wait.
        waitFor("the hero to step left", () -> game.heroCol == col - 1 || game.heroAnimState == RiverWithKra.HERO_SINK);

        // SLOWER adds 100 ms up to 600; FASTER takes 100 ms off down to 100
        assertEquals("SLOWER", applet.playButton.getLabel());
        // Pressed until the button disables itself at the 600 ms cap, so the loop needs no count.
        while (applet.playButton.isEnabled())
            press(applet.playButton);
        assertEquals(600, game.getSleepTime());
        assertEquals("FASTER", applet.rulesButton.getLabel());
        while (applet.rulesButton.isEnabled())
            press(applet.rulesButton);
        assertEquals(100, game.getSleepTime());
        assertTrue(applet.playButton.isEnabled());
    }

    @Test
    public void gameIsLostThenANewGameCracksSlowlyAgain() throws Exception {
        earnTenPoints();
        // These 5 points raise 10 to 15, so two starts at 5 each can be paid.
        onEdt(() -> game.increaseScore(5));
        startGame();
        // standing still, the hero drifts to the nearest row and sinks
        waitFor("the game lost", () -> game.getGameStage() == FracGame.LOST);
        // After a lost game crackPeriod is 1, and the next game must set it back to 3.
        assertEquals(1, game.crackPeriod);
        waitFor("START offered", () -> applet.gameButton.isEnabled());
        startGame();
        assertEquals(3, game.crackPeriod);
    }

    @Test
    public void gameIsWonAtTheShip() throws Exception {
        earnTenPoints();
        startGame();
        // the ship is reached as soon as the hero's distance is within the aim's
        game.aimDistanceZ = 0;
        waitFor("the game won", () -> game.getGameStage() == FracGame.WON);
        waitFor("START offered", () -> applet.gameButton.isEnabled());
    }
}
