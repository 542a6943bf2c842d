/*
 * Animator listener that sets its view to GONE when the animation ends, so the faded view takes no
 * layout space and gets no touches.
 */
package com.melnolio.relaxsound.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeOutEndListener extends AnimatorListenerAdapter {
    final View view;

    FadeOutEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden once fully transparent.
        view.setVisibility(View.GONE);
    }
}
