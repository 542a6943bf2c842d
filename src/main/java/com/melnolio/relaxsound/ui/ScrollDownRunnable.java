package com.melnolio.relaxsound.ui;

/**
 * Posted by MixFragment.onClick with a 500 ms delay after the add button is pressed.
 */
class ScrollDownRunnable implements Runnable {
    final MixFragment fragment;

    ScrollDownRunnable(MixFragment mixFragment) {
        this.fragment = mixFragment;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN
        this.fragment.scrollView.fullScroll(130);
    }
}
