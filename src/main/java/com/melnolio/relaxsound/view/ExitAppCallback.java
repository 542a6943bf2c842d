package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.view.ad.NativeAdView;

class ExitAppCallback implements NativeAdView.AdViewCallback {
    final ExitAppView view;

    ExitAppCallback(ExitAppView view) {
        this.view = view;
    }

    /**
     * adLoaded is true only after the native ad loads; an error sets it back to false.
     */
    @Override
    public void onAdLoaded() {
        view.adLoaded = true;
    }

    @Override
    public void onAdError() {
        view.adLoaded = false;
    }
}
