/*
 * LinearSmoothScroller that replaces the default scroll speed with one derived only from the
 * screen density.
 */
package com.melnolio.relaxsound.view.custom;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class SlowScroller extends LinearSmoothScroller {

    final SlowScrollLinearLayoutManager manager;

    SlowScroller(SlowScrollLinearLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds spent per pixel scrolled. At density 2.0 this is 20 ms, so 100 pixels take
        // about 2 seconds; a higher density gives fewer milliseconds per pixel.
        return 40f/displayMetrics.density;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }
}
