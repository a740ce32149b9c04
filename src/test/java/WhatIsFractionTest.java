/*
 * Drives the WhatIsFraction applet and its falling steps game only through its buttons and key
 * events, then checks the game stage, which buttons are enabled, the score, and the hero's and
 * monster's steps. Each test loads a fresh applet and closes it afterwards. Score changes are made
 * on the event thread. Stages that are reached later, such as WON and LOST, are awaited with
 * waitFor instead of being asserted at once.
 */
import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** WhatIsFraction with its falling steps game, driven through the applet. */
public class WhatIsFractionTest extends AppletTestSupport {

    private FractionApplet applet;
    private FallingStepsGame game;

    @Before
    public void setUp() throws Exception {
        applet = loaded("WhatIsFraction");
        game = (FallingStepsGame) applet.gameCanvas;
    }

    @After
    public void tearDown() {
        close(applet);
    }

    private void stage(int expected) throws InterruptedException {
        waitFor("game stage " + expected, () -> game.getGameStage() == expected);
    }

    @Test
    public void buttonsMoveTheGameThroughItsStages() throws Exception {
        assertEquals(FracGame.NEWGAME, game.getGameStage());
        assertFalse(applet.solveButton.isEnabled());
        press(applet.playButton);
        assertEquals(FracGame.PLAYING, game.getGameStage());
        assertTrue(applet.hintButton.isEnabled() && applet.helpButton.isEnabled()
            && applet.nextButton.isEnabled() && applet.solveButton.isEnabled());
        // Scoring 4 during play lets the later checks show that Game keeps the score in NEWGAME,
        // and that only the next Play resets it to 0.
        onEdt(() -> game.increaseScore(4));

        press(applet.playButton);
        assertEquals(FracGame.PAUSE, game.getGameStage());
        assertFalse(applet.nextButton.isEnabled() || applet.solveButton.isEnabled());
        assertTrue(applet.helpButton.isEnabled());

        press(applet.rulesButton);
        assertEquals(FracGame.RULES, game.getGameStage());

        press(applet.gameButton);
        assertEquals(FracGame.NEWGAME, game.getGameStage());
        assertFalse(applet.solveButton.isEnabled());
        assertEquals(4, game.getScore());
        press(applet.playButton);
        assertEquals(FracGame.PLAYING, game.getGameStage());
        assertEquals(0, game.getScore());
    }

    /** Types the numbers but the last ENTER, then returns {score, step} around that ENTER. */
    private int[] enterAround(int[] numbers, boolean hero) throws Exception {
        int[] last = {numbers[numbers.length - 1]};
        type(applet, java.util.Arrays.copyOf(numbers, numbers.length - 1));
        for (char c : Integer.toString(last[0]).toCharArray())
            key(applet, KeyEvent.VK_0 + (c - '0'), c);
        int[] seen = new int[4];
        // The readings before and after the single ENTER run in one event-thread task, so no other
        // event-thread work runs between them. The result is {score before, step before, score
        // after, step after}, with steps from the hero when hero is true and from the monster
        // otherwise.
        onEdt(() -> {
            seen[0] = game.getScore();
            seen[1] = hero ? game.heroStep : game.monsterStep;
            applet.keyPressed(new KeyEvent(applet, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            seen[2] = game.getScore();
            seen[3] = hero ? game.heroStep : game.monsterStep;
        });
        return seen;
    }

    @Test
    public void answersAndNextChangeTheScoreAndMoveHeroAndMonster() throws Exception {
        press(applet.playButton);
        // a right answer: 2 points, and the hero climbs
        while (ProblemTestSupport.rightNumbers(answering(applet)) == null)
            answerRight(applet);
        int[] seen = enterAround(ProblemTestSupport.rightNumbers(current(applet)), true);
        assertEquals(seen[0] + 2, seen[2]);
        // A smaller step number means the figure stands higher.
        assertTrue("hero lifted", seen[3] < seen[1]);
        assertEquals(TextProblem.SOLVED, current(applet).getState());

        // Next: 3 points unsolved, 2 after Solve, 1 after Solve and Why
        answering(applet);
        int score = game.getScore();
        press(applet.nextButton);
        assertEquals(score - 3, game.getScore());
        answering(applet);
        press(applet.solveButton);
        assertEquals(TextProblem.SHOWED, current(applet).getState());
        press(applet.nextButton);
        assertEquals(score - 5, game.getScore());
        answering(applet);
        press(applet.solveButton);
        // A second Solve press opens the Why window, and after that a skip costs only 1 more
        // point, 6 in all.
        press(applet.solveButton);
        assertTrue(applet.whyf.isVisible());
        press(applet.nextButton);
        assertEquals(score - 6, game.getScore());

        // below zero, a wrong answer costs 1 and a zero denominator 5, and the monster climbs
        while (ProblemTestSupport.rightNumbers(answering(applet)) == null)
            press(applet.nextButton);
        int[] right = ProblemTestSupport.rightNumbers(current(applet));
        // Keeping the numerator but adding 1 to the denominator gives a wrong fraction, for
        // example 3 and 5 typed for 3/4.
        seen = enterAround(new int[] {right[0], right[1] + 1}, false);
        assertEquals(seen[0] - 1, seen[2]);
        assertTrue("monster lifted", seen[3] < seen[1]);
        assertTrue(applet.errorf.isVisible());
        seen = enterAround(new int[] {right[0], 0}, false);
        assertEquals(seen[0] - 5, seen[2]);
        // Row 0, entry 0 of the FracError texts is the message the error window holds after the
        // zero denominator.
        assertEquals(FracError.TextArray[0][0], applet.errorf.errorText);
    }

    @Test
    public void enoughPointsWinTheGame() throws Exception {
        press(applet.playButton);
        // A 40-point jump is enough to win; the WON stage is awaited because it does not arrive at
        // once.
        onEdt(() -> game.increaseScore(40));
        stage(FracGame.WON);
        waitFor("controls off", () -> !applet.playButton.isEnabled() && !applet.solveButton.isEnabled());
    }

    @Test
    public void enoughPenaltiesLoseTheGame() throws Exception {
        press(applet.playButton);
        // A 40-point loss mirrors the winning case and must end in LOST.
        onEdt(() -> game.increaseScore(-40));
        stage(FracGame.LOST);
        waitFor("controls off", () -> !applet.playButton.isEnabled() && !applet.nextButton.isEnabled());
    }
}
