/*
 * Slides contentLayout in along Y with a fade, duration 300, offset by its measured height, which
 * is only nonzero once layout has measured it.
 */
package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.animation.ViewTransitions;

class ExitAppShowRunnable implements Runnable {
    final ExitAppView view;

    ExitAppShowRunnable(ExitAppView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewTransitions.slideInFromYWithFade(view.contentLayout, view.contentLayout.getMeasuredHeight(), 300);
    }
}
