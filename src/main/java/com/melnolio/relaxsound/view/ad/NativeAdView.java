/*
 * Shows a native ad inside a NativeAdLayout supplied by the caller. The constructor inflates the
 * ad layout into that container and keeps its child views in package-visible fields. loadAd asks
 * AdManager for a NativeAd and passes an AdLoadListener bound to this view, and that listener
 * reads these fields directly. When the ad loads, the listener fills the title, body, social,
 * sponsored and call-to-action views and registers them for clicks. On error it hides the
 * container. In both cases it then notifies the AdViewCallback stored by loadAd, if one was given.
 */
package com.melnolio.relaxsound.view.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.controller.AdManager;

public class NativeAdView extends LinearLayout {

    static final String TAG = NativeAdView.class.getName();

    NativeAdLayout adContainer;
    NativeAd nativeAd;
    LinearLayout adOptionsContainer;

    AdIconView iconView;
    TextView titleView;
    MediaView mediaView;
    TextView socialView;
    TextView bodyView;
    TextView sponsoredView;
    Button ctaButton;
    Context context;
    AdViewCallback listener;

    public NativeAdView(Context context, NativeAdLayout adContainer) {
        super(context);
        this.context = context;
        this.adContainer = adContainer;
        inflateLayout(this.context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the container as parent so its layout params apply, but not attached yet;
        // the next line clears the container so it holds only this layout.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_content, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // Container for the AdOptionsView
        adOptionsContainer = adView.findViewById(R.id.ad_choices_container);

        // Views that show the ad metadata.
        iconView = adView.findViewById(R.id.native_ad_icon);
        titleView = adView.findViewById(R.id.native_ad_title);
        mediaView = adView.findViewById(R.id.native_ad_media);
        socialView = adView.findViewById(R.id.native_ad_social_context);
        bodyView = adView.findViewById(R.id.native_ad_body);
        sponsoredView = adView.findViewById(R.id.native_ad_sponsored_label);
        ctaButton = adView.findViewById(R.id.native_ad_call_to_action);
    }

    public void loadAd(AdViewCallback listener) {
        // Set before the ad is created so the load listener can reach the callback once a result
        // arrives.
        this.listener = listener;
        // The load listener fills views only for the ad that matches this field, so a load result
        // from an ad created by an earlier loadAd call is ignored.
        this.nativeAd = AdManager.getInstance().createNativeAd(context, new AdLoadListener(this));
    }

    public interface AdViewCallback {
        void onAdLoaded();

        void onAdError();
    }

}
