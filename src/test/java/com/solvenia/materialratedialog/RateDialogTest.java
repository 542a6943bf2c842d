/*
 * Shows RateDialog in an Activity and taps through star selection, the rate button, the feedback
 * and market panels and each cancel button. Listener calls are recorded as strings. show() reuses
 * the activity within a test, so one calls list spans every dialog shown there.
 */
package com.solvenia.materialratedialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * Star button ids in order: index i is star i + 1.
     */
    private static final int[] STARS = {R.id.imb_dialog_rate__1star, R.id.imb_dialog_rate__2star,
            R.id.imb_dialog_rate__3star, R.id.imb_dialog_rate__4star, R.id.imb_dialog_rate__5star};
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private RateDialog dialog;

    private RateDialog show() {
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
        }
        dialog = new RateDialog(activity, new RateDialog.RateDialogListener() {
            public void onFeedbackSubmitted(int rating, ArrayList<String> selectedFeedback) {
                calls.add(rating + " " + selectedFeedback);
            }

            public void onMarketRequested() {
                calls.add("market");
            }

            public void onDialogDismissed(String reason) {
                calls.add(reason);
            }
        });
        dialog.show();
        return dialog;
    }

    private void tap(int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
    }

    private void assertStars(int count, int message) {
        for (int i = 0; i < STARS.length; i++) {
            // Stars below the count are selected and the rest are not.
            assertEquals(i < count, dialog.findViewById(STARS[i]).isSelected());
        }
        // The host's ViewAnimator keeps its own displayed child: the message is looked for in both views.
        TextSwitcher switcher = dialog.findViewById(R.id.tsw_dialog_rate__textSwitch);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < switcher.getChildCount(); i++) {
            texts.add(((TextView) switcher.getChildAt(i)).getText().toString());
        }
        assertTrue(texts.toString(), texts.contains(activity.getString(message)));
        // The rate button is enabled only once at least one star is selected.
        assertEquals(count > 0, dialog.findViewById(R.id.btn_dialog_rate__rate).isEnabled());
    }

    @Test
    public void starsStepAndFeedbackSendsTheTickedKeys() {
        show();
        assertStars(0, R.string.please_rate_text);
        tap(STARS[3]);
        assertStars(4, R.string.like);
        // Tapping a lower star moves to it, from 4 down to 2. Tapping the top selected star again
        // steps down one, from 2 to 1, and from 1 to none.
        tap(STARS[1]);
        assertStars(2, R.string.dont_like);
        tap(STARS[1]);
        assertStars(1, R.string.hate);
        tap(STARS[0]);
        assertStars(0, R.string.please_rate_text);
        tap(STARS[4]);
        assertStars(5, R.string.great);
        // Tapping the fifth star again with five selected steps down to 4, not to 5.
        tap(STARS[4]);
        assertStars(4, R.string.like);

        // With four stars, rating opens the feedback panel and hides the rating panel.
        tap(R.id.btn_dialog_rate__rate);
        assertEquals(View.GONE, dialog.findViewById(R.id.lnl_dialog_rate__rateContainer).getVisibility());
        assertTrue(dialog.findViewById(R.id.lnl_dialog_rate__feedbackContainer).isShown());
        tap(R.id.txv_dialog_rate__feedback4, R.id.txv_dialog_rate__feedback1, R.id.txv_dialog_rate__feedback5,
                R.id.txv_dialog_rate__feedback2, R.id.txv_dialog_rate__feedback2, R.id.btn_dialog_rate__sendFeedback);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.thank_for_your_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("4 [bad_design, too_complicated, bad_translate]"), calls);
    }

    @Test
    public void eachCancelButtonReportsItsReason() {
        // A back press leaves the dialog showing, and only the cancel button reports
        // "rate_cancelled".
        show().onBackPressed();
        assertTrue(dialog.isShowing());
        tap(R.id.btn_dialog_rate__cancel);

        show();
        // Five stars lead to the market panel, whose cancel reports "rate_market_cancelled".
        tap(STARS[4], R.id.btn_dialog_rate__rate);
        assertTrue(dialog.findViewById(R.id.lnl_dialog_rate__ratingMarketContainer).isShown());
        tap(R.id.btn_dialog_rate__cancelMarket);

        show();
        // Three stars lead to feedback, whose cancel reports "feedback_cancelled" and closes the
        // dialog.
        tap(STARS[2], R.id.btn_dialog_rate__rate, R.id.btn_dialog_rate__cancel3);
        assertFalse(dialog.isShowing());
        // Only the three cancel reasons are recorded, so no feedback or market call is made on
        // these paths.
        assertEquals(Arrays.asList("rate_cancelled", "rate_market_cancelled", "feedback_cancelled"), calls);
    }
}
