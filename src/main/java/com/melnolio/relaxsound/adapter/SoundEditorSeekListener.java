/*
 * Turns a user's drag on a mix editor slider into a new volume for that row's sound and broadcasts
 * it.
 */
package com.melnolio.relaxsound.adapter;

import android.widget.SeekBar;

import com.melnolio.relaxsound.entity.EventBusEntity;

class SoundEditorSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SoundEditorAdapter.SoundEditorViewHolder holder;
    final SoundEditorAdapter adapter;

    SoundEditorSeekListener(SoundEditorAdapter.SoundEditorViewHolder holder, SoundEditorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code during binding arrives with fromUser false and is ignored, so
        // binding posts no events.
        if (fromUser) {
            // Progress over max gives a fraction, e.g. 35 of 100 is 0.35.
            float volume = (float) progress / seekBar.getMax();
            adapter.sounds.get(holder.getLayoutPosition()).setVolumeLevel(volume);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_volume_changed",
                    adapter.sounds.get(holder.getLayoutPosition()).getResourceName(), volume));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
