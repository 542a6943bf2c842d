/*
 * Timer editor with hour, minute and second wheels whose positions equal the values they show.
 * show() loads the wheels from the saved countdown in AppPreferences and slides the panel in with
 * a banner. Confirm or reset sends a set_timer intent to PlaySoundService, saves the same value
 * and slides the panel out. The value is in milliseconds throughout, and 0 is what reset sends.
 */
package com.melnolio.relaxsound.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.animation.ViewTransitions;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.ActivityConfigurator;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class SetTimerView extends RelativeLayout implements View.OnClickListener {
    private ImageButton closeButton;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;
    private WheelPicker secondPicker;
    private TextView confirmButton;
    private TextView resetButton;
    private RelativeLayout bannerContainer;
    private Context context;
    public SetTimerView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public SetTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public boolean isShowing() {
        return getVisibility()==VISIBLE;
    }
    public void show() {
        // Only acts when not visible, so reopening does not reset wheels the user is turning.
        if (getVisibility()!=VISIBLE) {
            long currentTimerLong = AppPreferences.getCountdownTimer(context);
            // Splits the stored milliseconds into wheel positions. For example, 5,430,000 ms is
            // 5430 s, which gives hour 1, minute 30 and second 30.
            long secondLong = currentTimerLong/1000;
            int hour = (int)(secondLong/3600);
            int minute = (int)((secondLong - hour*3600L)/60);
            int second = (int)(secondLong - (hour*3600L + minute*60));
            secondPicker.setSelectedItemPosition(second);
            minutePicker.setSelectedItemPosition(minute);
            hourPicker.setSelectedItemPosition(hour);
            ViewTransitions.slideInFromX(this, ActivityConfigurator.getBottomMargin(context), 300, new SetTimerShowListener(this));
            AdManager.getInstance().showBanner(context, bannerContainer);
        }
    }
    @Override
    public void onClick(View view) {
        if (view == closeButton){
            close();
        }else if (view == confirmButton) {
            // Item positions are the values, since each wheel's data starts at 00.
            int hour = hourPicker.getCurrentItemPosition();
            int min = minutePicker.getCurrentItemPosition();
            int sec = secondPicker.getCurrentItemPosition();
            // The int sum is at most 23·3600 + 59·60 + 59 = 86,399, and the multiplication by 1000
            // happens after the cast to long. Hour 1, minute 30 and second 30 give 5,430,000.
            startTimer((long) (hour*3600 + min*60 + sec)*1000);
        }else if (view == resetButton){
            // Reset sends 0 through the same path, so the service and the saved preference both
            // end up at 0.
            startTimer(0);

        }

    }
    private void startTimer(long timer) {

        // The service is notified before the value is saved and the panel closes. Confirm and
        // reset both end here.
        Intent intent = new Intent(context, PlaySoundService.class);
        intent.setAction("set_timer");
        intent.putExtra("timer",timer);
        context.startService(intent);
        AppPreferences.setCountdownTimer(context,timer);
        close();
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_set_timer, this);
        closeButton = rootView.findViewById(R.id.timer_close_button);
        hourPicker = rootView.findViewById(R.id.hour_picker);
        minutePicker = rootView.findViewById(R.id.minute_picker);
        secondPicker = rootView.findViewById(R.id.second_picker);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        resetButton = rootView.findViewById(R.id.reset_button);
        bannerContainer = rootView.findViewById(R.id.timer_banner_container);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        hourPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/montserrat.ttf"));
        minutePicker.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/montserrat.ttf"));
        secondPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/montserrat.ttf"));
        List<String> hours = new ArrayList<>();
        // Twenty-four two-digit hour entries, 00 to 23, so the largest timer is just under a day.
        for (int i = 0; i < 24; i++){
            hours.add(TimeFormatter.formatTwoDigits(i));
        }
        hourPicker.setData(hours);

        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++){
            minutes.add(TimeFormatter.formatTwoDigits(i));
        }
        minutePicker.setData(minutes);
        // Minutes and seconds share one 00–59 list.
        secondPicker.setData(minutes);
    }

    public void close(){
        // The hide listener receives this view and runs after the slide-out.
        ViewTransitions.slideOutToX(this,ActivityConfigurator.getBottomMargin(context),300,new SetTimerHideListener(this));
    }
}
