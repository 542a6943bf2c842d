/*
 * Touch listener that returns true for every event, so touches on the purchase view are consumed
 * and never reach views behind it.
 */
package com.melnolio.relaxsound.view;

import android.view.MotionEvent;
import android.view.View;

class PurchaseConsumeTouchListener implements View.OnTouchListener {
    final PurchaseView view;

    PurchaseConsumeTouchListener(PurchaseView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consume touch event
        return true;
    }
}
