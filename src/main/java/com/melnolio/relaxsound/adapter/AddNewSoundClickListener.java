/*
 * Click handler for the trailing tile of the mix list that only announces the click on the default
 * EventBus.
 */
package com.melnolio.relaxsound.adapter;

import android.view.View;

import com.melnolio.relaxsound.entity.EventBusEntity;

class AddNewSoundClickListener implements View.OnClickListener {
    final SoundMixAdapter.AddMixViewHolder holder;
    final SoundMixAdapter adapter;

    AddNewSoundClickListener(SoundMixAdapter.AddMixViewHolder holder, SoundMixAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Subscribers must match this exact event name string; the event carries no other data.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_add_new_sound"));
    }
}
