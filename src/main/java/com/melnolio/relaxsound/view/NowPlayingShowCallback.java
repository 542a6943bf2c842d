/*
 * After the ad is dismissed, pauses the now-playing view's animations, then slides the view in
 * along X, using the screen height as distance and a duration of 300, with a listener built from
 * this callback.
 */
package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.animation.ViewTransitions;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.util.ActivityConfigurator;

class NowPlayingShowCallback implements AdManager.AdDismissListener {
    final NowPlayingView view;

    NowPlayingShowCallback(NowPlayingView view) {
        this.view = view;
    }

    @Override
    public void onDismissed() {
        view.pauseAnimations();

        ViewTransitions.slideInFromX(view, ActivityConfigurator.getScreenHeight(view.context),
                300, new NowPlayingShowAnimationListener(this));
    }
}
