/*
 * Small stand-in for GridPagerSnapHelper (com.hhl.gridpagersnaphelper), not the real library: the
 * registry does not serve it. It snaps a horizontal grid so that whole pages of row x column items
 * line up with the list's start.
 */
package com.hhl.gridpagersnaphelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class GridPagerSnapHelper extends SnapHelper {
    private int row = 1;
    private int column = 1;

    public GridPagerSnapHelper setRow(int row) {
        this.row = row;
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = column;
        return this;
    }

    /** Distance from the start of the target's page to the list's start. */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return new int[] {pageStart(layoutManager, targetView) - layoutManager.getPaddingLeft(), 0};
    }

    /** The child whose page starts nearest to the list's start. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        int closest = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(pageStart(layoutManager, child) - layoutManager.getPaddingLeft());
            if (distance < closest) {
                closest = distance;
                snapView = child;
            }
        }
        return snapView;
    }

    /**
     * A fling moves on from the leftmost page in view: forward to the next page, back to that page
     * itself.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View startView = null;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (startView == null || layoutManager.getDecoratedLeft(child) < layoutManager.getDecoratedLeft(startView)) {
                startView = child;
            }
        }
        if (startView == null) {
            return RecyclerView.NO_POSITION;
        }
        int pageSize = row * column;
        int page = layoutManager.getPosition(startView) / pageSize + (velocityX > 0 ? 1 : 0);
        return Math.min(page * pageSize, layoutManager.getItemCount() - 1);
    }

    /** Left edge of the page that holds the view, from the view's column within its page. */
    private int pageStart(RecyclerView.LayoutManager layoutManager, View view) {
        int columnInPage = layoutManager.getPosition(view) % (row * column) / row;
        return layoutManager.getDecoratedLeft(view) - columnInPage * layoutManager.getDecoratedMeasuredWidth(view);
    }
}
