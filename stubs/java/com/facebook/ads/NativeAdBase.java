// A small stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: the served
// package only loads a dex file, which a JVM host cannot run.
// A native ad loads at once without network and carries placeholder texts.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad {

    private NativeAdListener adListener;

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports the load later on the main thread, as the real SDK does.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "Ad";
    }

    public String getAdSocialContext() {
        return "Ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /**
     * Gives each clickable view a click listener that reports the click.
     */
    void registerClickableViews(List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
    }

    public void unregisterView() {
    }
}
