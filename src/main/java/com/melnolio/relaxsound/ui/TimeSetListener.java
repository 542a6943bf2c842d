/*
 * Confirms the reminder time picker: it reads the chosen hour and minute, saves them, updates
 * ReminderFragment's label, resets the daily alarm and closes the dialog.
 */
package com.melnolio.relaxsound.ui;

import android.os.Build;
import android.view.View;
import android.widget.TimePicker;

import com.melnolio.relaxsound.entity.TimeReminderEntity;
import com.melnolio.relaxsound.util.AlarmScheduler;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.TimeFormatter;

class TimeSetListener implements View.OnClickListener {
    final ReminderFragment fragment;
    final TimePicker picker;

    TimeSetListener(ReminderFragment fragment, TimePicker picker) {

        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        int hour;
        int minute;

        // getHour and getMinute exist from API 23; older devices use getCurrentHour and
        // getCurrentMinute for the same values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = picker.getHour();
            minute = picker.getMinute();
        } else {
            hour = picker.getCurrentHour();
            minute = picker.getCurrentMinute();
        }
        // Built exactly as in ReminderFragment.initData, so showTimePicker can parse the label
        // with HH:mm next time.
        String time = TimeFormatter.formatTwoDigits(hour) + ":" + TimeFormatter.formatTwoDigits(minute);

        AppPreferences.setAlarmTime(fragment.activity, new TimeReminderEntity(hour, minute));
        fragment.timeText.setText(time);

        //change daily reminder alarm
        AlarmScheduler.cancelDailyAlarm(fragment.activity);
        AlarmScheduler.scheduleDailyAlarm(fragment.activity);

        fragment.dialog.dismiss();
    }
}
