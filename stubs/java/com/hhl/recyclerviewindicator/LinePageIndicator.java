/*
 * Small stand-in for LinePageIndicator (com.hhl.recyclerviewindicator), not the real library: the
 * registry does not serve it. It draws one line per page of a paged grid RecyclerView and colours
 * the line of the page in view.
 */
package com.hhl.recyclerviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one line per page and highlights the current one. Pages hold the grid's span count times
 * setPageColumn items, and a scroll updates the current page from the first fully visible item.
 * setRecyclerView must be given a RecyclerView with a GridLayoutManager, since the scroll listener
 * and pageSize both cast to it.
 */
public class LinePageIndicator extends View {
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gapWidth;
    private RecyclerView recyclerView;
    private boolean centered;
    private int pageColumn = 1;
    private int currentPage;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gapWidth = 4 * density;
        unselectedPaint.setStrokeWidth(2 * density);
        selectedPaint.setStrokeWidth(2 * density);
        unselectedPaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(Color.WHITE);
    }

    /** The page in view is the one holding the first fully visible item, once a scroll moves the grid. */
    public void setRecyclerView(RecyclerView view) {
        recyclerView = view;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION && position / pageSize() != currentPage) {
                    currentPage = position / pageSize();
                    invalidate();
                }
            }
        });
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedPaint.setColor(color);
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /** Columns per page; the rows are the grid's span count. */
    public void setPageColumn(int column) {
        pageColumn = column;
        invalidate();
    }

    private int pageSize() {
        return ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() * pageColumn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int count = (recyclerView.getAdapter().getItemCount() + pageSize() - 1) / pageSize();
        float x = getPaddingLeft();
        if (centered) {
            x += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * (lineWidth + gapWidth) - gapWidth)) / 2;
        }
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawLine(x, y, x + lineWidth, y, i == currentPage ? selectedPaint : unselectedPaint);
            x += lineWidth + gapWidth;
        }
    }
}
