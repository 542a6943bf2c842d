/*
 * Touch listener that returns true for every event, so touches on the now-playing view stop there
 * and never reach views beneath.
 */
package com.melnolio.relaxsound.view;

import android.view.MotionEvent;
import android.view.View;

class NowPlayingConsumeTouchListener implements View.OnTouchListener {
    final NowPlayingView view;

    NowPlayingConsumeTouchListener(NowPlayingView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }
}
