/*
 * Checks that the daily reminder is scheduled for the next occurrence of its stored clock time:
 * later today if that time is ahead of now, else tomorrow. Each case stores a time, schedules,
 * reads the next alarm from Robolectric's shadow AlarmManager and measures the delay from now.
 */
package com.melnolio.relaxsound;

import android.app.AlarmManager;
import android.content.Context;

import com.melnolio.relaxsound.entity.TimeReminderEntity;
import com.melnolio.relaxsound.util.AlarmScheduler;
import com.melnolio.relaxsound.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmSchedulerTest extends AppTest {
    /**
     * Milliseconds in one hour, the unit of the delay bounds.
     */
    private static final long HOUR = 3_600_000;

    /** Schedules the reminder for the clock time that many minutes from now; returns how long until it fires. */
    private long untilAlarmAt(int minutesFromNow) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutesFromNow);
        AppPreferences.setAlarmTime(app, new TimeReminderEntity(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
        AlarmScheduler.scheduleDailyAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(time.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(time.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
        // The alarm fires at second 0 of the stored minute, whatever the seconds of now.
        assertEquals(0, at.get(Calendar.SECOND));
        long until = alarm.triggerAtTime - System.currentTimeMillis();
        // Any next occurrence must be in the future and under 25 hours away.
        assertTrue(until > 0 && until < 25 * HOUR);
        return until;
    }

    @Test
    public void reminderFiresTodayIfItsTimeIsAheadElseTomorrow() {
        // Example: at 10:00:45, two minutes ahead stores 10:02, so the alarm is 1 min 15 s away;
        // two minutes back stores 09:58, so it fires tomorrow, about 23 h 57 min away, above the
        // 20-hour bound.
        assertTrue(untilAlarmAt(2) < HOUR);
        assertTrue(untilAlarmAt(120) < 3 * HOUR);
        assertTrue(untilAlarmAt(-2) > 20 * HOUR);
        assertTrue(untilAlarmAt(-120) > 20 * HOUR);
    }
}
