/*
 * Reports a tap on a playing sound's remove button to the adapter's listener with the row
 * position; it removes nothing itself.
 */
package com.melnolio.relaxsound.adapter;

import android.view.View;

class SoundRemoveClickListener implements View.OnClickListener {
    final PlayingSoundAdapter.PlayingSoundViewHolder holder;
    final PlayingSoundAdapter adapter;

    SoundRemoveClickListener(PlayingSoundAdapter.PlayingSoundViewHolder holder, PlayingSoundAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onPlayingSoundRemoved(holder.getLayoutPosition());
        }
    }
}
