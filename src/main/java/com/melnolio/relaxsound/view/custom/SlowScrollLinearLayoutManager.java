/*
 * LinearLayoutManager whose smooth scrolls run through SlowScroller, so scrolling to a position
 * moves at that scroller's fixed per-pixel speed instead of the default speed.
 */
package com.melnolio.relaxsound.view.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlowScrollLinearLayoutManager extends LinearLayoutManager {
    public SlowScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on each call. Its target must be set before startSmoothScroll
        // begins the animation.
        SlowScroller linearSmoothScroller =
                new SlowScroller(this, recyclerView.getContext());

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
