/*
 * Opens the settings page, which is the third pager item, taps each entry and checks the
 * activities started, the fragments on top, the dialogs and the toasts. openSettings() sets the
 * shared activity field and must run first. After it, frames are paused, so activity taps go
 * through tap(), which runs frames. Started activities are taken in order from the application
 * shadow, and each nextStarted() uses up one of them.
 */
package com.melnolio.relaxsound;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.ui.DocDialogFragment;
import com.melnolio.relaxsound.ui.ReminderFragment;
import com.melnolio.relaxsound.util.AppPreferences;
import com.solvenia.materialratedialog.RateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    private MainActivity activity;

    /** From then on the host runs frames only as its clock moves. */
    private void openSettings() {
        activity = start();
        ((ViewPager) activity.findViewById(R.id.mainPager)).setCurrentItem(2);
        idle();
        ShadowChoreographer.setPaused(true);
    }


    /**
     * The click may start fragment transactions or animations, and with the Choreographer paused
     * they settle only once runFrames() is called.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        runFrames();
    }

    /**
     * Clicks the given ids in order without running frames, so the checks that follow see the
     * dialog's state straight away.
     */
    private static void tap(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next one, and it
     * returns null once none are left.
     */
    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    private Fragment topFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.viewRoot);
    }

    @Test
    public void settingsEntriesOpenWhatTheyShould() {
        openSettings();
        tap(R.id.cardMoreApps);
        assertEquals("market://dev?id=YOUR_DEVELOPER_ID", nextStarted());
        tap(R.id.supportText);
        assertEquals("market://details?id=com.melnolio.relaxsound", nextStarted());
        tap(R.id.emailText);
        // The email entry starts a chooser, and the SENDTO mail intent is carried inside it as
        // EXTRA_INTENT.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());

        tap(R.id.reminderButtonBackground);
        assertTrue(topFragment() instanceof ReminderFragment);
        // Pops the reminder fragment so that the next entry opens on the settings page.
        activity.onBackPressed();
        runFrames();

        tap(R.id.timerText);
        DocDialogFragment doc = (DocDialogFragment) topFragment();
        WebView webView = doc.getView().findViewById(R.id.webView);
        assertEquals("https://docs.google.com/document/d/DOCUMENT_ID", shadowOf(webView).getLastLoadedUrl());
        // The latest dialog is the loading dialog shown while the document page loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // No page actually loads in the test, so the client's commit callback is called by hand,
        // and that callback must dismiss the loading dialog.
        shadowOf(webView).getWebViewClient().onPageCommitVisible(webView, shadowOf(webView).getLastLoadedUrl());
        assertFalse(loading.isShowing());
        tap(R.id.imageClose);
        assertFalse(topFragment() instanceof DocDialogFragment);

        tap(R.id.cardPremium);
        assertTrue(activity.findViewById(R.id.purchaseView).isShown());
    }

    @Test
    public void rateFlowStoresTheRatingAndOpensTheStore() {
        openSettings();
        tap(R.id.cardRate);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog without storing a rating.
        tap(dialog, R.id.btn_dialog_rate__cancel);
        assertFalse(dialog.isShowing());
        assertFalse(AppPreferences.isRateApp(app));

        tap(R.id.cardRate);
        dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Five stars, then rate, then the store button: the rating is stored and the store page is
        // started.
        tap(dialog, R.id.imb_dialog_rate__5star, R.id.btn_dialog_rate__rate, R.id.btn_dialog_rate__rateMarket);
        assertFalse(dialog.isShowing());
        assertTrue(AppPreferences.isRateApp(app));
        assertEquals("market://details?id=com.melnolio.relaxsound", nextStarted());

        tap(R.id.cardRate);
        // Once a rating is stored, tapping Rate opens no new dialog and no activity, and shows a
        // toast instead.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.opened_store), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void premiumUserIsToldAndSeesNoBanner() {
        // The premium flag is set before the activity starts, so the banner container stays empty.
        // The premium card then shows a toast instead of the purchase view.
        AppPreferences.setPremiumUser(app, true);
        openSettings();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ads_banner)).getChildCount());
        tap(R.id.cardPremium);
        assertFalse(activity.findViewById(R.id.purchaseView).isShown());
        assertEquals(app.getString(R.string.restore) + " " + app.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAStoreAppStoreLinksOpenTheWebStore() {
        openSettings();
        // checkActivities(true) makes startActivity fail for intents that no activity resolves.
        // Only an https browser is registered, so the market links fail and the web store URLs are
        // started instead.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(R.id.cardMoreApps);
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", nextStarted());
        tap(R.id.supportText);
        assertEquals("https://play.google.com/store/apps/details?id=com.melnolio.relaxsound", nextStarted());
    }
}
