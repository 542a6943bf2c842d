/*
 * Reacts to the rewarded ad shown for a locked mix. onCompleted only shows a toast, choosing the
 * online or offline message. onClosed unlocks the mix through MixFragment.unlockMix, increments
 * the watched-video counter and reports the counter as an analytics user property. The unlock runs
 * on close whatever success value onCompleted received.
 */
package com.melnolio.relaxsound.ui;

import android.widget.Toast;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.controller.AdManager.AdCompletionListener;
import com.melnolio.relaxsound.util.AnalyticsLogger;
import com.melnolio.relaxsound.util.NetworkUtils;
import com.melnolio.relaxsound.util.SleepSoundPrefs;

class UnlockRewardCallback implements AdCompletionListener {
    final UnlockClickListener holder;

    UnlockRewardCallback(UnlockClickListener unlockClickListener) {
        this.holder = unlockClickListener;
    }

    @Override
    public void onCompleted(boolean success) {
        // A false result shows nothing.
        if (success) {
            if (NetworkUtils.isNetworkAvailable(this.holder.fragment.activity)) {
                // The message depends only on whether a network
                // is available at this moment.
                Toast.makeText(this.holder.fragment.activity, this.holder.fragment.activity.getString(R.string.unlocked_sound), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.holder.fragment.activity, this.holder.fragment.activity.getString(R.string.unlocked_sound_offline), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClosed() {
        this.holder.fragment.unlockMix(this.holder.mixImageName);
        String totalWatched = SleepSoundPrefs.getString(this.holder.fragment.activity, "total_video_watched");
        // Uses the same string counter scheme as unlockMix: an empty value becomes "1", and "5"
        // becomes "6". A non-numeric stored value would make parseInt throw.
        if (totalWatched.equals("")) {
            SleepSoundPrefs.setString(this.holder.fragment.activity, "total_video_watched", "" + 1);
        } else {
            SleepSoundPrefs.setString(this.holder.fragment.activity, "total_video_watched", "" + (Integer.parseInt(totalWatched) + 1));
        }
        AnalyticsLogger.getInstance(this.holder.fragment.activity).setUserProperty("total_video_watched", SleepSoundPrefs.getString(this.holder.fragment.activity, "total_video_watched"));
    }
}
