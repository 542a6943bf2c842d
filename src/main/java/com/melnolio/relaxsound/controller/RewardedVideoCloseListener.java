/*
 * Listener for a rewarded video that is being shown. rewarded is a one-element array, so the flag
 * set in onRewarded is shared with the code that passed it in. On close, an earned reward records
 * lastFullAdTime and calls callback.onClosed; otherwise the caller gets onCompleted(false). A new
 * video is then preloaded. On a load failure the caller gets onCompleted(notifyOnFail).
 */
package com.melnolio.relaxsound.controller;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedVideoCloseListener implements RewardedVideoAdListener {
    final AdManager owner;
    final AdManager.AdCompletionListener callback;
    final boolean[] rewarded;
    final Context context;
    final boolean notifyOnFail;

    RewardedVideoCloseListener(AdManager owner, AdManager.AdCompletionListener callback, boolean[] rewarded, Context context, boolean notifyOnFail) {
        this.owner = owner;
        this.callback = callback;
        this.rewarded = rewarded;
        this.context = context;
        this.notifyOnFail = notifyOnFail;
    }

    public void onRewardedVideoAdLoaded() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoStarted() {
    }

    public void onRewardedVideoAdClosed() {
        if (callback != null) {
            // For example, if the user closes the video before onRewarded fires, rewarded[0] stays
            // false, lastFullAdTime keeps its old value and the caller gets onCompleted(false).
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
     * Unlike the close path, a load failure here does not preload another video.
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (callback != null) {
            callback.onCompleted(notifyOnFail);
        }
    }

    public void onRewardedVideoCompleted() {
    }
}
