/*
 * Calls hideContent when a touch is released; every event is consumed, since a listener that does
 * not take ACTION_DOWN would never receive the later ACTION_UP.
 */
package com.melnolio.relaxsound.view;

import android.view.MotionEvent;
import android.view.View;

class ExitAppTouchUpListener implements View.OnTouchListener {
    final ExitAppView view;

    ExitAppTouchUpListener(ExitAppView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.hideContent();
        }

        return true;
    }
}
