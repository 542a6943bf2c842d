/*
 * Static get and set pairs over one preference file. Flags and the countdown are stored as plain
 * booleans and longs. Sound lists, mixes and the reminder time are stored as Gson JSON strings and
 * read back through TypeToken subclasses, so the generic element types survive. Each getter gives
 * a default when its key is absent. The key "reminder" is shared by four methods with different
 * defaults.
 */
package com.melnolio.relaxsound.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.entity.TimeReminderEntity;

import java.util.ArrayList;

/**
 * All keys live in the "com.melnolio.relaxsound" preference file. Writes use apply(), so
 * reads see them at once while the disk write happens asynchronously.
 */
public class AppPreferences {

    /**
     * Remaining countdown in milliseconds.
     */
    public static void setCountdownTimer(Context context, long currentTimeLeft) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("countdown_timer", currentTimeLeft);
        editor.apply();
    }

    public static long getCountdownTimer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        // Defaults to 900000 ms, which is 15 minutes, when nothing has been saved.
        return prefs.getLong("countdown_timer", 900000L);
    }

    public static void setRateApp(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("rate_app", value);
        editor.apply();
    }

    /**
     * Writes the same "reminder" key as setReminderEnabled, so the two calls do the same thing.
     */
    public static void setReminder(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("reminder", value);
        editor.apply();
    }

    public static void setReminderEnabled(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("reminder", value);
        editor.apply();
    }

    /**
     * Stays true until markFirstLaunchDone() writes false.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        return prefs.getBoolean("first_launch_app", true);
    }

    public static boolean isMainActivityRunning(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        return prefs.getBoolean("main_activity_running", false);
    }

    public static boolean isPremiumUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        return prefs.getBoolean("premium_user", false);
    }

    public static boolean isRateApp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        return prefs.getBoolean("rate_app", false);
    }

    /**
     * Same key as isReminderSet but with default true. If "reminder" was never written, this
     * returns true while isReminderSet returns false. Once written, both return the stored value.
     */
    public static boolean isReminderEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        return prefs.getBoolean("reminder", true);
    }

    public static boolean isReminderSet(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        return prefs.getBoolean("reminder", false);
    }

    /**
     * Vibration counts as on until it is saved as false.
     */
    public static boolean isVibrationOn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        return prefs.getBoolean("vibration", true);
    }

    public static void markFirstLaunchDone(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_launch_app", false);
        editor.apply();
    }

    /**
     * Replaces the whole stored list with the JSON of the given list, including each nested
     * SoundEntity.
     */
    public static void setSoundData(Context context, ArrayList<SoundEnviromentEntity> soundList) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("sound_data", gson.toJson(soundList));
        editor.apply();
    }

    public static void setVibration(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("vibration", value);
        editor.apply();
    }

    public static void setMainActivityRunning(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("main_activity_running", value);
        editor.apply();
    }

    public static ArrayList<SoundEnviromentEntity> getSoundData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A null default tells an absent key apart from a stored value.
        String json = prefs.getString("sound_data", null);
        if (json != null) {
            // The TypeToken keeps the element type. Without it Gson would return generic maps
            // instead of SoundEnviromentEntity objects. Each call builds new objects, so changes
            // must be saved again with setSoundData.
            return gson.fromJson(json, (new SoundEnvironmentListToken()).getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same pattern as getSoundData under "sound_mix_data", and an empty list when nothing has been
     * saved.
     */
    public static ArrayList<SoundMixEntity> getSoundMixData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("sound_mix_data", null);
        if (json != null) {
            return gson.fromJson(json, (new SoundMixListToken()).getType());
        } else {
            return new ArrayList<>();
        }
    }

    public static TimeReminderEntity getAlarmTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        TimeReminderEntity timeReminderEntity;
        String json = prefs.getString("alarm_time", null);
        if (json != null) {
            timeReminderEntity = gson.fromJson(json, new TimeReminderToken().getType());
        } else {
            // This default is returned but not saved, so the key stays absent until setAlarmTime
            // is called.
            timeReminderEntity = new TimeReminderEntity(22, 0);
        }
        return timeReminderEntity;
    }

    public static void setAlarmTime(Context context, TimeReminderEntity timeReminderEntity) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null argument is stored as 22:00, so the saved value always parses to a real time.
        if (timeReminderEntity == null) {
            timeReminderEntity = new TimeReminderEntity(22, 0);
        }
        editor.putString("alarm_time", new Gson().toJson(timeReminderEntity));
        editor.apply();
    }

    public static void setPremiumUser(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferenceEditor = prefs.edit();
        preferenceEditor.putBoolean("premium_user", value);
        preferenceEditor.apply();
    }

    public static void setSoundMixData(Context context, ArrayList<SoundMixEntity> soundMixList) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("sound_mix_data", gson.toJson(soundMixList));
        editor.apply();
    }

    /**
     * A separate key from "sound_mix_data" with the same element type, so the two lists are stored
     * and replaced on their own.
     */
    public static ArrayList<SoundMixEntity> getMySoundData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("my_sound_data", null);
        if (json != null) {
            return gson.fromJson(json, (new MySoundMixListToken()).getType());
        } else {
            return new ArrayList<>();
        }
    }

    public static void setMySoundData(Context context, ArrayList<SoundMixEntity> mySoundMixList) {
        SharedPreferences prefs = context.getSharedPreferences("com.melnolio.relaxsound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("my_sound_data", gson.toJson(mySoundMixList));
        editor.apply();
    }
}
