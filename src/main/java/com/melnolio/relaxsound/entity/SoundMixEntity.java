/*
 * Holds a saved mix: an id, a name, an image resource name, the SoundEntity list with each sound's
 * volume, and availability, premium and unlock flags. It is Serializable and is also stored as
 * JSON by AppPreferences under two keys, sound_mix_data and my_sound_data.
 */
package com.melnolio.relaxsound.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SoundMixEntity implements Serializable {
    private int mId;
    private String mName;
    private String mImageResourceName;
    private ArrayList<SoundEntity> mSoundList;
    private boolean isAvailable;
    private boolean isPremium = false;
    private boolean isUnlockedVideo = false;

    /**
     * Leaves every field at its default, including a null sound list, until the setters are
     * called.
     */
    public SoundMixEntity() {
    }

    public int getId() {
        return mId;
    }

    public String getImageResourceName() {
        return mImageResourceName;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the live list, so edits change this mix directly.
     */
    public ArrayList<SoundEntity> getSoundList() {
        return mSoundList;
    }

    public boolean isAvailable() {
        return isAvailable;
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

    public void setId(int id) {
        mId = id;
    }

    public void setImageResourceName(String imageResourceName) {
        mImageResourceName = imageResourceName;
    }

    public void setName(String name) {
        mName = name;
    }
    public void setPremium(boolean premium) {
        isPremium = premium;
    }
    public void setSoundList(ArrayList<SoundEntity> soundList) {
        mSoundList = soundList;
    }
    public void setUnlockedVideo(boolean unlockedVideo) {
        isUnlockedVideo = unlockedVideo;
    }

    /**
     * The flags stay false, so availability and premium state must be set afterwards.
     */
    public SoundMixEntity(int id, String name, String imageResourceName, ArrayList<SoundEntity> soundList) {
        mId = id;
        mName = name;
        mImageResourceName = imageResourceName;
        mSoundList = soundList;
    }
}
