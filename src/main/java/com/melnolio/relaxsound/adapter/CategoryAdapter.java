/*
 * Shows category cover images in a RecyclerView and marks one of them with a checkmark. The cover
 * list is loaded once in the constructor from SoundMixFactory. The selected index is kept in a
 * package-visible field that CategoryClickListener reads and rewrites when a row is tapped, and
 * the listener is notified afterwards.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.mix.SoundMixFactory;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Filled once in the constructor; the item count and bound images follow its order, so a
     * position here is the category index passed to the listener.
     */
    private ArrayList<Integer> imageIds = new ArrayList<>();
    private Context context;
    CategorySelectListener listener;
    /**
     * Index of the only row whose checkmark is visible; a value outside the list leaves every row
     * unchecked.
     */
    int selectedPosition;
    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category, parent, false);
        return new CategoryViewHolder(view);
    }

    public CategoryAdapter(Context context, int selectCategory, CategorySelectListener listener) {
        this.context = context;
        this.imageIds.addAll(SoundMixFactory.getCoverIds(this.context));
        this.selectedPosition = selectCategory;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        com.bumptech.glide.Glide.with(context).load(imageIds.get(position)).into(holder.image);
        // Both visibilities are set because holders are recycled and may still show a previous
        // row's checkmark.
        if (position == selectedPosition) {
            holder.checkmark.setVisibility(View.VISIBLE);
        } else {
            holder.checkmark.setVisibility(View.GONE);
        }
    }

    public interface CategorySelectListener {
        void onCategorySelected(int pos);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        ImageView checkmark;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            checkmark = itemView.findViewById(R.id.checkmark);
            itemView.setOnClickListener(new CategoryClickListener(this, CategoryAdapter.this));
        }
    }
}
