/*
 * Animator listener that sets its SetTimerView to GONE when the animation ends, so the view then
 * takes no layout space and gets no touches.
 */
package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SetTimerHideListener extends AnimatorListenerAdapter {
    final SetTimerView view;

    SetTimerHideListener(SetTimerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden once the slide-out ends.
        view.setVisibility(View.GONE);
    }
}
