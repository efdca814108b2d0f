/*
 * Robolectric tests of the score exchange screen. Each test opens the activity with a balance of
 * 100 in the "score" extra. submit fills the three form fields, clicks the next-step button and
 * drains the main looper. It then returns whatever activity the screen started, or null if none. A
 * fitting amount leads to the confirmation link with the typed fields as extras; an amount over
 * the balance or one that is not a number starts nothing and shows a toast.
 */
package com.lorridor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorridor.activity.ExchangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExchangeActivityTest extends AppTestCase {
    private ExchangeActivity activity;

    @Before
    public void start() {
        // The tests depend on this balance of 100: 80 fits under it and 200 exceeds it.
        activity = Robolectric.buildActivity(ExchangeActivity.class,
                new Intent(app, ExchangeActivity.class).putExtra("score", 100)).setup().get();
    }

    private Intent submit(String score) {
        ((EditText) activity.findViewById(R.id.et_score)).setText(score);
        ((EditText) activity.findViewById(R.id.et_aliname)).setText("ali@example.com");
        ((EditText) activity.findViewById(R.id.et_name)).setText("小明");
        activity.findViewById(R.id.btn_next_step).performClick();
        // Draining the main looper lets any work posted by the click run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric gives null here when nothing was started, which the refusal tests assert.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void validScoreOpensConfirmation() {
        Intent intent = submit("80");
        assertEquals("xsj://integral_exchange_sure", intent.getDataString());
        // The amount is passed on as a String extra holding the text as typed, although the
        // balance came in as an int.
        assertEquals("80", intent.getStringExtra("score"));
        assertEquals("ali@example.com", intent.getStringExtra("aliname"));
        assertEquals("小明", intent.getStringExtra("name"));
    }

    @Test
    public void scoreAboveBalanceIsRefused() {
        // 200 is more than the balance of 100, so no confirmation screen opens and the shortage
        // toast is shown.
        assertNull(submit("200"));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonNumericScoreIsRefused() {
        // Text that cannot be read as a number gets its own toast, different from the shortage
        // message.
        assertNull(submit("abc"));
        assertEquals("积分额度输入错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearButtonEmptiesScore() {
        EditText score = activity.findViewById(R.id.et_score);
        View clear = activity.findViewById(R.id.clear_score);
        score.setText("5");
        // The clear button shows only while the field holds text, so typing "5" makes it visible.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife re-enable clicks for later tests
        assertEquals("", score.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
