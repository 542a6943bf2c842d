package com.melnolio.relaxsound.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.AppTest;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {
    private PlaySoundService service;

    private void playMix() {
        MainActivity activity = start();
        ((RecyclerView) activity.findViewById(R.id.gridMixes)).getChildAt(1).performClick();
        service = deliverServiceIntents();
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    private void tapAction(int index) throws Exception {
        notification().actions[index].actionIntent.send();
        deliverServiceIntents();
    }

    @Test
    public void notificationActionsPauseResumeAndClose() throws Exception {
        playMix();
        assertEquals("Riverside", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, notification().actions.length);
        assertEquals(MainActivity.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());

        tapAction(0);
        assertFalse(service.hasPlayingSound());
        assertEquals(2, notification().actions.length);
        Bitmap icon = ((BitmapDrawable) notification().getLargeIcon().loadDrawable(app)).getBitmap();
        Bitmap cover = BitmapFactory.decodeResource(app.getResources(), R.drawable.mix_riverside);
        assertEquals(cover.getPixel(24, 24), icon.getPixel(24, 24));

        tapAction(0);
        assertTrue(service.hasPlayingSound());
        tapAction(0);
        tapAction(1);
        assertNull(notification());
        assertFalse(service.hasPlayingSound());
    }

    @Test
    public void mediaButtonsAndAudioFocusPauseAndResume() {
        playMix();
        MediaSessionCallback buttons = new MediaSessionCallback(service);
        buttons.onPause();
        assertFalse(service.hasPlayingSound());
        assertEquals(2, notification().actions.length);
        buttons.onPlay();
        assertTrue(service.hasPlayingSound());
        assertEquals(1, notification().actions.length);

        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.hasPlayingSound());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(service.hasPlayingSound());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(service.hasPlayingSound());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlaySoundService.isMixPlaying);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(PlaySoundService.isMixPlaying);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.hasPlayingSound());
    }
}
