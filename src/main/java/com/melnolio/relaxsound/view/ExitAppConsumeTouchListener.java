/*
 * Touch listener that returns true for every event, so touches on the exit view stop here and
 * never reach views beneath it.
 */
package com.melnolio.relaxsound.view;

import android.view.MotionEvent;
import android.view.View;

class ExitAppConsumeTouchListener implements View.OnTouchListener {
    final ExitAppView view;

    ExitAppConsumeTouchListener(ExitAppView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
