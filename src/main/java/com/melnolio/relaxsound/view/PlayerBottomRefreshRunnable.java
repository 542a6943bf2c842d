/*
 * Refreshes the bottom player bar from the service's current mix: cover image, title, pause icon
 * and visibility.
 */
package com.melnolio.relaxsound.view;

import android.view.View;

import com.bumptech.glide.Glide;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.ResourceHelper;

class PlayerBottomRefreshRunnable implements Runnable {
    final PlayerBottomView view;

    PlayerBottomRefreshRunnable(PlayerBottomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // There is no null check here, unlike NowPlayingRefreshRunnable, so
        // PlaySoundService.currentMix must be set before this runs.
        Glide.with(view.context).load(ResourceHelper.getDrawableId(view.context, PlaySoundService.currentMix.getImageResourceName())).into(view.coverImage);

        // The image resource name is also looked up as a string resource; 0 means none exists, so
        // the mix's stored name is used.
        int resId = ResourceHelper.getStringId(view.context, PlaySoundService.currentMix.getImageResourceName());

        if (resId != 0) {
            view.titleText.setText(resId);
        } else {
            view.titleText.setText(PlaySoundService.currentMix.getName());
        }

        // Always shows the pause icon after a refresh, and the bar, which may have been hidden.
        view.playPauseButton.setImageResource(R.drawable.ic_pause_2);
        view.setVisibility(View.VISIBLE);
    }
}
