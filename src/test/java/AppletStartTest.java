/*
 * Starts each applet through AppletTestSupport and checks three things: it is showing, it has
 * reached the PROBLEMS state, and every image it loaded has no error. The @After hook destroys
 * whatever a test stored in the shared field, so each test sets that field before asserting. One
 * test presses a level button while images are still loading. Another checks that a bad image name
 * ends in LOADING_ERROR with only that image flagged.
 */
import java.applet.Applet;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each applet starts in the stand-in host and loads its images. */
public class AppletStartTest {

    /**
     * Set before any assertion so that tearDown can destroy the applet and dispose its windows
     * even when a test fails.
     */
    private FractionApplet applet;

    @After
    public void tearDown() {
        AppletTestSupport.close(applet);
    }

    private void opensAndLoads(String... args) throws Exception {
        applet = AppletTestSupport.loaded(args);
        assertTrue(applet.isShowing());
        assertEquals(FractionApplet.PROBLEMS, applet.getState());
        // imageNames and imageErrors are indexed in step up to imagesCount, and the name is the
        // failure message, so a failure names the image.
        for (int i = 0; i < applet.imagesCount; i++)
            assertFalse(applet.imageNames[i], applet.imageErrors[i]);
        assertTrue(applet.imagesCount > 0);
    }

    @Test
    public void whatIsFractionStarts() throws Exception {
        opensAndLoads("WhatIsFraction");
    }

    @Test
    public void equiFractionsStarts() throws Exception {
        opensAndLoads("EquiFractions");
    }

    @Test
    public void bigTestUStarts() throws Exception {
        // Slot 0 names the applet class and the four BIG_TEST_IMAGES entries fill slots 1 to 4.
        String[] args = new String[5];
        args[0] = "BigTestU";
        System.arraycopy(AppletTestSupport.BIG_TEST_IMAGES, 0, args, 1, 4);
        opensAndLoads(args);
        assertTrue(((BigTestU) applet).starWin != null && !((BigTestU) applet).missingStarImages);
    }

    @Test
    public void bigTestULevelButtonsWorkWhileImagesLoad() throws Exception {
        String[] args = new String[5];
        args[0] = "BigTestU";
        System.arraycopy(AppletTestSupport.BIG_TEST_IMAGES, 0, args, 1, 4);
        BigTestU big = (BigTestU) AppletTestSupport.open(args);
        applet = big;
        assertEquals(FractionApplet.LOADING, big.getState());
        // TOO EASY is enabled in init, before the image problems 13 to 16 exist
        AppletTestSupport.press(big.playButton);
        assertEquals(2, big.textProblems[0].getDifficultyLevel());
        AppletTestSupport.waitFor("images loaded", () -> big.getState() == FractionApplet.PROBLEMS);
    }

    @Test
    public void missingImageParameterReachesLoadingError() throws Exception {
        applet = AppletTestSupport.loaded("EquiFractions", "images_num=1", "IMAGE0=noSuch.gif");
        assertEquals(FractionApplet.LOADING_ERROR, applet.getState());
        // The stored name comes back upper-cased, so noSuch.gif is read as NOSUCH.GIF.
        assertEquals("NOSUCH.GIF", applet.imageNames[0]);
        assertTrue(applet.imageErrors[0]);
        // Starts at 1: only the named image failed, and the applet's other images must still load.
        for (int i = 1; i < applet.imagesCount; i++)
            assertFalse(applet.imageNames[i], applet.imageErrors[i]);
    }
}
