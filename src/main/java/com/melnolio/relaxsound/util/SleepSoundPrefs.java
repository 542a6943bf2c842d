/*
 * Static accessors over the "SleepSound" preference file, which is separate from the
 * AppPreferences file. They store a first-use timestamp, boolean flags and strings under any key,
 * and two wait-time totals. Writes use apply().
 */
package com.melnolio.relaxsound.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SleepSoundPrefs {
    public static long getFirstTimeUse(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        // -1 means no first use has been recorded yet.
        return settings.getLong("first_time_use_app", -1);
    }

    /**
     * Any unset key reads as false. setFlagTrue is the only writer here, so no method in this
     * class can clear a flag.
     */
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    public static void setFlagTrue(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * Each call overwrites the timestamp with the current time. The first-use value only holds if
     * callers check for -1 before calling.
     */
    public static void setFirstTimeUse(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("first_time_use_app", System.currentTimeMillis());
        editor.apply();
    }

    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        // An empty-string default makes an absent key look the same as a stored empty string.
        return settings.getString(key, "");
    }

    /**
     * Stores the value as given. It does not add to the old total, so callers must pass the
     * running sum.
     */
    public static void setTimeWaitTotal(Context context, long currentTimeWaited) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("time_wait_total", currentTimeWaited);
        editor.apply();
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static long getTimeWaitTotal(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        // Defaults to 0 when never saved, as does time_wait_max below.
        return settings.getLong("time_wait_total", 0);
    }

    public static long getTimeWaitMax(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        return settings.getLong("time_wait_max", 0);
    }

    public static void setTimeWaitMax(Context context, long timeWaitMax) {
        SharedPreferences settings = context.getSharedPreferences("SleepSound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("time_wait_max", timeWaitMax);
        editor.apply();
    }
}
