/*
 * Handles a tap on a category row by moving the single checkmark to it and reporting the new
 * index.
 */
package com.melnolio.relaxsound.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter.CategoryViewHolder holder;
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Tapping the already selected row does nothing and fires no callback.
        if (adapter.selectedPosition != holder.getLayoutPosition()) {
            holder.checkmark.setVisibility(View.VISIBLE);
            int lastPosition = adapter.selectedPosition;
            adapter.selectedPosition = holder.getLayoutPosition();
            // Only the old row is rebound, to hide its checkmark; the tapped row's checkmark was
            // set directly above.
            adapter.notifyItemChanged(lastPosition);
            if (adapter.listener != null) {
                adapter.listener.onCategorySelected(holder.getLayoutPosition());
            }
        }
    }
}
