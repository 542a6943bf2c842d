/*
 * Handles a tap on a mix tile by asking PlaySoundService to play that mix, unless the service's
 * static mixId already names it.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Intent;
import android.view.View;

import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;

class MixClickListener implements View.OnClickListener {
    final SoundMixAdapter.MixViewHolder holder;
    final SoundMixAdapter adapter;

    MixClickListener(SoundMixAdapter.MixViewHolder holder, SoundMixAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Positions here always index mixes, since the trailing add tile uses a different holder
        // and listener.
        SoundMixEntity mix = adapter.mixes.get(holder.getLayoutPosition());
        // only start the mix when it is not already the one playing
        if (PlaySoundService.mixId == -1 || PlaySoundService.mixId != mix.getId()) {
            Intent intent = new Intent(adapter.context, PlaySoundService.class);
            intent.setAction("play_sound_mix");
            // The action and the extra key are plain strings that the service side must match
            // exactly.
            intent.putExtra("sound_mix_data", mix);
            adapter.context.startService(intent);
        }
    }
}
