/*
 * Full-screen exit prompt that holds a native ad and a button which finishes the hosting Activity.
 * Touches on the dialog container and on the rest of the root view go to separate listeners.
 * loadAd fills the ad layout through NativeAdView with ExitAppCallback, while showContent and
 * hideContent animate the view in and out.
 */
package com.melnolio.relaxsound.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.animation.AnimationHelper;
import com.melnolio.relaxsound.animation.ViewTransitions;
import com.melnolio.relaxsound.view.ad.NativeAdView;

public class ExitAppView extends LinearLayout implements View.OnClickListener {

    private NativeAdLayout adLayout;
    private TextView exitButton;
    /**
     * Read through isAdLoaded.
     */
    boolean adLoaded;

    private Context context;
    LinearLayout contentLayout;

    public ExitAppView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = li.inflate(R.layout.view_exit_app, this, true);

        adLayout = rootView.findViewById(R.id.ad_layout);
        exitButton = rootView.findViewById(R.id.exit_app);
        contentLayout = rootView.findViewById(R.id.dialog_container);

        exitButton.setOnClickListener(this);
        contentLayout.setOnTouchListener(new ExitAppConsumeTouchListener(this));
        rootView.setOnTouchListener(new ExitAppTouchUpListener(this));
    }

    public ExitAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    public void hideContent() {
        // Slides the container down by its own measured height while fading, over 300 ms, so the
        // container must already have been laid out.
        ViewTransitions.slideOutToYWithFade(contentLayout, contentLayout.getMeasuredHeight(), 300, new ExitAppHideAnimatorListener(this));
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean isVisibleNow() {
        return getVisibility() == VISIBLE;
    }

    public void loadAd() {
        NativeAdView view = new NativeAdView(context, adLayout);

        view.loadAd(new ExitAppCallback(this));
    }

    public void showContent() {
        // The whole view fades in over 250 ms, and a runnable is posted 100 ms later on the
        // current thread's looper.
        AnimationHelper.fadeIn(this, 250, new ExitAppShowAnimatorListener(this));
        new Handler().postDelayed(new ExitAppShowRunnable(this), 100);

    }

    @Override
    public void onClick(View v) {
        if (v == exitButton) {
            ((Activity)context).finish();
        }
    }
}
