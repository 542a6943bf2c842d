/*
 * Displays the grid of preset sound mixes and the grid of the user's own sounds, and mirrors
 * playback state in a bottom player view. MixLoadTask fills both grids, and event-bus commands
 * either update the player view or rebuild the sounds grid. Selecting a locked mix opens
 * PremiumDialog; its UnlockClickListener shows a rewarded ad, and the close callback of that ad
 * calls unlockMix. Bus and AdManager callbacks are registered only between onStart and onStop, and
 * a switch to ads disabled reloads the mixes so premium ones become available.
 */
package com.melnolio.relaxsound.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.ads.NativeBannerAd;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.SoundMixAdapter;
import com.melnolio.relaxsound.adapter.SoundMixAdapter2;
import com.melnolio.relaxsound.adapter.SoundMixAdapter2.OnSoundClickListener;
import com.melnolio.relaxsound.base.BaseFragment;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.controller.AdManager.AdsStateListener;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AnalyticsLogger;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.SleepSoundPrefs;
import com.melnolio.relaxsound.view.PlayerBottomView;
import com.melnolio.relaxsound.view.custom.GridRecyclerView;
import com.melnolio.relaxsound.view.dialog.PremiumDialog;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class MixFragment extends BaseFragment implements OnSoundClickListener, AdsStateListener {
    private CardView proCard;
    private ImageView addButton;
    GridRecyclerView gridMixes;
    GridRecyclerView gridSounds;
    ArrayList<SoundMixEntity> mixList = new ArrayList<>();
    SoundMixAdapter2 mixAdapter;
    NativeBannerAd bannerAd = null;
    private PlayerBottomView bottomView;
    NestedScrollView scrollView;
    SoundMixAdapter soundAdapter;
    AVLoadingIndicatorView loadingIndicator;

    /**
     * Commands arrive as strings, and unrecognised ones are ignored. Events arrive only between
     * onStart and onStop, and they use views that initViews assigns.
     */
    @Subscribe
    public void onEvent(EventBusEntity event) {
        switch (event.getCommand()) {
            // Playing a single sound and stopping the mix both close the mix player.
            case "on_play_sound":
            case "on_stop_sound_mix":
                bottomView.close();
                break;
            case "on_play_mix_sound":
                bottomView.showSoundMix(event.getSoundMixEntity());
                break;
            case "on_start_sound_mix":
                bottomView.updatePlayState(true);
                break;
            case "on_pause_sound_mix":
                bottomView.updatePlayState(false);
                break;
            case "on_timer_countdown":
                bottomView.updateTimer(event.getTimerUntilFinished());
                break;
            case "on_timer_stopped":
                bottomView.showIdleText();
                break;
            // Rebuilds the sounds grid with a new adapter built from the stored sound data instead
            // of updating the old adapter.
            case "on_new_sound_added":
                soundAdapter = new SoundMixAdapter(activity, AppPreferences.getMySoundData(activity));
                gridSounds.setAdapter(soundAdapter);
                break;
            case "on_sound_modified":
                soundAdapter = new SoundMixAdapter(activity, AppPreferences.getMySoundData(activity));
                gridSounds.setAdapter(soundAdapter);
                // Unlike a new sound, a modified sound also asks the player view to schedule its
                // reveal.
                bottomView.scheduleReveal();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == proCard) {
            // Posts a purchase request for "pro_year"; whichever subscriber receives on_purchase
            // carries out the purchase.
            EventBus.getDefault().post(new EventBusEntity("on_purchase", "pro_year"));
        } else if (v == addButton) {
            EventBus.getDefault().post(new EventBusEntity("on_add_new_sound"));
            // ScrollDownRunnable scrolls to the bottom 500 ms after the add request is posted, not
            // immediately.
            new Handler().postDelayed(new ScrollDownRunnable(this), 500);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sound_mixes, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        AdManager.getInstance().addListener(this);
        try {
            // The isRegistered check prevents a second registration, which EventBus rejects with
            // an EventBusException; the catch only logs.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Mirrors onStart, so no ads-state or bus callbacks reach the fragment while it is
        // stopped.
        AdManager.getInstance().removeListener(this);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void initViews(View view) {
        gridMixes = view.findViewById(R.id.gridMixes);
        gridSounds = view.findViewById(R.id.gridSounds);
        bottomView = view.findViewById(R.id.playerView);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        proCard = view.findViewById(R.id.cardPro);
        addButton = view.findViewById(R.id.imageAdd);
        scrollView = view.findViewById(R.id.scrollView);
        // Two columns, vertical, not reversed.
        gridSounds.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        gridSounds.setNestedScrollingEnabled(false);
        // The sounds grid is not fixed-size, because user sounds change its item count; the mixes
        // grid is. Both grids have nested scrolling disabled, so the enclosing NestedScrollView
        // does the scrolling.
        gridSounds.setHasFixedSize(false);
        gridSounds.setFocusable(false);
        gridMixes.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        gridMixes.setNestedScrollingEnabled(false);
        gridMixes.setHasFixedSize(true);
        gridMixes.setFocusable(false);
        proCard.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // The upsell card is shown only while ads are enabled. Its visibility is set once here,
        // and onAdsStateChanged does not change it.
        if (AdManager.getInstance().isAdsDisabled()) {
            proCard.setVisibility(View.GONE);
        } else {
            proCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        new MixLoadTask(this).execute();
    }

    @Override
    public void onLockedMixSelected(String imageName, String title) {
        // The listener carries the mix's image name, which unlockMix later uses to find the mix.
        new PremiumDialog(activity, imageName, title, true, new UnlockClickListener(this, imageName)).show();
    }

    /**
     * Finds the first mix whose image resource name matches, marks it unlocked by video and
     * refreshes that cell. It starts the mix unless PlaySoundService is already playing that id,
     * then increments the unlock counter. The whole list is saved even when no name matches.
     */
    void unlockMix(String mixImageName) {
        for (int i = 0; i < mixList.size(); i++) {
            if (mixList.get(i).getImageResourceName().equals(mixImageName)) {
                mixList.get(i).setUnlockedVideo(true);
                mixAdapter.refreshItem(i);
                if (PlaySoundService.mixId == -1 || PlaySoundService.mixId != mixList.get(i).getId()) {
                    Intent intent = new Intent(activity, PlaySoundService.class);
                    intent.setAction("play_sound_mix");
                    intent.putExtra("sound_mix_data", mixList.get(i));
                    activity.startService(intent);
                }
                String totalUnlocked = SleepSoundPrefs.getString(activity, "total_soundmix_unlocked");
                // The counter is stored as a string: an empty value becomes "1", and any other
                // value is parsed and incremented, so "3" becomes "4".
                if (totalUnlocked.equals("")) {
                    SleepSoundPrefs.setString(activity, "total_soundmix_unlocked", "" + 1);
                } else {
                    SleepSoundPrefs.setString(activity, "total_soundmix_unlocked", "" + (Integer.parseInt(totalUnlocked) + 1));
                }
                AnalyticsLogger.getInstance(activity).setUserProperty("total_soundmix_unlocked", SleepSoundPrefs.getString(activity, "total_soundmix_unlocked"));
                break;
            }
        }
        AppPreferences.setSoundMixData(activity, mixList);
    }

    /**
     * Only a change to ads disabled triggers a reload; the reload reruns getSoundMixes, which
     * makes premium mixes available.
     */
    @Override
    public void onAdsStateChanged(boolean isAdsDisabled) {
        if (isAdsDisabled) {
            initData();
        }
    }
}
