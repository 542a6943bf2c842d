package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ExitAppShowAnimatorListener extends AnimatorListenerAdapter {
    final ExitAppView view;

    ExitAppShowAnimatorListener(ExitAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible at the start so the fade-in can be seen.
        view.setVisibility(View.VISIBLE);
    }
}
