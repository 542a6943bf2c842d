/*
 * Runnable wrapper around playSoundList, so the audio focus handler can post it to a Handler with
 * a delay.
 */
package com.melnolio.relaxsound.service;

class PlayListRunnable implements Runnable {
    final PlaySoundService service;

    PlayListRunnable(PlaySoundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.playSoundList();
    }
}
