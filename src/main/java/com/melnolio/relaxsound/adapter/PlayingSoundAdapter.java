/*
 * Lists the sounds currently playing, each with its icon, name, a remove button and a 0–100 volume
 * slider. Each holder attaches a SoundRemoveClickListener and a VolumeSeekBarListener. These look
 * up their sound by the holder's layout position when an event fires, so they stay correct after a
 * holder is recycled. Removal is only reported to the listener; the adapter itself never removes
 * anything.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.util.ResourceHelper;

import java.util.ArrayList;

public class PlayingSoundAdapter extends RecyclerView.Adapter<PlayingSoundAdapter.PlayingSoundViewHolder> {
    private Context context;
    /**
     * Stored by reference, not copied; the listeners read and write its entries directly.
     */
    ArrayList<SoundEntity> sounds;
    PlayingSoundListener listener;

    @NonNull
    @Override
    public PlayingSoundAdapter.PlayingSoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playing_sound, parent, false);
        return new PlayingSoundAdapter.PlayingSoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayingSoundViewHolder holder, int position) {
        SoundEntity sound = sounds.get(position);
        holder.icon.setImageResource(ResourceHelper.getDrawableId(context, sound.getResourceName()));
        holder.nameText.setText(ResourceHelper.getStringId(context, sound.getResourceName()));
        // Every row here is playing, so the icon is always in its selected state.
        holder.icon.setSelected(true);

        // Volume is a fraction scaled to the slider's 0–100 range and truncated, e.g. 0.355 gives
        // 35; this call is not from the user, so the seek listener ignores it.
        holder.volumeBar.setProgress((int) (sound.getVolumeLevel() * 100));
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public PlayingSoundAdapter(Context context, ArrayList<SoundEntity> sounds, PlayingSoundListener listener) {
        this.context = context;
        this.sounds = sounds;
        this.listener = listener;
    }

    public interface PlayingSoundListener {
        void onPlayingSoundRemoved(int position);
    }

    class PlayingSoundViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView removeButton;
        private TextView nameText;
        private SeekBar volumeBar;

        public PlayingSoundViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.playing_icon);
            removeButton = itemView.findViewById(R.id.remove_sound);
            nameText = itemView.findViewById(R.id.playing_name_text);
            volumeBar = itemView.findViewById(R.id.playing_seekbar);
            // Max must stay 100 to match the scaling in onBindViewHolder, and the listener divides
            // by getMax; the progress of 50 lasts only until the first bind.
            volumeBar.setMax(100);
            volumeBar.setProgress(50);
            volumeBar.setVisibility(View.VISIBLE);
            removeButton.setOnClickListener(new SoundRemoveClickListener(this, PlayingSoundAdapter.this));
            volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, PlayingSoundAdapter.this));
        }
    }
}
