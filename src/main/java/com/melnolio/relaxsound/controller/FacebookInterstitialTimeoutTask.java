/*
 * Runs when a Facebook interstitial has taken too long to load. If the ad is still not loaded, it
 * clears the listener so a late load is not shown, destroys the ad, closes the loading dialog and
 * releases the caller.
 */
package com.melnolio.relaxsound.controller;

import com.melnolio.relaxsound.util.LoadingDialog;

class FacebookInterstitialTimeoutTask implements Runnable {
    final AdManager owner;
    final AdManager.AdDismissListener callback;

    FacebookInterstitialTimeoutTask(AdManager owner, AdManager.AdDismissListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void run() {
        // If the ad has already loaded, the load listener handles showing it, so this task does
        // nothing.
        if (!owner.facebookInterstitial.isAdLoaded()) {
            owner.facebookInterstitial.setAdListener(null);
            owner.facebookInterstitial.destroy();
            LoadingDialog.dismiss();
            if (callback != null) callback.onDismissed();
        }
    }
}
