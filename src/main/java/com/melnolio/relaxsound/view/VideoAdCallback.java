/*
 * Handles the rewarded ad started by WatchAdAction. On completion it shows a toast chosen by
 * network availability. On close it unlocks the sound named by the action, increments a stored
 * watch counter and publishes that counter as an analytics user property.
 */
package com.melnolio.relaxsound.view;

import android.widget.Toast;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.util.AnalyticsLogger;
import com.melnolio.relaxsound.util.NetworkUtils;
import com.melnolio.relaxsound.util.SleepSoundPrefs;

class VideoAdCallback implements AdManager.AdCompletionListener {
    final WatchAdAction owner;

    VideoAdCallback(WatchAdAction owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(boolean completed) {
        if (completed) {
            // With the network down, a completed ad shows the no-connection message instead of the
            // reward message.
            if (NetworkUtils.isNetworkAvailable(owner.view.context)) {
                Toast.makeText(owner.view.context, owner.view.context.getString(R.string.you_got_new_sound), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(owner.view.context, owner.view.context.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClosed() {
        // unlock single sound
        owner.view.unlockSound(owner.soundName);

        String totalWatched = SleepSoundPrefs.getString(owner.view.context, "total_video_watched");
        // The counter is kept as a string: an empty value starts it at "1", otherwise "4" is
        // parsed and saved as "5".
        if (totalWatched.equals("")) {
            SleepSoundPrefs.setString(owner.view.context, "total_video_watched", "1");
        } else {
            int totalWatchedCount = Integer.parseInt(totalWatched);
            totalWatchedCount++;
            SleepSoundPrefs.setString(owner.view.context, "total_video_watched", "" + totalWatchedCount);
        }

        // The value is read back from preferences, so the analytics property matches what was
        // stored.
        AnalyticsLogger.getInstance(owner.view.context).setUserProperty("total_video_watched", SleepSoundPrefs.getString(owner.view.context, "total_video_watched"));
    }
}
