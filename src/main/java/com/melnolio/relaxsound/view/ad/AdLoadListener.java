package com.melnolio.relaxsound.view.ad;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives native ad callbacks and fills the views held by the owning NativeAdView.
 */
class AdLoadListener implements NativeAdListener {

    final NativeAdView owner;

    AdLoadListener(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Native ad failed to load
        Log.e(NativeAdView.TAG, "onError: " + error.getErrorMessage());
        // On any load error the whole ad container is hidden so no empty frame remains. The
        // callback is optional.
        owner.adContainer.setVisibility(View.GONE);
        if (owner.listener != null) {
            owner.listener.onAdError();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad is loaded and ready to be displayed
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            // Ignore ads other than the current one
            return;
        }
        // Unregister last ad
        owner.nativeAd.unregisterView();
        // Built against the current ad and container. Older options views are removed first so
        // only one is shown.
        AdOptionsView adOptionsView = new AdOptionsView(owner.context, owner.nativeAd, owner.adContainer);
        owner.adOptionsContainer.removeAllViews();
        owner.adOptionsContainer.addView(adOptionsView, 0);
        // Set the Text.
        owner.titleView.setText(owner.nativeAd.getAdvertiserName());
        owner.bodyView.setText(owner.nativeAd.getAdBodyText());
        owner.socialView.setText(owner.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        owner.ctaButton.setVisibility(owner.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        owner.ctaButton.setText(owner.nativeAd.getAdCallToAction());
        owner.sponsoredView.setText(owner.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only these views trigger ad clicks. socialView and sponsoredView are left out.
        clickableViews.add(owner.titleView);
        clickableViews.add(owner.ctaButton);
        clickableViews.add(owner.iconView);
        clickableViews.add(owner.bodyView);
        clickableViews.add(owner.mediaView);
        // Register the clickable views to listen for clicks.
        owner.nativeAd.registerViewForInteraction(
                owner,
                owner.mediaView,
                owner.iconView,
                clickableViews);
        // Notified only after registration, so the ad is fully bound when the callback runs.
        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }

}
