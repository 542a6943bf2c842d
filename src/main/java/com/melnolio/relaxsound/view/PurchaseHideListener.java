/*
 * Animator listener that sets its PurchaseView to GONE when the animation ends, so the view then
 * takes no layout space and gets no touches.
 */
package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PurchaseHideListener extends AnimatorListenerAdapter {
    final PurchaseView view;

    PurchaseHideListener(PurchaseView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden once the slide-out ends.
        view.setVisibility(View.GONE);
    }
}
