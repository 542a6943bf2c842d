/*
 * Spaces the purchase list's items: 20 dp, converted to pixels once at construction, goes to the
 * right of every item and also to the left of the item at layout position 0.
 */
package com.melnolio.relaxsound.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PurchaseItemDecoration  extends RecyclerView.ItemDecoration {
    private int spacing;
    final PurchaseView view;

    PurchaseItemDecoration(PurchaseView view) {
        this.view = view;

        spacing = view.dpToPx(view.context, 20.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        int pos = parent.getChildLayoutPosition(view);

        if (pos == 0) {
            outRect.left = spacing;
        }

        outRect.right = spacing;
    }
}
