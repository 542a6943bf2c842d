/*
 * Shows a list of drawables given by resource name, one image per row, with no click handling.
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
import com.melnolio.relaxsound.util.ResourceHelper;

import java.util.ArrayList;

public class ResourceImageAdapter extends RecyclerView.Adapter<ResourceImageAdapter.ImageViewHolder> {
    private Context context;
    /**
     * Kept by reference; changes to the caller's list appear only after the adapter is notified.
     */
    private ArrayList<String> names;

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resource_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Each name is resolved to a drawable id through ResourceHelper at every bind rather than
        // once up front.
        holder.image.setImageResource(ResourceHelper.getDrawableId(context,names.get(position)));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public ResourceImageAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain a view with id image, or binding fails on a null
            // reference.
            image = itemView.findViewById(R.id.image);
        }
    }
}
