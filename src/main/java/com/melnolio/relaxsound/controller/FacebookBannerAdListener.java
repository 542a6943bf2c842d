/*
 * Facebook Audience Network listener for a banner. Once an ad loads, it places the AdView in the
 * given RelativeLayout. Errors are only logged and leave the layout unchanged. Clicks and
 * impressions are ignored.
 */
package com.melnolio.relaxsound.controller;

import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

class FacebookBannerAdListener implements AdListener {
     final AdManager owner;
     final AdView adView;
     final RelativeLayout layout;

     FacebookBannerAdListener(AdManager owner, AdView adView, RelativeLayout layout) {
         this.owner = owner;
         this.adView = adView;
         this.layout = layout;
     }

     public void onError(Ad ad, AdError adError) {
         Log.e(AdManager.CLASS_NAME, "onError: " + adError.getErrorMessage());
     }

     /**
      * Uses the same detach-then-add step as the AdMob banner listener, so a repeated load for the
      * same AdView does not attach it twice.
      */
     public void onAdLoaded(Ad ad) {
         try {
             if (adView.getParent() != null) {
                 layout.removeView(adView);
             }
             layout.addView(adView);
         } catch (Exception e) {
             e.printStackTrace();
         }
     }

     public void onAdClicked(Ad ad) {
     }

     @Override
     public void onLoggingImpression(Ad ad) {

     }
 }
