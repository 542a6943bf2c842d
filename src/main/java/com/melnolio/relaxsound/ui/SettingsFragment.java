/*
 * Runs the settings screen and sends each card or text tap to its action. The actions are the
 * premium event, the rating dialog, the support and email helpers, the store, or a child screen
 * opened through MainActivity. The screen also shows the ad banner and, while started, listens to
 * AdManager so the banner is cleared once ads are turned off. openDeveloperStore is static and
 * takes any Context.
 */
package com.melnolio.relaxsound.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.base.BaseFragment;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.FeedbackHelper;
import com.solvenia.materialratedialog.RateDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends BaseFragment implements AdManager.AdsStateListener {
    private CardView premiumCard;
    private RelativeLayout adContainer;
    private TextView reminderButton;
    private CardView rateCard;
    private TextView supportButton;
    private TextView emailButton;
    private CardView moreAppsCard;
    private TextView noiseFactsButton;


    @Override
    public void onClick(View v) {
        // With ads already disabled the card only shows a restore message; otherwise it posts an
        // event for a subscriber elsewhere to open the premium view.
        if (v == premiumCard) {
            if (AdManager.getInstance().isAdsDisabled()) {
                Toast.makeText(activity, activity.getString(R.string.restore) + " " + activity.getString(R.string.app_name), Toast.LENGTH_LONG).show();
            } else {
                EventBus.getDefault().post(new EventBusEntity("on_open_premium_view"));
            }
        } else if (v == moreAppsCard) {
            openDeveloperStore(activity);
        } else if (v == emailButton) {
            FeedbackHelper.sendEmail(activity, "contact@mail.example", "contact@mail.example", getString(R.string.support), null);
        } else if (v == reminderButton) {
            openFragment(ReminderFragment.getInstance());
        } else if (v == rateCard) {

            // The rating dialog is offered until RateCallback records the app as rated; after that
            // a toast appears instead.
            if (!AppPreferences.isRateApp(activity)) {
                RateDialog dialog = new RateDialog(activity, new RateCallback(this));
                dialog.show();
            } else {
                Toast.makeText(activity, R.string.opened_store, Toast.LENGTH_LONG).show();
            }
        } else if (v == supportButton) {
            FeedbackHelper.openSupport(activity);
        } else if (v == noiseFactsButton) {
            openFragment(DocDialogFragment.getInstance());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

    /**
     * Listening only between onStart and onStop keeps ad state callbacks away while the fragment
     * is stopped; onStop removes the listener before calling super.
     */
    @Override
    public void onStart() {
        super.onStart();

        AdManager.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        AdManager.getInstance().removeListener(this);

        super.onStop();
    }

    @Override
    protected void initViews(View view) {
        reminderButton = view.findViewById(R.id.reminderButtonBackground);
        rateCard = view.findViewById(R.id.cardRate);
        supportButton = view.findViewById(R.id.supportText);
        emailButton = view.findViewById(R.id.emailText);
        noiseFactsButton = view.findViewById(R.id.timerText);
        adContainer = view.findViewById(R.id.ads_banner);
        premiumCard = view.findViewById(R.id.cardPremium);
        moreAppsCard = view.findViewById(R.id.cardMoreApps);

        emailButton.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        rateCard.setOnClickListener(this);
        supportButton.setOnClickListener(this);
        noiseFactsButton.setOnClickListener(this);
        premiumCard.setOnClickListener(this);
        moreAppsCard.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        AdManager.getInstance().showBanner(activity, adContainer);
    }

    /**
     * Requires the host activity to be MainActivity; the fragment is shown in the viewRoot
     * container with slide up and slide down animations.
     */
    private void openFragment(Fragment fragment) {
        ((MainActivity) activity).showFragment(R.id.viewRoot, fragment, R.anim.slide_up, 0, 0, R.anim.slide_down);
    }

    /**
     * Opens the developer page in the store app through the market scheme. When no activity
     * handles that, ActivityNotFoundException is caught and the same page opens as a web URL.
     */
    public static void openDeveloperStore(Context context) {
        Uri uri = Uri.parse("market://dev?id=YOUR_DEVELOPER_ID");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-activity context, NO_HISTORY keeps the store out of
        // the back stack once left, and MULTIPLE_TASK with NEW_DOCUMENT open it as a separate
        // task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        }
    }

    /**
     * Only the switch to disabled is handled: the banner views are removed, and turning ads back
     * on adds nothing until initData runs again.
     */
    @Override
    public void onAdsStateChanged(boolean adsDisabled) {
        if (adsDisabled) {
            adContainer.removeAllViews();
        }
    }
}
