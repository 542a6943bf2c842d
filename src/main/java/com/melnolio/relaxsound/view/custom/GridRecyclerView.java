/*
 * RecyclerView that gives a GridLayoutAnimationController the row and column of each child, so
 * layout animations can run across a grid. When there is an adapter and a GridLayoutManager, each
 * cell is computed from the child's index, counting back from the last child. Otherwise the
 * default RecyclerView parameters are used.
 */
package com.melnolio.relaxsound.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(final Context context) {
        super(context);
    }

    public GridRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(final View child, final ViewGroup.LayoutParams params, final int index, final int count) {

        final LayoutManager layoutManager = getLayoutManager();
        final Adapter adapter = getAdapter();

        if (adapter != null && layoutManager instanceof GridLayoutManager) {
            // Reuses the parameters already attached to the child's layout params and creates new
            // ones only when none are present.
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;

            final int columns = ((GridLayoutManager) layoutManager).getSpanCount();

            animationParams.columnsCount = columns;
            // Integer division: 10 children in 3 columns give 3 rows, and the partial row is
            // dropped.
            animationParams.rowsCount = count / columns;

            // Counting from the end puts the last child in the bottom-right cell. With count 10
            // and 3 columns, index 9 has inverted index 0, which gives column 2 and row 2. Index 1
            // has inverted index 8, which gives column 0 and row 0.
            final int invertedIndex = count - 1 - index;

            animationParams.column = columns - 1 - invertedIndex % columns;
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
