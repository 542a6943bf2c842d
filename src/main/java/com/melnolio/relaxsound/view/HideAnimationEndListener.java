/*
 * Animator listener that acts only when the slide-out started by HideCallback ends: it resets the
 * add-or-edit view by clearing the modified flag and both sound lists, refreshing both adapters
 * and hiding the view.
 */
package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.view.View;

class HideAnimationEndListener implements Animator.AnimatorListener {
    final HideCallback callback;

    HideAnimationEndListener(HideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.view.modified = false;
        callback.view.allSounds.clear();
        callback.view.mixSounds.clear();
        // Adapters are notified only after both clears, so the rows they show match the emptied
        // lists.
        callback.view.soundAdapter.notifyDataSetChanged();
        callback.view.mixAdapter.notifyDataSetChanged();
        callback.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
