/*
 * Carries one app event: a command string plus an optional payload. Each constructor fills only
 * the fields for its kind of event, and the rest keep Java defaults (null, 0f, 0L). A receiver
 * checks getCommand() against the string constants, then reads only the getter that fits that
 * command, such as the mix for mix commands or the remaining time for a timer tick.
 */
package com.melnolio.relaxsound.entity;

public class EventBusEntity {
    /**
     * Receivers compare only these string values, so changing a value changes which events match
     * it. Each value must also stay different from all the others.
     */
    public static final String ON_PLAY_SOUND = "on_play_sound",
            ON_PLAY_SOUND_MIX = "on_play_mix_sound",
            ON_START_SOUND_MIX = "on_start_sound_mix",
            ON_ADD_NEW_SOUND = "on_add_new_sound",
            ON_PAUSE_SOUND_MIX = "on_pause_sound_mix",
            ON_STOP_SOUND_MIX = "on_stop_sound_mix",
            ON_PURCHASE = "on_purchase",
            ON_OPEN_PREMIUM_VIEW = "on_open_premium_view",
            ON_SOUND_MODIFIED = "on_sound_modified",
            ON_SOUND_NEW_ADDED = "on_new_sound_added",
            ON_UNLOCKED_NEW_SOUND = "on_unlocked_new_sound",
            ON_VOLUME_CHANGED = "on_volume_changed",
            ON_TIMER_COUNTDOWN = "on_timer_countdown",
            ON_TIMER_STOPPED = "on_timer_stopped",
            ON_OPEN_SET_TIMER = "on_open_set_timer",
            ON_HIDE_SPLASH = "on_hide_splash",
            ON_OPEN_NOWPLAYING = "on_open_nowplaying";
    private String command;
    private float volumeLevel;
    private String resourceName;
    /**
     * Set only by the timer constructor. It stays 0 for every other kind of event.
     */
    private long mTimerUntilFinished;
    private SoundMixEntity mSoundMixEntity;

    public String getCommand() {
        return command;
    }

    public String getResourceName() {
        return resourceName;
    }

    public SoundMixEntity getSoundMixEntity() {
        return mSoundMixEntity;
    }

    public long getTimerUntilFinished() {
        return mTimerUntilFinished;
    }

    public float getVolumeLevel() {
        return volumeLevel;
    }

    public EventBusEntity(String command) {
        this.command = command;
    }

    /**
     * Resource name plus volume, for events that change the level of one sound.
     */
    public EventBusEntity(String command, String resourceName, float volumeLevel) {
        this.command = command;
        this.resourceName = resourceName;
        this.volumeLevel = volumeLevel;
    }

    /**
     * volumeLevel stays 0f here, so getVolumeLevel() on such an event does not give the sound's
     * real level.
     */
    public EventBusEntity(String command, String resourceName) {
        this.command = command;
        this.resourceName = resourceName;
    }

    /**
     * The mix is held by reference, not copied.
     */
    public EventBusEntity(String command, SoundMixEntity soundMixEntity) {
        this.command = command;
        mSoundMixEntity = soundMixEntity;
    }

    /**
     * Used for timer events, so only getTimerUntilFinished() carries data.
     */
    public EventBusEntity(String command, long timerUntilFinished) {
        this.command = command;
        mTimerUntilFinished = timerUntilFinished;
    }
}
