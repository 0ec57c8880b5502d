/*
 * Starts each screen in Screens.STUDY and Screens.QUESTION_ANSWERS with the intent from
 * Screens.tapMenu, and requires that it has a label named notify plus its count.
 */
package com.cynevex.gktamil;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each menu button opens its subject's screen, and that screen comes up. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void studyMaterialsMenuOpensEachOfItsTwelveScreens() {
        opensEach(Screens.STUDY);
    }

    @Test
    public void questionAnswersMenuOpensEachOfItsElevenScreens() {
        opensEach(Screens.QUESTION_ANSWERS);
    }

    private static void opensEach(Screens.Screen[] screens) {
        for (Screens.Screen s : screens) {
            Activity screen = Robolectric.buildActivity(s.screen, Screens.tapMenu(s)).setup().get();
            // Finding the last numbered label shows the screen came up with a layout that has as
            // many labels as its count.
            assertNotNull(s.toString(), screen.findViewById(Screens.id(screen, "notify" + s.count)));
        }
    }
}
