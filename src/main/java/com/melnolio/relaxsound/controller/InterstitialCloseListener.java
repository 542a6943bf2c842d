/*
 * AdMob interstitial listener that reacts only to the ad being closed. It asks for a new
 * interstitial through AdManager.reloadInterstitial and then calls the caller's onDismissed.
 */
package com.melnolio.relaxsound.controller;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
     final AdManager owner;
     final Context context;
     final AdManager.AdDismissListener callback;

     InterstitialCloseListener(AdManager owner, Context context, AdManager.AdDismissListener callback) {
         this.owner = owner;
         this.context = context;
         this.callback = callback;
     }

     @Override
     public void onAdClosed() {
         super.onAdClosed();
         // The reload is requested before the caller is notified, so the next ad starts loading
         // even if the callback moves on to a new screen.
         AdManager.reloadInterstitial(owner, context);
         if (callback != null) callback.onDismissed();
     }
 }
