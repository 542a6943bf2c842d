/*
 * Handles a tap on a sound in the mix editor: a locked sound is reported to the listener, and an
 * unlocked one is switched on or off, with the holder's icon selection serving as its current
 * state.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.service.PlaySoundService;

class SoundEditorClickListener implements View.OnClickListener {
    final SoundEditorAdapter.SoundEditorViewHolder holder;
    final SoundEditorAdapter adapter;

    SoundEditorClickListener(SoundEditorAdapter.SoundEditorViewHolder holder, SoundEditorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The layout position is read at click time, so the sound matches the row even after the
        // holder was recycled.
        SoundEntity sound = adapter.sounds.get(holder.getLayoutPosition());
        if (!sound.isAvailable() && !sound.isUnlockedVideo()) {
            if (adapter.listener != null) {
                adapter.listener.onLockedSoundClick(sound.getResourceName(), sound.getResourceSelectedName());
            }
        } else {
            if (!holder.icon.isSelected()) {
                // at most 8 sounds may play at the same time
                if (PlaySoundService.soundPlayers.size() >= 8) {
                    // With 8 players running, a ninth sound only shows this toast; the row, entity
                    // and service stay unchanged.
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.may_count_sound), Toast.LENGTH_LONG).show();
                } else {
                    holder.icon.setSelected(true);
                    holder.volumeBar.setVisibility(View.VISIBLE);
                    // The row and the entity are updated before the request is sent, without
                    // waiting for the service.
                    sound.setEnable(true);
                    Intent intent = new Intent(adapter.context, PlaySoundService.class);
                    // Unlike SoundItemClickListener, this intent carries no "editor" extra.
                    intent.setAction("add_sound");
                    intent.putExtra("sound_data", sound);
                    adapter.context.startService(intent);
                }
            } else {
                holder.icon.setSelected(false);
                holder.volumeBar.setVisibility(View.INVISIBLE);
                sound.setEnable(false);
                Intent intent = new Intent(adapter.context, PlaySoundService.class);
                intent.setAction("remove_sound");
                intent.putExtra("sound_data", sound);
                adapter.context.startService(intent);
            }
        }
    }
}
