/*
 * Scrolls the fragment's scroll view to its bottom when run; MixFragment posts it 500 ms after
 * requesting a new sound.
 */
package com.melnolio.relaxsound.ui;

import android.view.View;

class ScrollDownRunnable implements Runnable {
    final MixFragment fragment;

    ScrollDownRunnable(MixFragment mixFragment) {
        this.fragment = mixFragment;
    }

    @Override
    public void run() {
        this.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
