/*
 * Drives the reminder screen and the boot broadcast, then reads back the alarms held by
 * Robolectric's AlarmManager shadow and the notification that a fired alarm posts. The helpers
 * alarms() and assertDailyAt() check the schedule. An alarm matches when its trigger time falls on
 * the wanted hour and minute in the default time zone and it repeats once a day.
 */
package com.melnolio.relaxsound;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.entity.TimeReminderEntity;
import com.melnolio.relaxsound.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppTest {
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Only the hour and minute are compared, so it does not matter whether the first trigger is
     * today or tomorrow.
     */
    private static void assertDailyAt(int hour, int minute, ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    @Test
    public void reminderScreenSchedulesTheDailyReminderThatPostsANotification() {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.mainPager)).setCurrentItem(2);
        idle();
        activity.findViewById(R.id.reminderButtonBackground).performClick();
        // Moves the main looper clock on by one second so that delayed work from opening the
        // screen runs. Plain idle() would run only the work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = activity.findViewById(R.id.time);
        Switch reminder = activity.findViewById(R.id.soundSwitch);
        // The screen starts at 22:00 with the reminder switched off.
        assertEquals("22:00", time.getText().toString());
        assertFalse(reminder.isChecked());

        // Switching the reminder on both stores the flag and schedules a daily alarm at the shown
        // time.
        reminder.performClick();
        assertTrue(AppPreferences.isReminderSet(app));
        assertDailyAt(22, 0, alarms().get(0));

        activity.findViewById(R.id.timeLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        assertEquals(22, picker.getHour());
        picker.setHour(7);
        picker.setMinute(5);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("07:05", time.getText().toString());
        // Still one alarm after the change, so the new 07:05 alarm replaced the 22:00 one rather
        // than being added beside it.
        assertEquals(1, alarms().size());
        assertDailyAt(7, 5, alarms().get(0));

        activity.findViewById(R.id.vibrationSwitch).performClick();
        assertFalse(AppPreferences.isVibrationOn(app));
        // fireAlarm sends the alarm's PendingIntent, and idle() lets the receiver post its
        // notification, which is then looked up under id 102.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarms().get(0));
        idle();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(102);
        assertEquals(app.getString(R.string.daily_reminder_text), posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Switching the reminder off clears both the stored flag and every scheduled alarm.
        reminder.performClick();
        assertFalse(AppPreferences.isReminderSet(app));
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void rebootSchedulesTheReminderAgain() {
        // Only preferences are written here and no alarm exists yet, so the boot broadcast alone
        // has to rebuild the alarm from the stored time.
        AppPreferences.setReminder(app, true);
        AppPreferences.setAlarmTime(app, new TimeReminderEntity(6, 30));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(1, alarms().size());
        assertDailyAt(6, 30, alarms().get(0));
    }
}
