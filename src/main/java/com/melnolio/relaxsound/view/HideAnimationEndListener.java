package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.view.View;

class HideAnimationEndListener implements Animator.AnimatorListener {
    final HideCallback holder;

    HideAnimationEndListener(HideCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Clears the edit state only after the slide-out ends, so the lists do not empty while still
     * on screen. Both adapters are created in LoadSoundsTask.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        holder.view.modified = false;
        holder.view.allSounds.clear();
        holder.view.mixSounds.clear();
        holder.view.soundAdapter.notifyDataSetChanged();
        holder.view.mixAdapter.notifyDataSetChanged();
        holder.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
