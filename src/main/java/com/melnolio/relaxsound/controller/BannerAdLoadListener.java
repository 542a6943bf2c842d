/*
 * AdMob listener for a banner. When an ad loads, it places the AdView inside the given
 * RelativeLayout. When loading fails, it logs the error code and clears the layout.
 */
package com.melnolio.relaxsound.controller;

import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdLoadListener extends AdListener {
     final AdManager owner;
     final RelativeLayout layout;
     final AdView adView;

     BannerAdLoadListener(AdManager owner, RelativeLayout layout, AdView adView) {
         this.owner = owner;
         this.layout = layout;
         this.adView = adView;
     }

     @Override
     public void onAdFailedToLoad(int errorCode) {
         super.onAdFailedToLoad(errorCode);
         Log.e(AdManager.CLASS_NAME, "onAdFailedToLoad: " + errorCode);
         // Removes every child of the layout, not only the AdView.
         layout.removeAllViews();
     }

     @Override
     public void onAdLoaded() {
         super.onAdLoaded();
         try {
             // The AdView is removed from layout before it is added again, because addView throws
             // IllegalStateException for a child that already has a parent. Any exception here is
             // caught and only printed.
             if (adView.getParent() != null) {
                 layout.removeView(adView);
             }
             layout.addView(adView);
         } catch (Exception e) {
             e.printStackTrace();
         }
     }
 }
