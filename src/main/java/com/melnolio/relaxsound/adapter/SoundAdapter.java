/*
 * Shows a grid of sounds that can be toggled on and off, each with its icon, name and a lock
 * badge. Each item is forced to the width given to the constructor. Taps go to
 * SoundItemClickListener, which reads the holder's icon selection as the on/off state. That
 * listener sends add or remove requests to PlaySoundService and reports through
 * SoundSelectListener; a locked sound is only reported.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.util.ResourceHelper;

import java.util.ArrayList;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundViewHolder> {
    Context context;
    ArrayList<SoundEntity> sounds;
    SoundSelectListener listener;
    /**
     * Pixel width applied to every item view when its holder is created, overriding the layout
     * file's width.
     */
    private int width;

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sound, parent, false);
        return new SoundViewHolder(view, width);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, int position) {
        SoundEntity soundEntity = sounds.get(position);
        holder.icon.setImageResource(ResourceHelper.getDrawableId(context, soundEntity.getResourceName()));
        holder.nameText.setText(ResourceHelper.getStringId(context, soundEntity.getResourceName()));
        // A sound is locked only when it is neither available nor unlocked by a video; a locked
        // sound always shows unselected.
        if (!soundEntity.isAvailable() && !soundEntity.isUnlockedVideo()) {
            holder.icon.setSelected(false);
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
            // Unlocked sounds show selected exactly when enabled, which is the state the click
            // listener toggles.
            if (soundEntity.isEnable()) {
                holder.icon.setSelected(true);
            } else {
                holder.icon.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public SoundAdapter(Context context, ArrayList<SoundEntity> sounds, int itemWidth, SoundSelectListener listener) {
        this.context = context;
        this.sounds = sounds;
        width = itemWidth;
        this.listener = listener;
    }

    public interface SoundSelectListener {
        void onLockedSoundClick(String resourceName, String selectedResourceName);

        void onSoundAdded(int position);

        void onSoundRemoved(int position);
    }

    class SoundViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        private ImageView lockIcon;
        private SeekBar seekBar;
        private TextView nameText;
        private RelativeLayout container;

        public SoundViewHolder(@NonNull View itemView, int itemWidth) {
            super(itemView);
            // The params exist because the view was inflated with its parent as root; this fixes
            // the width once per holder, not per bind.
            itemView.getLayoutParams().width = itemWidth;
            icon = itemView.findViewById(R.id.icon);
            lockIcon = itemView.findViewById(R.id.lock_icon);
            seekBar = itemView.findViewById(R.id.seekbar);
            nameText = itemView.findViewById(R.id.name_text);
            container = itemView.findViewById(R.id.container);
            // The row layout's slider is hidden; volume is not adjusted from this grid.
            seekBar.setVisibility(View.GONE);
            container.setOnClickListener(new SoundItemClickListener(this, SoundAdapter.this));
        }
    }
}
