// A small stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: the served
// package only loads a dex file, which a JVM host cannot run.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        registerClickableViews(clickableViews);
    }
}
