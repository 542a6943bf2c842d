/*
 * Shows and edits the daily reminder settings: the vibration and reminder flags and the alarm
 * time. initViews binds views and restores switch states from AppPreferences, and initData shows
 * the saved time and an ad banner. The switches write straight back to preferences, and the sound
 * switch also schedules or cancels the daily alarm through AlarmScheduler. Tapping the time row
 * opens a picker dialog whose buttons are separate listener classes that reach back into this
 * fragment's dialog and timeText fields.
 */
package com.melnolio.relaxsound.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.base.BaseFragment;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.TimeReminderEntity;
import com.melnolio.relaxsound.util.AlarmScheduler;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.TimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReminderFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Single shared instance, created lazily by getInstance and reused each time the reminder
     * screen is opened from settings.
     */
    public static ReminderFragment instance;
    private ImageView icon;
    private RelativeLayout adContainer;
    private Calendar calendar;
    /**
     * Package-private because TimeSetListener writes the chosen time here; its text is also the
     * input that showTimePicker parses.
     */
    TextView timeText;
    private TextView daysText;
    /**
     * The open picker dialog, replaced on each showTimePicker call and dismissed by CancelListener
     * or TimeSetListener.
     */
    Dialog dialog;

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            // The sound switch stores the reminder flag and turns the daily alarm on or off to
            // match.
            case R.id.soundSwitch:
                AppPreferences.setReminder(activity, isChecked);

                if (isChecked) {
                    AlarmScheduler.scheduleDailyAlarm(activity);
                } else {
                    AlarmScheduler.cancelDailyAlarm(activity);
                }
                break;
            case R.id.vibrationSwitch:
                AppPreferences.setVibration(activity, isChecked);
                break;
            case R.id.reminderSwitch:
                AppPreferences.setReminderEnabled(activity, isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                ((Activity) activity).onBackPressed();
                break;
            case R.id.timeLayout:
                // Passes the shown label, which must be in HH:mm form for the picker to start at
                // the saved time.
                showTimePicker(timeText.getText().toString());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reminder_fragment, container, false);

        return view;
    }

    public static ReminderFragment getInstance() {
        if (instance == null) {
            instance = new ReminderFragment();
        }
        return instance;
    }

    private void setDaysText() {
        // Fixed text listing all seven days; nothing here reads a day selection.
        daysText.setText("Sun, Mon, Tue, Wed, Thu, Fri, Sat");
    }

    @Override
    protected void initViews(View view) {
        calendar = Calendar.getInstance();

        timeText = view.findViewById(R.id.time);
        daysText = view.findViewById(R.id.repeat);
        adContainer = view.findViewById(R.id.ads_banner);

        LinearLayout timeLayout = view.findViewById(R.id.timeLayout);
        ImageView btnBack = view.findViewById(R.id.btnBack);
        icon = view.findViewById(R.id.icon);

        btnBack.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        Switch vibrationSwitch = view.findViewById(R.id.vibrationSwitch);
        Switch soundSwitch = view.findViewById(R.id.soundSwitch);
        Switch reminderSwitch = view.findViewById(R.id.reminderSwitch);

        // Each switch is only forced to one state from preferences, e.g. vibration is checked when
        // it is on but otherwise keeps the layout default.
        if (AppPreferences.isVibrationOn(activity)) {
            vibrationSwitch.setChecked(true);
        }
        if(AppPreferences.isReminderEnabled(activity)) {
            reminderSwitch.setChecked(true);
        }
        if(!AppPreferences.isReminderSet(activity)){
            soundSwitch.setChecked(false);
        }

        // Listeners are attached after the restored states are set, so restoring does not fire
        // onCheckedChanged and rewrite preferences or reschedule the alarm.
        vibrationSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        reminderSwitch.setOnCheckedChangeListener(this);

        setDaysText();
    }

    @Override
    protected void initData() {

        TimeReminderEntity time = AppPreferences.getAlarmTime(activity);

        // Built the same way as in TimeSetListener, so the label stays in the HH:mm form that
        // showTimePicker parses.
        String timeLabel = TimeFormatter.formatTwoDigits(time.getHour()) + ":" + TimeFormatter.formatTwoDigits(time.getMinute());
        timeText.setText(timeLabel);

        AdManager.getInstance().showBanner(activity, adContainer);
    }

    private void showTimePicker(String time) {
        dialog = new Dialog(activity);
        // Tapping outside closes the dialog without saving, like the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatButton cancel, set;

        cancel = dialog.findViewById(R.id.btn_cancel);
        set = dialog.findViewById(R.id.btn_confirm);

        TimePicker timePicker = dialog.findViewById(R.id.time_picker);

        // Parses the label back into hour and minute so the picker opens at the currently saved
        // time, e.g. 07:30 gives hour 7 and minute 30.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar = Calendar.getInstance();
        Calendar shownTime = Calendar.getInstance();
        shownTime.setTime(date);

        timePicker.setCurrentHour(shownTime.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(shownTime.get(Calendar.MINUTE));

        // The confirm listener gets the picker itself so it can read the chosen values when
        // clicked.
        set.setOnClickListener(new TimeSetListener(this, timePicker));

        cancel.setOnClickListener(new CancelListener(this));
        dialog.show();
    }
}
