/*
 * Drives one load-then-show of a rewarded video. When loading finishes, it closes the loading
 * dialog and shows the ad. It tracks in the shared rewarded[0] flag whether onRewarded fired, and
 * it reports to callback on close or failure. The close and load-failure paths both end with
 * owner.preloadRewardedVideo, which requests the next video.
 */
package com.melnolio.relaxsound.controller;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.melnolio.relaxsound.util.LoadingDialog;

class RewardedVideoLoadListener implements RewardedVideoAdListener {
    final AdManager owner;
    final RewardedVideoAd rewardedAd;
    final AdManager.AdCompletionListener callback;
    final Context context;
    final boolean[] rewarded;
    final boolean notifyOnFail;

    RewardedVideoLoadListener(AdManager owner, RewardedVideoAd rewardedAd, AdManager.AdCompletionListener callback, Context context, boolean[] rewarded, boolean notifyOnFail) {
        this.owner = owner;
        this.rewardedAd = rewardedAd;
        this.callback = callback;
        this.context = context;
        this.rewarded = rewarded;
        this.notifyOnFail = notifyOnFail;
    }

    public void onRewardedVideoAdLoaded() {
        LoadingDialog.dismiss();
        // If the load callback arrives but isLoaded returns false, the caller gets
        // onCompleted(true) and a preload starts. This happens only when callback is non-null;
        // with no callback, nothing else runs.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        } else if (callback != null) {
        	callback.onCompleted(true);
        	owner.preloadRewardedVideo(context);
        }
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoStarted() {
    }

    public void onRewardedVideoAdClosed() {
        if (callback != null) {
            // rewarded[0] turns true only if onRewarded fired before the close. In that case
            // lastFullAdTime is stamped and onClosed runs; otherwise the caller gets
            // onCompleted(false).
            if (rewarded[0]) {
                owner.lastFullAdTime = System.currentTimeMillis();
                callback.onClosed();
            } else callback.onCompleted(false);
        }
        owner.preloadRewardedVideo(context);
    }

    public void onRewarded(RewardItem rewardItem) {
        rewarded[0] = true;
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * The dialog is dismissed first so it does not stay on screen after a failure. notifyOnFail
     * sets the flag the caller receives; for example, with notifyOnFail true, a failed load still
     * reports onCompleted(true).
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        LoadingDialog.dismiss();
        if (callback != null) {
            callback.onCompleted(notifyOnFail);
        }
        owner.preloadRewardedVideo(context);
    }

    public void onRewardedVideoCompleted() {
    }
}
