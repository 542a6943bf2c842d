/*
 * Runs when an AdMob interstitial load takes too long. It detaches the listener from
 * owner.admobInterstitial so a later load will not show the ad, and then releases the caller.
 */
package com.melnolio.relaxsound.controller;

class InterstitialTimeoutTask implements Runnable {
    final AdManager owner;
    final AdManager.AdDismissListener callback;

    InterstitialTimeoutTask(AdManager owner, AdManager.AdDismissListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void run() {
        if (owner.admobInterstitial != null) owner.admobInterstitial.setAdListener(null);
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
