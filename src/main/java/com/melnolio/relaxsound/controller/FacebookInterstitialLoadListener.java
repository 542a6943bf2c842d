/*
 * Drives one load-and-show cycle of a Facebook interstitial against a timeout. The pending
 * timeoutTask on handler is removed on display, on error and on load. A loaded ad is shown at
 * once. Dismissal, error and a failed show each call callback.onDismissed so the caller can
 * continue, and each starts another load.
 */
package com.melnolio.relaxsound.controller;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialLoadListener implements InterstitialAdListener {
    final AdManager owner;
    final Handler handler;
    final Runnable timeoutTask;
    final AdManager.AdDismissListener callback;
    final Context context;

    FacebookInterstitialLoadListener(AdManager owner, Handler handler, Runnable timeoutTask, AdManager.AdDismissListener callback, Context context) {
        this.owner = owner;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
        this.context = context;
    }

    public void onInterstitialDisplayed(Ad ad) {
        // Removing the timeout again here keeps a late timeout from destroying an ad that is on
        // screen. removeCallbacks does nothing if the task is no longer pending.
        handler.removeCallbacks(timeoutTask);
    }

    public void onInterstitialDismissed(Ad ad) {
        owner.facebookInterstitial.destroy();
        if (callback != null) callback.onDismissed();
        owner.loadFacebookInterstitial(context);
    }

    public void onError(Ad ad, AdError adError) {
        handler.removeCallbacks(timeoutTask);
        // The caller is released before the reload, so it does not wait on the new request.
        if (callback != null) callback.onDismissed();
        AdManager.reloadInterstitial(owner, context);
    }

    public void onAdLoaded(Ad ad) {
        handler.removeCallbacks(timeoutTask);
        // If show throws, the catch treats the failure like a dismissal: it releases the caller
        // and starts a new load.
        try {
            owner.facebookInterstitial.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onDismissed();
            owner.loadFacebookInterstitial(context);
        }
    }

    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
