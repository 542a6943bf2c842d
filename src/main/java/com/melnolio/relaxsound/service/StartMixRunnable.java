/*
 * Runnable wrapper around startSoundMix, so a paused mix can be restarted after a posted delay.
 */
package com.melnolio.relaxsound.service;

class StartMixRunnable implements Runnable {
    final PlaySoundService service;
    StartMixRunnable(PlaySoundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startSoundMix();
    }
}
