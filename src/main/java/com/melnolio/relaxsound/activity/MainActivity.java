/*
 * Hosts the main pager and the overlay views stacked above it, and connects them to ads and
 * billing. onCreate binds the overlays, turns ads off for a stored premium user, starts remote
 * config and ads, and creates the billing processor, which onDestroy releases. Between onStart and
 * onStop the activity is registered on the default EventBus, so onEvent turns command strings into
 * overlay and player updates only while the activity is started. A purchase event starts a billing
 * flow whose outcome returns through onActivityResult and the IBillingHandler callbacks, where
 * enablePremium stores the premium flag and switches ads off.
 */
package com.melnolio.relaxsound.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.MainPagerAdapter;
import com.melnolio.relaxsound.base.BaseActivity;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.mix.RemoteConfigManager;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.view.AddOrEditSoundView;
import com.melnolio.relaxsound.view.ExitAppView;
import com.melnolio.relaxsound.view.NowPlayingView;
import com.melnolio.relaxsound.view.PurchaseView;
import com.melnolio.relaxsound.view.SetTimerView;
import com.melnolio.relaxsound.view.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The three pages (mixes, sounds, settings) with the overlays above them. Overlays are opened by
 * EventBus commands while the activity is started, and closed by their own controls or the back key.
 */
public class MainActivity extends BaseActivity implements BillingProcessor.IBillingHandler {
    /**
     * Overlay views from activity_main, bound once in onCreate; onBackPressed checks them in a
     * fixed order.
     */
    private NowPlayingView nowPlayingView;
    private SetTimerView setTimerView;
    private PurchaseView purchaseView;
    private AddOrEditSoundView addOrEditSoundView;
    private ExitAppView exitAppView;
    /**
     * Created in onCreate and released in onDestroy; onEvent, onActivityResult and the restore
     * callback use it in between.
     */
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nowPlayingView = findViewById(R.id.nowPlayingView);
        setTimerView = findViewById(R.id.setTimerView);
        purchaseView = findViewById(R.id.purchaseView);
        addOrEditSoundView = findViewById(R.id.addOrEditSoundView);
        exitAppView = findViewById(R.id.exitAppView);

        // Set before initAds runs, so a stored premium user starts with ads off.
        AdManager.getInstance().setAdsDisabled(AppPreferences.isPremiumUser(this));
        ViewPager viewPager = findViewById(R.id.mainPager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        RemoteConfigManager.getInstance().fetchConfig(this);
        AdManager.getInstance().initAds(this);
        // The exit view's ad starts loading at creation; until it has loaded, a back press with
        // nothing open finishes the activity.
        exitAppView.loadAd();
        // No licence key is given, so purchases are not verified against one.
        billingProcessor = new BillingProcessor(this, null, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stored in preferences so that other code can read whether the activity is started;
        // onStop clears it again.
        AppPreferences.setMainActivityRunning(this, true);
        // Registered only while started, so events posted while the activity is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Undone in the reverse order of onStart, before super.onStop.
        EventBus.getDefault().unregister(this);
        AppPreferences.setMainActivityRunning(this, false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        billingProcessor.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor takes the results of its own purchase flow; any other result goes
        // to the default handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Commands are matched by exact string; an unknown command falls to default and is
        // ignored.
        switch (event.getCommand()) {
            case "on_open_set_timer":
                setTimerView.show();
                break;
            case "on_open_premium_view":
                purchaseView.show();
                break;
            case "on_add_new_sound":
                // A null mix opens the editor on a new mix.
                addOrEditSoundView.setSoundMix(event.getSoundMixEntity());
                break;
            case "on_open_nowplaying":
                nowPlayingView.show();
                break;
            case "on_play_mix_sound":
                nowPlayingView.showSoundMix(event.getSoundMixEntity());
                break;
            case "on_start_sound_mix":
                nowPlayingView.updatePlayState(true);
                break;
            case "on_pause_sound_mix":
                nowPlayingView.updatePlayState(false);
                break;
            case "on_timer_countdown":
                nowPlayingView.updateTimer(event.getTimerUntilFinished());
                break;
            case "on_timer_stopped":
                nowPlayingView.resetTimerText();
                break;
            case "on_sound_modified":
                nowPlayingView.scheduleRefresh();
                break;
            case "on_purchase":
                // life_time is a one-time product; pro_month and pro_year are subscriptions.
                if (event.getResourceName().equals("life_time")) {
                    // Both calls start the billing flow; its outcome comes back through
                    // onActivityResult and onProductPurchased.
                    billingProcessor.purchase(this, event.getResourceName());
                } else {
                    billingProcessor.subscribe(this, event.getResourceName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the fragment above the pages and overlays; the back key removes it again.
     */
    public void showFragment(int containerId, Fragment fragment, int enter, int exit, int popEnter, int popExit) {
        // Added rather than replaced, and each add makes one back-stack entry; popEnter and
        // popExit animate the pop.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Closes the topmost open overlay, then an added fragment. With nothing open, the exit view
     * is shown once its ad has loaded; otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        // The order sets priority: exit view, purchase, timer, editor and now-playing overlays,
        // then fragments. Example: with the timer open over now-playing, one press closes the
        // timer and a second closes now-playing.
        if (exitAppView.isVisibleNow()) {
            exitAppView.hideContent();
        } else if (purchaseView.isShowing()) {
            purchaseView.close();
        } else if (setTimerView.isShowing()) {
            setTimerView.close();
        } else if (addOrEditSoundView.isVisibleNow()) {
            // Goes through a click on the toggle view, so the editor's own click handling runs
            // instead of a direct hide.
            addOrEditSoundView.findViewById(R.id.sound_list_toggle).performClick();
        } else if (nowPlayingView.isShowing()) {
            nowPlayingView.close();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (exitAppView.isAdLoaded()) {
            // Shown instead of finishing; a further back press hides it again through the first
            // branch.
            exitAppView.showContent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Turns premium on: stored, ads off for every listener, and the user is told.
     */
    private void enablePremium() {
        // Stored first, so onCreate of a later launch reads it and starts with ads off; the
        // manager's flag and its listeners then turn ads off for this run.
        AppPreferences.setPremiumUser(this, true);
        AdManager.getInstance().setAdsDisabled(true);
        AdManager.getInstance().notifyListeners(true);
        new ConfirmDialog(this, null).show();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Any completed purchase enables premium, whatever its productId.
        enablePremium();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Any one of the three products is enough; with none, nothing changes, and a premium flag
        // already stored stays on.
        if (billingProcessor.isSubscribed("pro_month") || billingProcessor.isSubscribed("pro_year")
                || billingProcessor.isPurchased("life_time")) {
            enablePremium();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
        // The purchase view is handed the processor only after it has initialized.
        purchaseView.setSubscriptionInfo(billingProcessor);
    }
}
