/*
 * Handles taps on the add row of SoundAdapter2 by posting an "on_add_new_sound" event that carries
 * the adapter's mix on the default EventBus, then starting PlaySoundService with the
 * "start_sound_mix" action.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Intent;
import android.view.View;

import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.service.PlaySoundService;

import org.greenrobot.eventbus.EventBus;

class SoundAddClickListener implements View.OnClickListener {
    private final SoundAdapter2.AddViewHolder holder;
    private final SoundAdapter2 adapter;

    SoundAddClickListener(SoundAdapter2.AddViewHolder holder, SoundAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventBusEntity("on_add_new_sound", this.adapter.soundMix));

        // The service is targeted by class and started with the adapter's context rather than the
        // tapped view's.
        Intent intent = new Intent(adapter.context, PlaySoundService.class);
        intent.setAction("start_sound_mix");
        adapter.context.startService(intent);
    }
}
