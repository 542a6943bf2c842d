/*
 * Handles taps on mix rows of SoundMixAdapter2. A mix that is available or unlocked by video is
 * sent to PlaySoundService with the "play_sound_mix" action, unless it is already the service's
 * current mixId. A locked mix is reported to the adapter's listener instead.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Intent;
import android.view.View;

import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;

class SoundMixClickListener implements View.OnClickListener {
    private final SoundMixAdapter2.SoundMixViewHolder holder;
    private final SoundMixAdapter2 adapter;

    SoundMixClickListener(SoundMixAdapter2.SoundMixViewHolder holder, SoundMixAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The layout position is read at click time and mapped past the ad slot, so the entity
        // matches the row as currently laid out.
        SoundMixEntity entity = this.adapter.soundMixes.get(adapter.toDataPosition(holder.getLayoutPosition()));
        if(entity.isAvailable() || entity.isUnlockedVideo()) {
            // A mixId of -1 never counts as a match; otherwise a tap on the mix the service
            // already holds starts nothing.
            if(PlaySoundService.mixId != -1 && PlaySoundService.mixId == entity.getId()) {
                return;
            }
            else {
                Intent intent = new Intent(adapter.context, PlaySoundService.class);
                intent.setAction("play_sound_mix");
                // The whole entity travels in the intent extras, which requires SoundMixEntity to
                // be Serializable or Parcelable.
                intent.putExtra("sound_mix_data", entity);
                adapter.context.startService(intent);
            }
        }
        else {
            if (adapter.listener != null) {
                adapter.listener.onLockedMixSelected(entity.getImageResourceName(), entity.getName());
            }
        }
    }
}
