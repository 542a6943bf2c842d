/*
 * Shows the saved mixes followed by one extra tile for adding a sound. The adapter hands out two
 * holder types: mix tiles, whose clicks go to MixClickListener to start that mix, and the trailing
 * tile, whose click goes to AddNewSoundClickListener. Both listeners read the package-visible
 * mixes and context fields.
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

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.util.ResourceHelper;

import java.util.ArrayList;

public class SoundMixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<SoundMixEntity> mixes;
    Context context;

    public SoundMixAdapter(Context context, ArrayList<SoundMixEntity> mixes) {
        this.context = context;
        this.mixes = mixes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 0 is what getItemViewType returns for every mix position; any other type, here 2,
        // makes the add tile.
        if (viewType == 0) {
            viewHolder = new MixViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_mix, parent, false));
        } else {
            viewHolder = new AddMixViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_mix, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add tile has nothing to bind, so only mix holders are filled.
        if (holder instanceof MixViewHolder) {
            MixViewHolder mixHolder = (MixViewHolder) holder;
            SoundMixEntity mix = mixes.get(position);
            com.bumptech.glide.Glide.with(context).load(ResourceHelper.getDrawableId(context, mix.getImageResourceName())).into(mixHolder.cover);
            mixHolder.title.setText(mix.getName());
            // A mix is locked only when it is neither available nor unlocked by a video; both
            // branches set visibility because holders are recycled.
            if (mix.isAvailable() || mix.isUnlockedVideo()) {
                mixHolder.lock.setVisibility(View.GONE);
            } else {
                mixHolder.lock.setVisibility(View.VISIBLE);
            }
        }
    }

    // the last item is the "add new sound" button
    @Override
    public int getItemCount() {
        return mixes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last mix is the add tile, e.g. with 3 mixes positions
        // 0–2 are mixes and 3 is the tile; an empty list shows the tile alone.
        if (position == mixes.size()) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    class MixViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView title;
        private ImageView lock;

        public MixViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.mix_name_text);
            lock = itemView.findViewById(R.id.lock_cover);
            title.setMaxLines(2);
            itemView.setOnClickListener(new MixClickListener(this, SoundMixAdapter.this));
        }
    }

    class AddMixViewHolder extends RecyclerView.ViewHolder {

        AddMixViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new AddNewSoundClickListener(this, SoundMixAdapter.this));
        }
    }
}
