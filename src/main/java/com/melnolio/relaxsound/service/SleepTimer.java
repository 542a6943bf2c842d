/*
 * Sleep countdown created by PlaySoundService.startSleepTimer. Each tick sets the shared
 * timerActive flag and sends the remaining time to the UI while the main activity runs. When the
 * countdown finishes, it pauses the loaded mix or else the list and posts "on_timer_stopped".
 * timerActive becomes true only once ticks arrive.
 */
package com.melnolio.relaxsound.service;

import android.os.CountDownTimer;
import android.util.Log;

import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.util.AppPreferences;

import org.greenrobot.eventbus.EventBus;

class SleepTimer extends CountDownTimer {
    final PlaySoundService service;

    SleepTimer(PlaySoundService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onFinish() {
        Log.i(PlaySoundService.TAG, "Timer finished");
        PlaySoundService.timerActive = false;
        if (PlaySoundService.isMixPlaying && PlaySoundService.mixId != -1) {
            service.pauseSoundMix();
        } else if (PlaySoundService.isPlaying) {
            service.pauseSoundList();
        }
        EventBus.getDefault().post(new EventBusEntity("on_timer_stopped"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PlaySoundService.timerActive = true;
        try {
            // Events are posted only while the main screen is running. Exceptions are printed so a
            // failed post or preference read does not propagate out of this tick callback.
            if (AppPreferences.isMainActivityRunning(service)) {
                EventBus.getDefault().post(new EventBusEntity("on_timer_countdown", millisUntilFinished));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
