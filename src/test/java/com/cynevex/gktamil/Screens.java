/*
 * Lists the PDF screens reached from the two folder menus, study materials and question answers,
 * together with the helpers that open them. Each Screen records the menu activity, the number of
 * the menu button to tap, the activity that button must start, a folder, a URL path prefix and a
 * count. tapMenu builds the menu, finds the button by its resource name, clicks it and checks the
 * started intent. open builds the screen from that same intent. awaitDownload then drains the main
 * looper until the screen's progress dialog closes.
 */
package com.cynevex.gktamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The PDF screens, each as its menu opens it, and how to drive them. */
final class Screens {
    /**
     * Only constants for one screen; every field is fixed when the object is built.
     */
    static final class Screen {
        final Class<? extends Activity> menu;
        /**
         * Resolved at run time as the resource id named "button" plus this number.
         */
        final int menuButton;
        final Class<? extends Activity> screen;
        final String folder;
        final String urlPath;
        final int count;

        Screen(Class<? extends Activity> menu, int menuButton, Class<? extends Activity> screen,
               String folder, String urlPath, int count) {
            this.menu = menu;
            this.menuButton = menuButton;
            this.screen = screen;
            this.folder = folder;
            this.urlPath = urlPath;
            this.count = count;
        }

        /** The URL path of file n, without its leading slash. */
        String url(int n) {
            // For example, url(1) of the Tamil entry is
            // "GKTamil/StudyMaterials/Tamil/stamil1.pdf".
            return urlPath + n + ".pdf";
        }

        /** The file's name, which the screen keeps under files/folder/GKTamil. */
        String name(int n) {
            // Everything after the last slash, so name(1) of the Tamil entry is "stamil1.pdf".
            return url(n).substring(url(n).lastIndexOf('/') + 1);
        }

        @Override
        public String toString() {
            // Used as the assertion message in tapMenu, so a failure names the screen.
            return screen.getSimpleName();
        }
    }

    private static final String SM = "GKTamil/StudyMaterials/";
    private static final String QA = "GKTamil/QuestionAnswers/";
    private static final Class<? extends Activity> S = FolderStudyMaterialsActivity.class;
    private static final Class<? extends Activity> Q = FolderQAActivity.class;

    /**
     * Study menu buttons 1 to 12, one per screen, in button order.
     */
    static final Screen[] STUDY = {
            new Screen(S, 1, TamilActivity.class, "Cynevex", SM + "Tamil/stamil", 3),
            new Screen(S, 2, GeneralActivity.class, "Cynevex", SM + "GeneralInfo/sgeneralinfo", 10),
            new Screen(S, 3, EconomicsActivity.class, "Cynevex", SM + "Economics/seconomics", 3),
            new Screen(S, 4, InventionsActivity.class, "Cynevex", SM + "Inventions/sinventions", 3),
            new Screen(S, 5, SportsActivity.class, "Cynevex", SM + "Sports/ssports", 3),
            new Screen(S, 6, ScienceActivity.class, "Cynevex", SM + "Science/sscience", 3),
            new Screen(S, 7, GeographyActivity.class, "Cynevex", SM + "Geography/sgeo", 5),
            new Screen(S, 8, PhysicsActivity.class, "Cynevex", SM + "Physics/sphysics", 3),
            new Screen(S, 9, BotanyActivity.class, "Cynevex", SM + "Botany/sbotany", 3),
            new Screen(S, 10, HistoryActivity.class, "Cynevex", SM + "History/shistory", 13),
            new Screen(S, 11, CivicsActivity.class, "Cynevex", SM + "Civics/scivics", 8),
            new Screen(S, 12, ZoologyActivity.class, "StudyFiles", SM + "Zoology/szoology", 6),
    };

    /**
     * Question-answer menu buttons 1 to 11, in button order.
     */
    static final Screen[] QUESTION_ANSWERS = {
            new Screen(Q, 1, QAImpDatesActivity.class, "Cynevex", QA + "ImpDates/impdates", 3),
            new Screen(Q, 2, QAGeneralActivity.class, "Cynevex", QA + "GeneralInfo/general", 11),
            new Screen(Q, 3, QAHistoryActivity.class, "Cynevex", QA + "History/history", 3),
            new Screen(Q, 4, QAGeographyActivity.class, "Cynevex", QA + "Geography/geography", 3),
            new Screen(Q, 5, QABiologyActivity.class, "Cynevex", QA + "Biology/biology", 3),
            new Screen(Q, 6, QAChemistryActivity.class, "Cynevex", QA + "Chemistry/chemistry", 3),
            new Screen(Q, 7, QAPhysicsActivity.class, "Cynevex", QA + "Physics/physics", 3),
            new Screen(Q, 8, QAEconomicsActivity.class, "Cynevex", QA + "Economics/economics", 3),
            new Screen(Q, 9, QAScienceActivity.class, "SamplePublisher", QA + "Science/science", 5),
            new Screen(Q, 10, QABotanyActivity.class, "Cynevex", QA + "Botany/botany", 3),
            new Screen(Q, 11, QAZoologyActivity.class, "Cynevex", QA + "Zoology/zoology", 3),
    };

    static Screen[] all() {
        // STUDY entries come first, then QUESTION_ANSWERS, 23 in all.
        Screen[] all = new Screen[STUDY.length + QUESTION_ANSWERS.length];
        System.arraycopy(STUDY, 0, all, 0, STUDY.length);
        System.arraycopy(QUESTION_ANSWERS, 0, all, STUDY.length, QUESTION_ANSWERS.length);
        return all;
    }

    private Screens() {
    }

    static int id(Activity activity, String name) {
        // Looks up an id by name through Resources.getIdentifier, which returns 0 when no id has
        // that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Taps the menu's button and returns the intent it starts. */
    static Intent tapMenu(Screen s) {
        // A new menu activity is built on every call, so calls share no menu state.
        Activity menu = Robolectric.buildActivity(s.menu).setup().get();
        menu.findViewById(id(menu, "button" + s.menuButton)).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // Checks which class the click started, not the extras the intent carries.
        assertEquals(s.toString(), s.screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen as its menu starts it. */
    static Activity open(Screen s) {
        return Robolectric.buildActivity(s.screen, tapMenu(s)).setup().get();
    }

    /** Runs the main looper until the download's progress dialog is dismissed. */
    static void awaitDownload() throws InterruptedException {
        // Takes the most recently shown dialog, so this must run after the screen has started its
        // download.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A wall-clock limit of 30 seconds; after it, the test fails instead of looping forever.
        long end = System.currentTimeMillis() + 30000;
        while (dialog.isShowing()) {
            if (System.currentTimeMillis() > end) {
                fail("the download did not finish");
            }
            // Runs what is queued on the main looper. The 5 ms sleep gives work on other threads
            // time to post the step that dismisses the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
