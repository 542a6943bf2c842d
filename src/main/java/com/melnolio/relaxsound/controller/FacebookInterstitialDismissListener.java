/*
 * Listener set on a Facebook interstitial through owner.facebookInterstitial. It acts only on
 * dismissal and on errors; the display, load, click and impression callbacks do nothing.
 */
package com.melnolio.relaxsound.controller;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialDismissListener implements InterstitialAdListener {
    final AdManager owner;
    final AdManager.AdDismissListener callback;
    final Context context;

    FacebookInterstitialDismissListener(AdManager owner, AdManager.AdDismissListener callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * Destroys the dismissed ad and tells the caller it may go on. It then asks the owner to load
     * a fresh interstitial.
     */
    public void onInterstitialDismissed(Ad ad) {
        owner.facebookInterstitial.destroy();
        if (callback != null) callback.onDismissed();
        owner.loadFacebookInterstitial(context);
    }

    /**
     * On error the ad is destroyed, but the callback is not called and no reload runs.
     */
    public void onError(Ad ad, AdError adError) {
        owner.facebookInterstitial.destroy();
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
