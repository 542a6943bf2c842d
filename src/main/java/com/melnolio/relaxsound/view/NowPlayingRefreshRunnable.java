/*
 * Fills the now-playing view from the service's current mix: cover image, title, and a fresh sound
 * adapter; when no mix is set it does nothing.
 */
package com.melnolio.relaxsound.view;

import com.bumptech.glide.Glide;
import com.melnolio.relaxsound.adapter.SoundAdapter2;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.ResourceHelper;

class NowPlayingRefreshRunnable implements Runnable {
    final NowPlayingView view;

    NowPlayingRefreshRunnable(NowPlayingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (PlaySoundService.currentMix != null) {
            Glide.with(view.context).load(ResourceHelper.getDrawableId(view.context, PlaySoundService.currentMix.getImageResourceName())).into(view.coverImage);

            // The image resource name is reused as a string resource name; 0 means no such string
            // exists, so the mix's stored name is shown.
            int resId = ResourceHelper.getStringId(view.context, PlaySoundService.currentMix.getImageResourceName());

            if (resId != 0) {
                view.titleText.setText(resId);
            } else {
                view.titleText.setText(PlaySoundService.currentMix.getName());
            }

            // Ids of 1500 and up count as custom mixes, matching SaveSoundMixCallback, which
            // numbers new mixes from 1500.
            view.isCustomMix = PlaySoundService.mixId >= 1500;

            view.adapter = new SoundAdapter2(view.context, PlaySoundService.currentMix.getSoundList(), view.isCustomMix, PlaySoundService.currentMix);

            view.soundRecyclerView.setAdapter(view.adapter);
        }
    }
}
