/*
 * A named group of sounds. The list is kept by reference, so changes made through the caller's
 * list or through getSoundList() show here, and AppPreferences.setSoundData saves such groups as
 * JSON.
 */
package com.melnolio.relaxsound.entity;

import java.util.ArrayList;

public class SoundEnviromentEntity {
    private String mName;
    private ArrayList<SoundEntity> mSoundList;

    public SoundEnviromentEntity(String name, ArrayList<SoundEntity> soundList) {
        mName = name;
        mSoundList = soundList;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<SoundEntity> getSoundList() {
        return mSoundList;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSoundList(ArrayList<SoundEntity> soundList) {
        mSoundList = soundList;
    }
}
