package com.melnolio.relaxsound;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.mix.RemoteConfigManager;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as a device would: the host plays any sound file, hands the
 * started service its intents and idles the loopers. Every test starts from a fresh app state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected ActivityController<MainActivity> activityController;
    protected ServiceController<PlaySoundService> serviceController;
    private int startId;

    @Before
    public void resetApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Sounds last an hour: the host schedules each loop of a looping player twice, so short
        // sounds multiply their events while animations move the clock on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // The app keeps its state in statics, which outlive a test in the same sandbox.
        for (Class<?> type : new Class<?>[]{EventBus.class, AdManager.class, RemoteConfigManager.class, AnalyticsLogger.class}) {
            Field field = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        PlaySoundService.soundPlayers = new ArrayList<>();
        PlaySoundService.isPlaying = false;
        PlaySoundService.isMixPlaying = false;
        PlaySoundService.mixId = -1;
        PlaySoundService.currentMix = null;
        PlaySoundService.timerActive = false;
    }

    @After
    public void stopApp() {
        if (activityController != null) {
            activityController.pause().stop().destroy();
        }
        if (serviceController != null) {
            serviceController.destroy();
        }
    }

    /** Starts MainActivity as the launcher does and lets its first loads finish. */
    protected MainActivity start() {
        activityController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return activityController.get();
    }

    /** Lets background tasks hand their results to the main looper, and runs it. */
    protected static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** With frames held (ShadowChoreographer.setPaused), moves on by one second of frames. */
    protected static void runFrames() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    /** Turns the main pager to the sounds page and returns that page. */
    protected static View openSoundsPage(MainActivity activity) {
        ViewPager mainPager = activity.findViewById(R.id.mainPager);
        mainPager.setCurrentItem(1, false);
        idle();
        return ((Fragment) mainPager.getAdapter().instantiateItem(mainPager, 1)).getView();
    }

    /** Hands every intent that the app started the service with to the one running service. */
    protected PlaySoundService deliverServiceIntents() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (serviceController == null) {
                serviceController = Robolectric.buildService(PlaySoundService.class).create();
            }
            serviceController.withIntent(intent).startCommand(0, ++startId);
            idle();
        }
        return serviceController == null ? null : serviceController.get();
    }
}
