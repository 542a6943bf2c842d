/*
 * Handles a tap on a sound in the sound grid. An unlocked sound is switched on or off through
 * PlaySoundService and the change is reported to SoundSelectListener, while a locked one is only
 * reported with its resource names. The holder's icon selection is the on/off state.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.service.PlaySoundService;

class SoundItemClickListener implements View.OnClickListener {
    final SoundAdapter.SoundViewHolder holder;
    final SoundAdapter adapter;

    SoundItemClickListener(SoundAdapter.SoundViewHolder holder, SoundAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SoundEntity sound = adapter.sounds.get(holder.getLayoutPosition());
        // Either being available or being unlocked by a video makes the sound usable.
        if (sound.isAvailable() || sound.isUnlockedVideo()) {
            if (!holder.icon.isSelected()) {
                // at most 8 sounds may play at the same time
                if (PlaySoundService.soundPlayers.size() >= 8) {
                    // With 8 players already running, the tap only shows this toast and reports
                    // nothing to the listener.
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.may_count_sound), Toast.LENGTH_LONG).show();
                } else {
                    holder.icon.setSelected(true);
                    sound.setEnable(true);
                    Intent intent = new Intent(adapter.context, PlaySoundService.class);
                    intent.setAction("add_sound");
                    intent.putExtra("sound_data", sound);
                    // Both add and remove requests from this grid carry "editor" set to true.
                    intent.putExtra("editor", true);
                    adapter.context.startService(intent);
                    // The listener hears of the change after the service request has been sent,
                    // with the row's current layout position.
                    if (adapter.listener != null) {
                        adapter.listener.onSoundAdded(holder.getLayoutPosition());
                    }
                }
            } else {
                holder.icon.setSelected(false);
                sound.setEnable(false);
                Intent intent = new Intent(adapter.context, PlaySoundService.class);
                intent.setAction("remove_sound");
                intent.putExtra("sound_data", sound);
                intent.putExtra("editor", true);
                adapter.context.startService(intent);
                if (adapter.listener != null) {
                    adapter.listener.onSoundRemoved(holder.getLayoutPosition());
                }
            }
        } else if (adapter.listener != null) {
            adapter.listener.onLockedSoundClick(sound.getResourceName(), sound.getResourceSelectedName());
        }
    }
}
