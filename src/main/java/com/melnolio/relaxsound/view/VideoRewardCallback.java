/*
 * Receives the rewarded-ad outcome for an UnlockConfirmListener: it shows a toast when the ad
 * completes and unlocks the sound when the ad closes.
 */
package com.melnolio.relaxsound.view;

import android.widget.Toast;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.util.AnalyticsLogger;
import com.melnolio.relaxsound.util.NetworkUtils;
import com.melnolio.relaxsound.util.SleepSoundPrefs;

class VideoRewardCallback implements AdManager.AdCompletionListener {
    final UnlockConfirmListener confirmListener;

    VideoRewardCallback(UnlockConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCompleted(boolean completed) {
        // Only a completed ad shows a toast; its text depends on whether the network is available
        // at that moment.
        if (completed) {
            if (NetworkUtils.isNetworkAvailable(confirmListener.environmentView.context)) {
                Toast.makeText(confirmListener.environmentView.context, confirmListener.environmentView.context.getString(R.string.sound_unlocked), Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(confirmListener.environmentView.context, confirmListener.environmentView.context.getString(R.string.no_internet_sound_can_be_locked), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClosed() {
        // Every close unlocks the sound, whatever the completed flag was. The watched-video
        // counter is then incremented like the unlock count, with empty becoming "1" and "7"
        // becoming "8", and the new value is reported as a user property.
        confirmListener.environmentView.unlockSound(confirmListener.soundName);
        String totalWatchedString = SleepSoundPrefs.getString(confirmListener.environmentView.context, "total_video_watched");
        if (totalWatchedString.equals("")) {
            SleepSoundPrefs.setString(confirmListener.environmentView.context, "total_video_watched", "1");
        }

        else {
            int totalWatched = Integer.parseInt(totalWatchedString);
            totalWatched++;
            SleepSoundPrefs.setString(confirmListener.environmentView.context, "total_video_watched", totalWatched + "");
        }

        AnalyticsLogger.getInstance(confirmListener.environmentView.context).setUserProperty("total_video_watched", SleepSoundPrefs.getString(confirmListener.environmentView.context, "total_video_watched"));
    }
}
