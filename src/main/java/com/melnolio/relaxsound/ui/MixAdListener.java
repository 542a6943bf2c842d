/*
 * Native ad callback for the mix screen. When an ad loads, it inserts the fragment's banner ad
 * into the mix adapter. Every other callback does nothing, including onError, so a failed ad
 * leaves the grid unchanged.
 */
package com.melnolio.relaxsound.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class MixAdListener implements NativeAdListener {
    final MixLoadTask owner;

    MixAdListener(MixLoadTask mixLoadTask) {
        this.owner = mixLoadTask;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.owner.fragment.mixAdapter.insertAd(this.owner.fragment.bannerAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
