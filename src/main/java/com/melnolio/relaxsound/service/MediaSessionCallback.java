/*
 * Turns media session play and pause commands into PlaySoundService calls. A loaded mix (mixId
 * other than -1) is checked before the loose sound list. Each callback publishes the new playback
 * state to the session first and then changes playback.
 */
package com.melnolio.relaxsound.service;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

class MediaSessionCallback extends MediaSessionCompat.Callback {
    final PlaySoundService service;
    String TAG = "MediaSession";

    MediaSessionCallback(PlaySoundService service) {
        this.service = service;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Published before pausing, so the session already reports paused if a pause call posts
        // events or rebuilds the notification.
        service.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        if (PlaySoundService.isMixPlaying && PlaySoundService.mixId != -1) {
            service.pauseSoundMix();
        } else if (PlaySoundService.isPlaying) {
            service.pauseSoundList();
        }
        service.updateNotification(false);
        Log.e(TAG, "onPause: ");
    }

    @Override
    public void onPlay() {
        super.onPlay();
        try {
            // Marks the session active again so it goes on receiving media button and transport
            // events.
            service.mediaSession.setActive(true);
            service.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            // Resumes the mix only if one is loaded and paused. Otherwise it starts the list when
            // the list is not playing. If neither applies, nothing changes apart from the session
            // state and the notification.
            if (!PlaySoundService.isMixPlaying && PlaySoundService.mixId != -1) {
                service.startSoundMix();
            } else if (!PlaySoundService.isPlaying) {
                service.playSoundList();
            }
            service.updateNotification(true);
            Log.e(TAG, "onPlay: ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
