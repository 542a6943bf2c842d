/*
 * Shows the sounds of a mix being edited, each with icon, name, lock badge and a volume slider
 * that appears only while the sound is enabled. Taps are handled by SoundEditorClickListener,
 * which toggles the sound through PlaySoundService or reports a locked one. Slider moves are
 * handled by SoundEditorSeekListener, which updates the sound's volume and posts an event. Both
 * listeners find their sound by layout position in the shared list.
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

public class SoundEditorAdapter extends RecyclerView.Adapter<SoundEditorAdapter.SoundEditorViewHolder> {
    Context context;
    ArrayList<SoundEntity> sounds;
    SoundEditorListener listener;

    @NonNull
    @Override
    public SoundEditorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sound_editor, parent, false);
        return new SoundEditorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundEditorViewHolder holder, int position) {
        SoundEntity sound = sounds.get(position);
        holder.icon.setImageResource(ResourceHelper.getDrawableId(context, sound.getResourceName()));
        holder.nameText.setText(ResourceHelper.getStringId(context, sound.getResourceName()));
        // Locked means neither available nor unlocked by a video; such a row shows the lock and
        // hides the slider.
        if (!sound.isAvailable() && !sound.isUnlockedVideo()) {
            holder.icon.setSelected(false);
            // INVISIBLE, unlike GONE, keeps the slider's space in the layout.
            holder.volumeBar.setVisibility(View.INVISIBLE);
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
            if (sound.isEnable()) {
                holder.icon.setSelected(true);
                holder.volumeBar.setVisibility(View.VISIBLE);
                // The fraction is scaled to 0–100 and truncated, e.g. 0.25 gives 25; setProgress
                // from code is not user input, so the seek listener posts nothing.
                holder.volumeBar.setProgress((int) (sound.getVolumeLevel() * 100));
            } else {
                holder.icon.setSelected(false);
                holder.volumeBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public SoundEditorAdapter(Context context, ArrayList<SoundEntity> sounds, SoundEditorListener listener) {
        this.context = context;
        this.sounds = sounds;
        this.listener = listener;
    }

    public interface SoundEditorListener {
        void onLockedSoundClick(String resourceName, String selectedResourceName);
    }

    class SoundEditorViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        private ImageView lockIcon;
        SeekBar volumeBar;
        private TextView nameText;
        private RelativeLayout container;

        public SoundEditorViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            lockIcon = itemView.findViewById(R.id.lock_icon);
            volumeBar = itemView.findViewById(R.id.seekbar);
            nameText = itemView.findViewById(R.id.name_text);
            container = itemView.findViewById(R.id.container);
            // Max 100 matches the scaling in onBindViewHolder and the division by getMax in the
            // seek listener; 50 is shown only until the first bind.
            volumeBar.setMax(100);
            volumeBar.setProgress(50);
            // Clicks go to the container view, not the whole item.
            container.setOnClickListener(new SoundEditorClickListener(this, SoundEditorAdapter.this));
            volumeBar.setOnSeekBarChangeListener(new SoundEditorSeekListener(this, SoundEditorAdapter.this));
        }
    }
}
