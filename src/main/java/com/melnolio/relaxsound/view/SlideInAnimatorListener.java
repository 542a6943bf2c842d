package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideInAnimatorListener extends AnimatorListenerAdapter {
    final AddOrEditSoundView view;

    SlideInAnimatorListener(AddOrEditSoundView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible at the start so the slide-in can be seen.
        view.setVisibility(View.VISIBLE);
    }
}
