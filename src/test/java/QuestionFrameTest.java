/*
 * Checks the yes/no question window: the frame gets a listener that counts calls, and each test
 * shows it with display, presses one button by dispatching an action event on the event thread,
 * then checks that the frame is hidden and how often the listener ran.
 */
import java.awt.Button;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuestionFrameTest {

    private int yesCount;
    private final QuestionFrame frame = new QuestionFrame(e -> yesCount++, "Play again?");

    @After
    public void tearDown() {
        frame.dispose();
    }

    private void press(Button button) throws Exception {
        AppletTestSupport.onEdt(() -> button.dispatchEvent(
            new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
    }

    @Test
    public void yesHidesAndCallsTheCallerOnceOnEveryDisplay() throws Exception {
        // Two rounds show that the frame can be shown again after Yes, and that the count rises by
        // one per press rather than once overall.
        for (int shown = 1; shown <= 2; shown++) {
            frame.display(100, 100, 300, 120);
            assertTrue(frame.isVisible());
            press(frame.yesButton);
            assertFalse(frame.isVisible());
            assertEquals(shown, yesCount);
        }
    }

    @Test
    public void noOnlyHides() throws Exception {
        frame.display(100, 100, 300, 120);
        press(frame.noButton);
        assertFalse(frame.isVisible());
        assertEquals(0, yesCount);
    }
}
