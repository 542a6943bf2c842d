/*
 * Plays a mix from the grid, opens SetTimerView and drives the countdown by moving the main looper
 * clock with advance(). The timer is set through three wheel pickers and the confirm or reset
 * button. The result is read from AppPreferences, from the two timer labels and from the service's
 * playing state. playMixAndOpenTimer() fills the activity, timer and service fields, so each test
 * calls it first.
 */
package com.melnolio.relaxsound;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.view.SetTimerView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimerTest extends AppTest {
    private MainActivity activity;
    private SetTimerView timer;
    private PlaySoundService service;

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void playMixAndOpenTimer() {
        activity = start();
        ((RecyclerView) activity.findViewById(R.id.gridMixes)).getChildAt(1).performClick();
        service = deliverServiceIntents();
        activity.findViewById(R.id.timer_button).performClick();
        // One second on the clock lets the timer view open before isShowing() is checked.
        advance(1);
        timer = activity.findViewById(R.id.setTimerView);
        assertTrue(timer.isShowing());
    }

    private WheelPicker wheel(int id) {
        return timer.findViewById(id);
    }

    private TextView label(int id) {
        return activity.findViewById(id);
    }

    /**
     * Labels read mm:ss, so "00:03" parses to 0 * 60 + 3 = 3 seconds. Only two parts are expected.
     */
    private int secondsLeft(int id) {
        String[] minutesAndSeconds = label(id).getText().toString().split(":");
        return Integer.parseInt(minutesAndSeconds[0]) * 60 + Integer.parseInt(minutesAndSeconds[1]);
    }

    @Test
    public void confirmedTimerCountsDownOnTheLabelsAndPausesTheMixAtZero() {
        playMixAndOpenTimer();
        wheel(R.id.minute_picker).setSelectedItemPosition(0);
        // Minute position 0 and second position 3 give 3 s, stored as 3000 ms.
        wheel(R.id.second_picker).setSelectedItemPosition(3);
        timer.findViewById(R.id.confirm_button).performClick();
        deliverServiceIntents();
        assertEquals(3000, AppPreferences.getCountdownTimer(app));
        // The first tick comes a moment after the start, and the labels drop the part second.
        int left = secondsLeft(R.id.timer_text);
        assertTrue(left == 2 || left == 3);
        assertEquals(left, secondsLeft(R.id.bottom_timer_text));

        // A second later the timer panel has closed and both labels have dropped by one.
        advance(1);
        assertFalse(timer.isShowing());
        assertEquals(left - 1, secondsLeft(R.id.timer_text));
        assertEquals(left - 1, secondsLeft(R.id.bottom_timer_text));
        assertTrue(service.hasPlayingSound());

        // Three more seconds pass zero: the mix stops, the top label is hidden and the bottom
        // label shows the idle text.
        advance(3);
        assertFalse(PlaySoundService.isMixPlaying);
        assertFalse(service.hasPlayingSound());
        assertEquals(View.GONE, label(R.id.timer_text).getVisibility());
        assertEquals(app.getString(R.string.idle), label(R.id.bottom_timer_text).getText().toString());
    }

    @Test
    public void wheelsShowTheStoredTimerAndResetPlaysWithoutCountdown() {
        // 5,025,000 ms is 5025 s, which is 1 h 23 min 45 s, hence wheel positions 1, 23 and 45.
        AppPreferences.setCountdownTimer(app, 5_025_000);
        playMixAndOpenTimer();
        assertEquals(1, wheel(R.id.hour_picker).getCurrentItemPosition());
        assertEquals(23, wheel(R.id.minute_picker).getCurrentItemPosition());
        assertEquals(45, wheel(R.id.second_picker).getCurrentItemPosition());

        timer.findViewById(R.id.reset_button).performClick();
        deliverServiceIntents();
        // Even three seconds after the reset nothing stops, because the stored timer is 0 and the
        // sound keeps playing.
        advance(3);
        assertEquals(0, AppPreferences.getCountdownTimer(app));
        assertEquals(View.GONE, label(R.id.timer_text).getVisibility());
        assertEquals(app.getString(R.string.idle), label(R.id.bottom_timer_text).getText().toString());
        assertTrue(service.hasPlayingSound());
    }
}
