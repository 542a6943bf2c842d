/*
 * Shows the sounds of one mix as RecyclerView rows, optionally followed by a single add row. Sound
 * rows show the sound's selected icon, loaded through ResourceHelper and Glide, and its volume as
 * a percentage. The add row gets a SoundAddClickListener, which reads soundMix and context from
 * this adapter when tapped. With the add row on, at most five sounds are shown.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.util.ResourceHelper;

import java.util.ArrayList;

/**
 * Adapter for different item types: Sound and Add New Sound.
 */
public class SoundAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates the add row for any
     * type other than VIEW_TYPE_SOUND.
     */
    private static final int VIEW_TYPE_SOUND = 0;
    private static final int VIEW_TYPE_ADD = 1;

    /**
     * Package-private so SoundAddClickListener can read the mix and context at click time.
     */
    SoundMixEntity soundMix;
    Context context;
    /**
     * The caller's list is kept by reference, so its size is read again on every getItemCount
     * call.
     */
    private ArrayList<SoundEntity> sounds;
    private boolean showAddButton;

    public SoundAdapter2(Context context, ArrayList<SoundEntity> sounds, boolean showAddButton, SoundMixEntity soundMix) {
        this.context = context;
        this.sounds = sounds;
        this.showAddButton = showAddButton;
        this.soundMix = soundMix;
    }

    @Override
    public int getItemCount() {
        // With the add row on, the count is capped at 6: 3 sounds give 4 rows, but 8 sounds give 6
        // rows, so only the first five sounds appear before the add row; without it every sound
        // gets a row.
        if(showAddButton) {
            if (sounds.size() > 5) {
                return 6;
            }
            return sounds.size() + 1;
        }
        return sounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(showAddButton) {
            // The add row is always the last position, e.g. with 8 sounds position 5 is the add
            // row even though sounds.get(5) exists.
            if (position == getItemCount() - 1) {
                return VIEW_TYPE_ADD;
            }
        }
        return VIEW_TYPE_SOUND;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Add rows need no binding, because their click listener is attached once in
        // AddViewHolder.
        if(holder instanceof SoundViewHolder) {
            SoundViewHolder soundHolder = (SoundViewHolder) holder;
            // The position indexes sounds directly; this works because the add row comes last and
            // only earlier positions get a SoundViewHolder.
            SoundEntity sound = sounds.get(position);
            Glide.with(context)
                    .load(ResourceHelper.getDrawableId(context, sound.getResourceSelectedName()))
                    .into(soundHolder.soundIcon);
            // The volume level is scaled by 100 and truncated, e.g. 0.755 shows "75%".
            int volume = (int)(sound.getVolumeLevel() * 100.0F);
            soundHolder.volumeText.setText(volume + "%");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == VIEW_TYPE_SOUND) {
            View view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.sound_setting, parent, false);
            holder = new SoundViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.item_add_new_sound, parent, false);
            holder = new AddViewHolder(view);
        }
        return holder;
    }

    class SoundViewHolder extends RecyclerView.ViewHolder {
        private ImageView soundIcon;
        private TextView volumeText;
        SoundViewHolder(View itemView) {
            super(itemView);
            soundIcon = itemView.findViewById(R.id.soundSetting);
            volumeText = itemView.findViewById(R.id.txtSeekSound);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
            // The listener gets the outer adapter, not a copy of its fields, so it sees the
            // current soundMix and context when tapped.
            itemView.setOnClickListener(new SoundAddClickListener(this, SoundAdapter2.this));
        }
    }
}
