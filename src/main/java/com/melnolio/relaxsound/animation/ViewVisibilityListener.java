package com.melnolio.relaxsound.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewVisibilityListener extends AnimatorListenerAdapter {
    final View view;

    ViewVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible at the start so the slide-in and fade-in can be seen.
        view.setVisibility(View.VISIBLE);
    }
}
