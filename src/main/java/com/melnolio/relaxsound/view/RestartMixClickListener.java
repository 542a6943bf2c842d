/*
 * Dialog button handler that sends the playback service either a stop or a restart action, chosen
 * by stopMix, and then ends editing on the view with the same flag.
 */
package com.melnolio.relaxsound.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnolio.relaxsound.service.PlaySoundService;

class RestartMixClickListener implements DialogInterface.OnClickListener {
    final AddOrEditSoundView view;
    final boolean stopMix;

    RestartMixClickListener(AddOrEditSoundView view, boolean stopMix) {
        this.view = view;
        this.stopMix = stopMix;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (stopMix) {
            Intent intent = new Intent(view.context, PlaySoundService.class);
            intent.setAction("stop_sound_mix");
            view.context.startService(intent);
        } else {
            Intent intent = new Intent(view.context, PlaySoundService.class);
            intent.setAction("restart_sound_mix");
            view.context.startService(intent);
        }

        // finishEditing runs after the intent is sent in both branches and receives stopMix
        // unchanged.
        view.finishEditing(stopMix);
    }
}
