/*
 * Schedules a daily reminder broadcast to AlarmReceiver. It finds the next time the saved hour and
 * minute occur and registers an inexact RTC_WAKEUP alarm that repeats each day. Cancelling only
 * works if cancelDailyAlarm builds a PendingIntent equal to the scheduled one: the same request
 * code (16), the same target class and the same flags. Both methods must change together.
 */
package com.melnolio.relaxsound.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melnolio.relaxsound.entity.TimeReminderEntity;
import com.melnolio.relaxsound.receiver.AlarmReceiver;

import java.util.Calendar;

/**
 * Helper for scheduling daily alarms
 */
public class AlarmScheduler {
    private static final String TAG = AlarmScheduler.class.getName();

    /**
     * Schedule an alarm to trigger daily at the saved reminder time
     */
    public static void scheduleDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Defaults to 22:00 when no time has been saved.
        TimeReminderEntity timeReminderEntity = AppPreferences.getAlarmTime(context);

        // Create intent for alarm receiver
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 16 and this intent must match cancelDailyAlarm, or cancel() finds nothing
        // to remove.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                16,
                intent,
                0
        );

        // Start from the current time
        Calendar calendar = Calendar.getInstance();
        // Starts at the current moment. Only the day, hour, minute and second are changed below,
        // so milliseconds keep the current value.
        calendar.setTimeInMillis(System.currentTimeMillis());

        Calendar currentCalendar = Calendar.getInstance();
        // Example: at 23:10 with a 22:00 reminder, 23 > 22, so the alarm moves to the next day. At
        // 22:00 with a 22:00 reminder the minutes are equal, not greater, so it stays on today.
        if (currentCalendar.get(Calendar.HOUR_OF_DAY) > timeReminderEntity.getHour() || (currentCalendar.get(Calendar.HOUR_OF_DAY) == timeReminderEntity.getHour() && currentCalendar.get(Calendar.MINUTE) > timeReminderEntity.getMinute())) {
            // If the reminder time has already passed today, schedule for next day
            Log.e(TAG, "Alarm will schedule for next day!");
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        } else {
            Log.e(TAG, "Alarm will schedule for today!");
        }

        // Set after the day is added, so a rollover to the next day is kept.
        calendar.set(Calendar.HOUR_OF_DAY, timeReminderEntity.getHour());
        calendar.set(Calendar.MINUTE, timeReminderEntity.getMinute());
        calendar.set(Calendar.SECOND, 0);

        // Schedule repeating alarm every 24 hours
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent
        );
    }

    /**
     * Builds a PendingIntent equal to the scheduled one, so AlarmManager matches it and removes
     * the repeating alarm.
     */
    public static void cancelDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                16,
                intent,
                0
        );

        alarmManager.cancel(pendingIntent);
        Log.e(TAG, "Alarm was stopped for 16");
    }
}
