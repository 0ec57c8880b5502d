/*
 * Runs the Sports quiz under Robolectric the way a user reaches it: before each test the question
 * bank is read through DbHelper, the category screen is built, its first button is clicked, and
 * the intent it starts is checked and then used to build QuizSportsActivity. Tests compare the
 * shown question and option texts with bank rows and tap options, Next, Previous and Paint.
 * Time-based steps run only when wait advances the main looper's clock. When the quiz finishes,
 * its result intent is read back and used to build QuizSportsResultActivity, whose pie chart
 * values and buttons are checked.
 */
package com.cynevex.gktamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Sports quiz, started as the program starts it: Quiz launcher entry, then Sports. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Option button ids in screen order; option scans them in this order and returns the first
     * match.
     */
    private static final int[] OPTIONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
    /**
     * Every database row in order, so bank index i is row i + 1 and the Sports rows 376 to 425 are
     * indices 375 to 424.
     */
    private List<Question> bank;
    private Activity quiz;

    @Before
    public void startQuiz() {
        // Read again before every test, so each test sees the database as the app creates it.
        bank = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        Activity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        categories.findViewById(R.id.button1).performClick();
        // Passing on this exact intent gives the quiz whatever extras the category screen put in
        // it.
        Intent sports = shadowOf(categories).getNextStartedActivity();
        assertEquals(QuizSportsActivity.class.getName(), sports.getComponent().getClassName());
        quiz = Robolectric.buildActivity(QuizSportsActivity.class, sports).setup().get();
    }

    private String shown() {
        return ((TextView) quiz.findViewById(R.id.textView1)).getText().toString();
    }

    /** The option button that holds the answer of bank row index, or one that does not. */
    private Button option(int index, boolean right) {
        // With right false this returns the first button whose text is not the answer; the bank
        // test's four distinct options guarantee there are three such buttons. With right true it
        // fails with an AssertionError once the buttons no longer show that row.
        for (int id : OPTIONS) {
            Button b = quiz.findViewById(id);
            if (b.getText().toString().equals(bank.get(index).getANSWER()) == right) {
                return b;
            }
        }
        throw new AssertionError("no such option");
    }

    private static int colour(Button b) {
        Drawable d = b.getBackground();
        // Any background that is not a plain colour reads as 0, so a button back on its normal
        // background passes the not-green and not-red checks.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    private static void wait(int millis) {
        // Moves the paused main looper's clock forward by millis and runs every task posted to
        // fall due in that time, so delayed steps of the quiz happen only here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tap(int id) {
        quiz.findViewById(id).performClick();
    }

    @Test
    public void bankHoldsFiftySportsQuestionsAtRows376To425() {
        // 425 rows in all; the first 375 must have no question text, and only the last 50 hold
        // Sports questions.
        assertEquals(425, bank.size());
        for (int i = 0; i < 375; i++) {
            assertTrue("row " + (i + 1), bank.get(i).getQUESTION() == null || bank.get(i).getQUESTION().isEmpty());
        }
        for (int i = 375; i < 425; i++) {
            Question q = bank.get(i);
            List<String> options = Arrays.asList(q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD());
            // The range is the Tamil Unicode block, so each question must contain at least one
            // Tamil character.
            assertTrue("row " + (i + 1), q.getQUESTION().matches(".*[\u0b80-\u0bff].*"));
            // Four options, all non-empty and all different, so exactly one button shows the
            // answer.
            assertEquals("row " + (i + 1), 4, options.stream().filter(o -> !o.isEmpty()).distinct().count());
            assertTrue("row " + (i + 1), options.contains(q.getANSWER()));
        }
    }

    @Test
    public void firstQuestionIsRow376() {
        assertEquals(bank.get(375).getQUESTION(), shown());
        assertEquals(bank.get(375).getOPTA(), ((Button) quiz.findViewById(R.id.button1)).getText().toString());
        assertEquals(bank.get(375).getOPTD(), ((Button) quiz.findViewById(R.id.button4)).getText().toString());
    }

    @Test
    public void rightAnswerTurnsGreenAndTheNextQuestionComesWhenItsTimerEnds() {
        Button right = option(375, true);
        right.performClick();
        assertEquals(Color.GREEN, colour(right));
        // One second after the right tap the old question is still shown, and by 1.6 seconds the
        // next one is, so the change falls in that window.
        wait(1000);
        assertEquals(bank.get(375).getQUESTION(), shown());
        wait(600);
        assertEquals(bank.get(376).getQUESTION(), shown());
        assertNotEquals(Color.GREEN, colour(right));
    }

    @Test
    public void tapsWhileTheNextQuestionIsComingNeitherScoreAgainNorSkipIt() {
        Button right = option(375, true);
        right.performClick();
        // The second tap and the Next tap both come during the wait after a right answer; the
        // check after 1.6 seconds expects row 377, not row 378.
        right.performClick();
        tap(R.id.buttonnext);
        wait(1600);
        assertEquals(bank.get(376).getQUESTION(), shown());
        // 49 more Next taps cover indices 376 to 424. Only 48 count as skipped, so the Next on the
        // last question ends the quiz without adding a skip.
        for (int i = 376; i < 425; i++) {
            tap(R.id.buttonnext);
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        // The repeated right tap added nothing, so the score stays at 1.
        assertEquals(1, result.getIntExtra("score", -1));
        assertEquals(48, result.getIntExtra("skipped", -1));
    }

    @Test
    public void wrongAnswerTurnsRedAndKeepsTheQuestion() {
        Button wrong = option(375, false);
        wrong.performClick();
        assertEquals(Color.RED, colour(wrong));
        wait(1600);
        assertNotEquals(Color.RED, colour(wrong));
        assertEquals(bank.get(375).getQUESTION(), shown());
    }

    @Test
    public void nextSkipsAndPreviousShowsTheQuestionBefore() {
        tap(R.id.buttonprevious);
        assertEquals(bank.get(375).getQUESTION(), shown());
        tap(R.id.buttonnext);
        tap(R.id.buttonnext);
        assertEquals(bank.get(377).getQUESTION(), shown());
        tap(R.id.buttonprevious);
        assertEquals(bank.get(376).getQUESTION(), shown());
        tap(R.id.buttonnext);
        assertEquals(bank.get(377).getQUESTION(), shown());
    }

    @Test
    public void afterTheLastQuestionTheResultShowsWhatWasCounted() {
        // A wrong tap and then a right tap on the same question: attempt counts the wrong tap, and
        // score the right one.
        option(375, false).performClick();
        option(375, true).performClick();
        wait(1600);
        for (int i = 376; i < 424; i++) {
            tap(R.id.buttonnext);
        }
        assertEquals(bank.get(424).getQUESTION(), shown());
        // Nothing is started while questions remain, so the result screen opens only when the last
        // question is answered.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        option(424, true).performClick();

        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizSportsResultActivity.class.getName(), result.getComponent().getClassName());
        // Score 2 comes from rows 376 and 425, attempt 1 from the wrong tap, and skipped 48 from
        // the Next taps on indices 376 to 423.
        assertEquals(2, result.getIntExtra("score", -1));
        assertEquals(1, result.getIntExtra("attempt", -1));
        assertEquals(48, result.getIntExtra("skipped", -1));
        assertTrue(quiz.isFinishing());

        Activity screen = Robolectric.buildActivity(QuizSportsResultActivity.class, result).setup().get();
        // The chart lists score, attempt and skipped in that order.
        assertEquals(Arrays.asList(2f, 1f, 48f), values(screen));
    }

    @Test
    public void resultChartLeavesOutCountsOfZero() {
        Intent result = new Intent(quiz, QuizSportsResultActivity.class)
                .putExtra("score", 3).putExtra("attempt", 0).putExtra("skipped", 2);
        Activity screen = Robolectric.buildActivity(QuizSportsResultActivity.class, result).setup().get();
        // Attempt is 0, so the chart has only the score and skipped entries.
        assertEquals(Arrays.asList(3f, 2f), values(screen));
    }

    private static List<Float> values(Activity result) {
        List<Float> values = new ArrayList<>();
        for (Entry e : ((PieChart) result.findViewById(R.id.chart1)).getData().getDataSet().getEntries()) {
            values.add(e.getVal());
        }
        return values;
    }

    @Test
    public void aTapOnASliceOfTheResultChartLogsThatSlicesValue() {
        option(375, false).performClick();
        // 50 Next taps after one wrong answer: 49 skips, and the last tap ends the quiz. With a
        // score of 0, the chart has two entries, attempt 1 at index 0 and skipped 49 at index 1.
        for (int i = 375; i < 425; i++) {
            tap(R.id.buttonnext);
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(QuizSportsResultActivity.class, result).setup().get();
        PieChart chart = screen.findViewById(R.id.chart1);
        // Wrong (1) takes the first 3.6 degrees clockwise from three o'clock, Skipped (49) the rest.
        float x = chart.getWidth() / 2f;
        // A point straight above the centre, 0.35 of the smaller side away, which is inside the
        // pie chart stub's outer radius of 0.45 of that side. Measured clockwise from three
        // o'clock, it lies at 270 degrees, well inside the Skipped slice.
        float y = chart.getHeight() / 2f - Math.min(chart.getWidth(), chart.getHeight()) * 0.35f;
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point is within the touch slop, so the chart treats it as a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("Value: 49.0, xIndex: 1, DataSet index: 0",
                ShadowLog.getLogsForTag("VAL SELECTED").get(0).msg);
    }

    @Test
    public void resultReloadStartsTheQuizAgainAndCategoryOpensTheCategories() {
        Intent result = new Intent(quiz, QuizSportsResultActivity.class)
                .putExtra("score", 1).putExtra("attempt", 1).putExtra("skipped", 1);
        Activity screen = Robolectric.buildActivity(QuizSportsResultActivity.class, result).setup().get();
        // Button1 restarts the quiz and closes the result screen.
        screen.findViewById(R.id.button1).performClick();
        assertEquals(QuizSportsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A fresh result screen is built, because the first one is already finishing.
        screen = Robolectric.buildActivity(QuizSportsResultActivity.class, result).setup().get();
        screen.findViewById(R.id.button2).performClick();
        assertEquals(CategoryActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paintOpensThePadShowingTheQuestionAndAFingerDrawsOnIt() {
        // Moves to index 376, so the pad is checked against the current question rather than the
        // first one.
        tap(R.id.buttonnext);
        tap(R.id.paint);
        Intent paint = shadowOf(quiz).getNextStartedActivity();
        assertEquals(PaintMainActivity.class.getName(), paint.getComponent().getClassName());
        Activity pad = Robolectric.buildActivity(PaintMainActivity.class, paint).setup().get();
        assertEquals(bank.get(376).getQUESTION(), ((TextView) pad.findViewById(R.id.question)).getText().toString());

        PaintMainActivity.PaintView view = (PaintMainActivity.PaintView) ((FrameLayout) pad.findViewById(R.id.pad)).getChildAt(0);
        assertTrue(view.path.isEmpty());
        long t = SystemClock.uptimeMillis();
        // The view must accept both events, and the move must add to its path.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 80, 0)));
        assertFalse(view.path.isEmpty());
    }
}
