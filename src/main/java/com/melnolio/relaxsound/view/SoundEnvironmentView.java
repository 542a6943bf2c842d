/*
 * Shows the sounds of one environment in a three-column vertical grid and reacts to playback and
 * unlock events for them. setData must supply the environment before any callback arrives, since
 * the listener methods read it and the adapter without checks. When playback changes, every
 * enabled sound is switched off in the list. A locked sound opens a premium dialog whose
 * UnlockConfirmListener leads through a rewarded ad back to unlockSound. unlockSound enables and
 * plays the sound, raises the stored unlock count and saves the unlock into the stored environment
 * with the same name.
 */
package com.melnolio.relaxsound.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.SoundEditorAdapter;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.ui.SoundPagerFragment;
import com.melnolio.relaxsound.util.AnalyticsLogger;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.SleepSoundPrefs;
import com.melnolio.relaxsound.view.dialog.PremiumDialog;

import java.util.ArrayList;

public class SoundEnvironmentView extends RelativeLayout implements SoundEditorAdapter.SoundEditorListener, SoundPagerFragment.PlaybackListener {

    private RecyclerView soundRecycler;
    /**
     * Package-visible so that UnlockConfirmListener and VideoRewardCallback can reach the context.
     */
    Context context;
    private SoundEditorAdapter soundAdapter;
    private SoundEnviromentEntity environment;


    public SoundEnvironmentView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = li.inflate(R.layout.view_sound_enviroment, this, true);

        soundRecycler = rootView.findViewById(R.id.sound_recycler);
        soundRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        soundRecycler.setHasFixedSize(true);

    }

    public void setData(SoundEnviromentEntity environment) {
        // A null environment is ignored, which leaves any earlier data and adapter in place.
        if (environment == null) return;

        this.environment = environment;
        // Each call builds a new adapter over the environment's sound list and replaces the
        // previous one.
        soundAdapter = new SoundEditorAdapter(context, this.environment.getSoundList(), this);
        soundRecycler.setAdapter(soundAdapter);

    }

    public void registerTo(ArrayList<SoundPagerFragment.PlaybackListener> listeners) {
        // Adds this view to the caller's list so that it receives onPlaybackChanged.
        listeners.add(this);
    }

    @Override
    public void onPlaybackChanged() {
        // Disables each enabled sound and refreshes only those rows; sounds that are already
        // disabled are left untouched.
        for (int i = 0; i < environment.getSoundList().size(); i++) {
            if (environment.getSoundList().get(i).isEnable()) {
                environment.getSoundList().get(i).setEnable(false);
                soundAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onLockedSoundClick(String resourceName, String name) {
        PremiumDialog dialog = new PremiumDialog(context, name, "", false, new UnlockConfirmListener(this, resourceName));
        dialog.show();
    }

    /**
     * Marks the first sound with the given resource name as unlocked and enabled, then plays it if
     * fewer than eight players are active.
     */
    final void unlockSound(String soundName) {
        for (int i = 0; i < environment.getSoundList().size(); i++) {
            if (environment.getSoundList().get(i).getResourceName().equals(soundName)) {
                environment.getSoundList().get(i).setUnlockedVideo(true);
                environment.getSoundList().get(i).setEnable(true);
                soundAdapter.notifyItemChanged(i);

                // no more than eight sounds play at the same time
                if (PlaySoundService.soundPlayers.size() >= 8) {
                    Toast.makeText(context, context.getString(R.string.cant_play_more_than_eight_sound), Toast.LENGTH_LONG).show();
                }
                else {
                    Intent intent = new Intent(context, PlaySoundService.class);
                    intent.setAction("add_sound");
                    intent.putExtra("sound_data", environment.getSoundList().get(i));
                    context.startService(intent);
                }

                // Stored as a string: empty becomes "1", and any other value is parsed and
                // incremented, so "2" becomes "3". The user property then reports the newly stored
                // value.
                String totalUnlockedString = SleepSoundPrefs.getString(context, "total_sound_unlocked");
                if (totalUnlockedString.equals("")) {
                    SleepSoundPrefs.setString(context, "total_sound_unlocked", "1");
                }

                else {
                    int totalSoundUnlocked = Integer.parseInt(totalUnlockedString);
                    totalSoundUnlocked++;
                    SleepSoundPrefs.setString(context, "total_sound_unlocked", totalSoundUnlocked + "");
                }

                AnalyticsLogger.getInstance(context).setUserProperty("total_sound_unlocked", SleepSoundPrefs.getString(context, "total_sound_unlocked"));

                break;
            }
        }
        // Called even when no entry matched, so the stored data can still be updated.
        unlockSoundInEnvironment(soundName);
    }

    private void unlockSoundInEnvironment(String soundName) {
        ArrayList<SoundEnviromentEntity> list = AppPreferences.getSoundData(context);
        if (list == null) return;

        // Only the stored environment whose name equals this view's environment is searched; the
        // full list is saved once its matching sound has changed.
        for (SoundEnviromentEntity storedEnvironment: list) {
            if (storedEnvironment.getName().equals(environment.getName())) {
                for (SoundEntity sound: storedEnvironment.getSoundList()) {
                    if (sound.getResourceName().equals(soundName)) {
                        sound.setUnlockedVideo(true);

                        AppPreferences.setSoundData(context, list);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onSoundUnlocked(String resourceName) {
        // Unlike unlockSound, this only sets the unlocked flag and refreshes the row, without
        // enabling or playing the sound.
        for (int i = 0; i < environment.getSoundList().size(); i++) {
            if (environment.getSoundList().get(i).getResourceName().equals(resourceName)) {
                environment.getSoundList().get(i).setUnlockedVideo(true);
                soundAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
