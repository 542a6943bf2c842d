/*
 * Plays one SoundEntity in a loop through its own MediaPlayer. The constructor finds the raw
 * resource by name, sets media attributes, applies the entity's volume and starts playback at
 * once. pause() and play() toggle the player. setVolume() changes both the player and the entity,
 * so the entity always holds the current level. After release() the player must not be used again.
 */
package com.melnolio.relaxsound.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.util.ResourceHelper;

public class SoundPlayer {
    private MediaPlayer mediaPlayer;
    private SoundEntity soundEntity;
    private String resourceName;

    public SoundPlayer(Context context, SoundEntity soundEntity) {
        this.soundEntity = soundEntity;
        resourceName = this.soundEntity.getResourceName();
        // The raw resource id comes from the entity's resource name through ResourceHelper.
        mediaPlayer = MediaPlayer.create(context, ResourceHelper.getRawId(context, this.soundEntity.getResourceName()));
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        // The same level goes to the left and right channels. MediaPlayer reads it on a 0.0 to 1.0
        // scale.
        mediaPlayer.setVolume(this.soundEntity.getVolumeLevel(), this.soundEntity.getVolumeLevel());
        mediaPlayer.start();
        // Looping is switched on after start(), so the sound repeats until it is paused or
        // released.
        mediaPlayer.setLooping(true);
    }

    public String getResourceName() {
        return resourceName;
    }

    public float getVolumeLevel() {
        return soundEntity.getVolumeLevel();
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void play() {
        mediaPlayer.start();
    }

    public void release() {
        // Stops first only while playing, then releases in every case.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    public void setVolume(float volumeLevel) {
        // The entity is written first, so getVolumeLevel() and any list holding this entity see
        // the new level too.
        soundEntity.setVolumeLevel(volumeLevel);
        mediaPlayer.setVolume(volumeLevel, volumeLevel);
    }
}
