package com.melnolio.relaxsound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NowPlayingShowAnimationListener extends AnimatorListenerAdapter {
    final NowPlayingShowCallback callback;

    NowPlayingShowAnimationListener(NowPlayingShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Closes the panel: hidden once the slide ends. The slide leaves translationX at 0, so the
        // next show starts from the laid-out position.
        callback.view.setVisibility(View.GONE);
    }
}
