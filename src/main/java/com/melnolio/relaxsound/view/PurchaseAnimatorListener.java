/*
 * Makes the purchase view visible when its animation starts, and when it ends smoothly scrolls the
 * product list toward the position given by the adapter's item count.
 */
package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.view.View;

class PurchaseAnimatorListener implements Animator.AnimatorListener {
    final PurchaseView view;

    PurchaseAnimatorListener(PurchaseView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Visibility is switched on at animation start, so the view stays hidden until the
        // animation actually runs.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.skuList.smoothScrollToPosition(view.adapter.getItemCount());
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
