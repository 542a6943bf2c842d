package com.melnolio.relaxsound.entity;

/**
 * Time of the daily reminder, 24-hour clock. AppPreferences stores it as JSON through Gson.
 */
public class TimeReminderEntity {
    private int hour;
    private int minute;

    public TimeReminderEntity(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
