/*
 * Drives MainActivity's back handling in Robolectric, one layer at a time. Each press goes through
 * back(), which calls onBackPressed and then runs the held frames, so hide animations end before
 * the next assertion. The first test opens the purchase sheet and then the reminder fragment, and
 * checks that back closes the sheet and then pops the fragment. It then walks the exit view: back
 * shows it with its ad, the next back hides it without finishing, and its exit button finishes the
 * activity. The second test clears the active network, and back then finishes the activity without
 * showing the exit view.
 */
package com.melnolio.relaxsound;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.ui.ReminderFragment;
import com.melnolio.relaxsound.view.PurchaseView;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import static com.melnolio.relaxsound.SettingsTest.runFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackKeyTest extends AppTest {
    private MainActivity activity;

    private void back() {
        activity.onBackPressed();
        runFrames();
    }

    @Test
    public void backClosesOverlayThenScreenThenOffersExit() {
        activity = start();
        // Frames are held from here on, so the sheet's and the fragment's animations advance only
        // through runFrames.
        ShadowChoreographer.setPaused(true);
        ((ViewPager) activity.findViewById(R.id.mainPager)).setCurrentItem(2);
        runFrames();
        activity.findViewById(R.id.cardPremium).performClick();
        runFrames();
        PurchaseView purchase = activity.findViewById(R.id.purchaseView);
        assertTrue(purchase.isShowing());
        back();
        assertFalse(purchase.isShowing());

        activity.findViewById(R.id.reminderButtonBackground).performClick();
        runFrames();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.viewRoot) instanceof ReminderFragment);
        back();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.viewRoot));

        View exitView = activity.findViewById(R.id.exitAppView);
        back();
        assertTrue(exitView.isShown());
        assertEquals("Ad", ((TextView) exitView.findViewById(R.id.native_ad_title)).getText().toString());
        back();
        assertEquals(View.GONE, exitView.getVisibility());
        assertFalse(activity.isFinishing());
        back();
        exitView.findViewById(R.id.exit_app).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheExitAdBackFinishes() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = start();
        activity.onBackPressed();
        assertFalse(activity.findViewById(R.id.exitAppView).isShown());
        assertTrue(activity.isFinishing());
    }
}
