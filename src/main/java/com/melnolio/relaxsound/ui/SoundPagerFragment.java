/*
 * Hosts the swipeable sound pages and the playback controls over them. initViews binds the views,
 * and initData starts LoadSoundsTask, which fills sounds and builds the adapter. initData also
 * syncs the play icon, timer label and premium button with PlaySoundService's static state and
 * AdManager. While started, the fragment is registered with EventBus and AdManager. onEvent relays
 * playback and unlock events to the registered PlaybackListener views and refreshes the controls.
 * Clicks start PlaySoundService with a play or pause action, or post events for other screens.
 */
package com.melnolio.relaxsound.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.ViewListPagerAdapter;
import com.melnolio.relaxsound.base.BaseFragment;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;
import com.melnolio.relaxsound.util.ResourceHelper;
import com.melnolio.relaxsound.util.TimeFormatter;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class SoundPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdManager.AdsStateListener {

    /**
     * Package-private so LoadSoundsTask can fill the pager, indicator and name label after
     * loading.
     */
    ViewPager viewPager;
    PageIndicatorView pageIndicator;
    TextView nameText;
    private ImageView premiumButton;
    private ImageButton playButton;
    private TextView timerText;
    ViewListPagerAdapter adapter;

    /**
     * Filled by LoadSoundsTask; index i matches pager page i, which onPageSelected relies on.
     */
    ArrayList<SoundEnviromentEntity> sounds = new ArrayList<>();
    /**
     * Each SoundEnvironmentView adds itself here through registerTo; null entries are skipped when
     * notifying.
     */
    ArrayList<PlaybackListener> listeners = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Command strings are first mapped to an action number; an unknown command keeps -1,
        // matches no case below and is ignored.
        int action = -1;

        switch (event.getCommand()) {
            case "on_play_mix_sound":
                action = 0;
                break;
            case "on_play_sound":
                action = 1;
                break;
            case "on_pause_sound_mix":
                action = 2;
                break;
            case "on_timer_countdown":
                action = 3;
                break;
            case "on_timer_stopped":
                action = 4;
                break;
            case "on_unlocked_new_sound":
                action = 5;
                break;
        }

        switch (action) {
            case 0:
                // notify all listeners, then fall through to refresh the play button
                for (PlaybackListener listener : listeners) {
                    if (listener != null) {
                        listener.onPlaybackChanged();
                    }
                }
            case 1:
            case 2:
                // Same flag-to-icon mapping as initData, so the button follows
                // PlaySoundService.isPlaying rather than the click that caused the event.
                if (PlaySoundService.isPlaying) {
                    playButton.setImageResource(R.drawable.ic_play_play);
                } else {
                    playButton.setImageResource(R.drawable.ic_play_pause);
                }
                break;
            case 3:
                // While a mix is playing or selected, the label shows the set timer text instead
                // of a countdown.
                if (PlaySoundService.isMixPlaying || PlaySoundService.mixId != -1) {
                    timerText.setText(getString(R.string.setTimer));
                } else {
                    // Otherwise the remaining time carried by the event is formatted into the
                    // label.
                    timerText.setText(TimeFormatter.formatDuration(event.getTimerUntilFinished()));
                }
                break;
            case 4:
                timerText.setText(getString(R.string.setTimer));
                break;
            case 5:
                // Every non-null listener receives the unlocked resource name.
                for (PlaybackListener listener : listeners) {
                    if (listener != null) {
                        listener.onSoundUnlocked(event.getResourceName());
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == playButton) {
            // No sounds are loaded in the service, so there is nothing to play or pause.
            if (PlaySoundService.soundPlayers.size() == 0) {
                return;
            }

            // not available while a mix is active
            if (PlaySoundService.isMixPlaying || PlaySoundService.mixId != -1) {
                return;
            }

            Intent intent = new Intent(activity, PlaySoundService.class);
            // The icon flips at once, before the service acts. A playing list shows ic_play_pause
            // after this click, and a stopped one shows ic_play_play.
            if (PlaySoundService.isPlaying) {
                playButton.setImageResource(R.drawable.ic_play_pause);
                intent.setAction("pause_sound_list");
            } else {
                playButton.setImageResource(R.drawable.ic_play_play);
                intent.setAction("play_sound_list");
            }
            // The action string tells the service whether to pause or resume the whole sound list.
            activity.startService(intent);
        } else if (view == timerText) {
            // Timer and premium screens are opened by whoever subscribes to these events, not by
            // this fragment.
            EventBus.getDefault().post(new EventBusEntity("on_open_set_timer"));
        } else if (view == premiumButton) {
            EventBus.getDefault().post(new EventBusEntity("on_open_premium_view"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager, container, false);
    }

    @Override
    public void onDestroy() {
        // Drops the page views registered during loading along with the fragment.
        listeners.clear();

        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator, then the name label, in step with the swiped page.
        pageIndicator.setSelection(position);

        // Same lookup as in LoadSoundsTask: an id of 0 means no string resource matched, so a
        // sound named rain with no resource is shown as rain.
        int stringId = ResourceHelper.getStringId(activity, sounds.get(position).getName());
        if (stringId == 0) {
            nameText.setText(sounds.get(position).getName());
        } else {
            nameText.setText(stringId);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onStart() {
        super.onStart();

        AdManager.getInstance().addListener(this);

        // isRegistered guards against registering twice when onStart runs again; any
        // EventBusException is only printed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        AdManager.getInstance().removeListener(this);

        try {
            // Mirrors onStart, so events stop arriving while the fragment is stopped.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }

        super.onStop();
    }

    @Override
    protected void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        pageIndicator = view.findViewById(R.id.pageIndicatorView);
        nameText = view.findViewById(R.id.sound_name);
        playButton = view.findViewById(R.id.start_btn);
        timerText = view.findViewById(R.id.title_text);
        premiumButton = view.findViewById(R.id.premium_button);

        // The indicator follows the pager, and this fragment also listens for page changes to
        // update the name label.
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);

        playButton.setOnClickListener(this);
        timerText.setOnClickListener(this);
        premiumButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs on the thread pool executor rather than the default serial one, so the load does
        // not queue behind other AsyncTasks. The controls below are set right away, before loading
        // ends.
        new LoadSoundsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        if (PlaySoundService.isPlaying) {
            playButton.setImageResource(R.drawable.ic_play_play);
        } else {
            playButton.setImageResource(R.drawable.ic_play_pause);
        }

        // When a timer is active the label is left as is for the countdown events to fill.
        if (!PlaySoundService.timerActive) {
            timerText.setText(activity.getResources().getString(R.string.setTimer));
        }

        if (AdManager.getInstance().isAdsDisabled()) {
            premiumButton.setVisibility(View.GONE);
        } else {
            premiumButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the switch to disabled is handled. Rerunning initData hides the premium button and also
     * restarts LoadSoundsTask, which clears and rebuilds the pages.
     */
    @Override
    public void onAdsStateChanged(boolean adsDisabled) {
        if (adsDisabled) {
            initData();
        }
    }

    /**
     * Callbacks that onEvent relays to each sound page view: a mix playback change, or the
     * resource name of a newly unlocked sound.
     */
    public interface PlaybackListener {
        void onPlaybackChanged();

        void onSoundUnlocked(String resourceName);
    }

}
