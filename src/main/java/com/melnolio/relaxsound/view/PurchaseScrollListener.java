/*
 * Whenever the product list stops scrolling, jumps it back to position 0 and smoothly scrolls it
 * toward the end again, so the list keeps sweeping from start to end.
 */
package com.melnolio.relaxsound.view;

import androidx.recyclerview.widget.RecyclerView;

class PurchaseScrollListener extends RecyclerView.OnScrollListener {
    final PurchaseView view;

    PurchaseScrollListener(PurchaseView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.scrollToPosition(0);

            recyclerView.smoothScrollToPosition(view.adapter.getItemCount());
        }
    }

}
