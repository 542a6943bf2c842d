/*
 * Holds the state of one sound: resource names for its normal and selected look, a display name, a
 * volume and flags for available, enabled, premium and unlocked. It is Serializable, and
 * AppPreferences also stores it inside Gson JSON. SoundPlayer reads the volume from this object
 * and writes changes back to it, so one instance can be shared between a player and a saved list.
 */
package com.melnolio.relaxsound.entity;

import java.io.Serializable;

public class SoundEntity implements Serializable {
    private boolean isAvailable;
    private boolean isUnlockedVideo = false;
    private String mName;
    /**
     * Starts at 0.5f. Only the second constructor or setVolumeLevel changes it.
     */
    private float mVolumeLevel = 0.5f;
    private String mResourceName;
    private String mResourceSelectedName;
    private boolean isEnable;
    /**
     * No constructor sets this, so it stays 0 until setSoundId is called.
     */
    private int mSoundId;
    private boolean isPremium = false;

    public String getName() {
        return mName;
    }

    public String getResourceName() {
        return mResourceName;
    }

    public String getResourceSelectedName() {
        return mResourceSelectedName;
    }

    public int getSoundId() {
        return mSoundId;
    }

    public float getVolumeLevel() {
        return mVolumeLevel;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isUnlockedVideo() {
        return isUnlockedVideo;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setResourceName(String resourceName) {
        mResourceName = resourceName;
    }

    public void setResourceSelectedName(String resourceSelectedName) {
        mResourceSelectedName = resourceSelectedName;
    }

    public void setSoundId(int soundId) {
        mSoundId = soundId;
    }

    public void setUnlockedVideo(boolean unlockedVideo) {
        isUnlockedVideo = unlockedVideo;
    }

    public void setVolumeLevel(float volumeLevel) {
        mVolumeLevel = volumeLevel;
    }

    /**
     * Catalog form. Volume keeps its 0.5f default, while isEnable and the sound id stay false and
     * 0.
     */
    public SoundEntity(String resourceName, String resourceSelectedName, String name, boolean isAvailable, boolean isPremium) {
        mResourceName = resourceName;
        mResourceSelectedName = resourceSelectedName;
        mName = name;
        this.isAvailable = isAvailable;
        this.isPremium = isPremium;
    }

    /**
     * Mix form. It sets the volume, and isAvailable and isPremium stay false.
     */
    public SoundEntity(String resourceName, String resourceSelectedName, String name, float volumeLevel) {
        mName = name;
        mResourceName = resourceName;
        mResourceSelectedName = resourceSelectedName;
        mVolumeLevel = volumeLevel;
    }
}
