/*
 * AdMob counterpart of the Facebook load listener. It removes the pending timeoutTask from handler
 * when the interstitial closes, fails or loads, and it shows owner.admobInterstitial as soon as
 * the ad loads. A close, a failed load or a show that throws each trigger
 * AdManager.reloadInterstitial and call callback.onDismissed.
 */
package com.melnolio.relaxsound.controller;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class InterstitialLoadListener extends AdListener {
     final AdManager owner;
     final Handler handler;
     final Runnable timeoutTask;
     final Context context;
     final AdManager.AdDismissListener callback;

     InterstitialLoadListener(AdManager owner, Handler handler, Runnable timeoutTask, Context context, AdManager.AdDismissListener callback) {
         this.owner = owner;
         this.handler = handler;
         this.timeoutTask = timeoutTask;
         this.context = context;
         this.callback = callback;
     }

     @Override
     public void onAdClosed() {
         super.onAdClosed();
         handler.removeCallbacks(timeoutTask);
         AdManager.reloadInterstitial(owner, context);
         if (callback != null) {
             callback.onDismissed();
         }
     }

     @Override
     public void onAdFailedToLoad(int errorCode) {
         // On failure the caller is released before the reload, which is the reverse of the order
         // in the close path.
         super.onAdFailedToLoad(errorCode);
         handler.removeCallbacks(timeoutTask);
         if (callback != null) {
             callback.onDismissed();
         }
         AdManager.reloadInterstitial(owner, context);
     }

     @Override
     public void onAdLoaded() {
         super.onAdLoaded();
         handler.removeCallbacks(timeoutTask);
         try {
             // If show throws, the catch falls back to a reload and releases the caller so it does
             // not stay blocked.
             owner.admobInterstitial.show();
         } catch (Exception e) {
             e.printStackTrace();
             AdManager.reloadInterstitial(owner, context);
             if (callback != null) {
                 callback.onDismissed();
             }
         }
     }
 }
