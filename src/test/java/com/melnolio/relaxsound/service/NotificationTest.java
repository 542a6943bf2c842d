/*
 * Plays a mix from MainActivity through PlaySoundService and checks the notification with id 101,
 * media-button handling and audio focus. playMix clicks the second cell of the mix grid and keeps
 * the service that takes the resulting intents. Notification actions are fired by sending their
 * PendingIntents and then delivering the queued service intents. Headset keys are broadcast to
 * MediaButtonReceiver after the session controller's binder has been rewired, so that sent keys
 * reach the session callback.
 */
package com.melnolio.relaxsound.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.media.session.MediaButtonReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.AppTest;
import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {
    private MainActivity activity;
    private PlaySoundService service;

    private void playMix() {
        activity = start();
        ((RecyclerView) activity.findViewById(R.id.gridMixes)).getChildAt(1).performClick();
        service = deliverServiceIntents();
    }

    private Notification notification() {
        // Read from the shadow NotificationManager. It answers null once the notification is gone,
        // which the close check relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    private void tapAction(int index) throws Exception {
        // Sending only queues the intent, so the service intents must be delivered before the
        // caller asserts on state.
        notification().actions[index].actionIntent.send();
        deliverServiceIntents();
    }

    @Test
    public void notificationActionsPauseResumeAndClose() throws Exception {
        playMix();
        // The second grid cell is the Riverside mix.
        assertEquals("Riverside", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // While playing there is one action, at index 0, which pauses. While paused there are two:
        // index 0 resumes and index 1 closes.
        assertEquals(1, notification().actions.length);
        assertEquals(MainActivity.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());

        tapAction(0);
        assertFalse(service.hasPlayingSound());
        assertEquals(2, notification().actions.length);
        // Paused, the large icon is the mix cover, and one pixel at (24, 24) is compared against
        // the decoded resource.
        Bitmap icon = ((BitmapDrawable) notification().getLargeIcon().loadDrawable(app)).getBitmap();
        Bitmap cover = BitmapFactory.decodeResource(app.getResources(), R.drawable.mix_riverside);
        assertEquals(cover.getPixel(24, 24), icon.getPixel(24, 24));

        tapAction(0);
        assertTrue(service.hasPlayingSound());
        tapAction(0);
        // Pause again, then close: the notification is removed and nothing plays.
        tapAction(1);
        assertNull(notification());
        assertFalse(service.hasPlayingSound());
    }

    /**
     * Does the system's part: a key that the app sends through its session's controller reaches
     * the session's callback, as the system's session service passes it on.
     */
    private static void routeKeysToSession(MediaSessionCompat session) {
        // The framework session's callback binder, which the system's session service would call.
        ISessionCallback system = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        MediaController controller = (MediaController) session.getController().getMediaController();
        ISessionController binder = ReflectionHelpers.getField(controller, "mSessionBinder");
        // The proxy passes every call except sendMediaButton to the real binder. That call becomes
        // onMediaButton on the session callback, with the key wrapped in an ACTION_MEDIA_BUTTON
        // intent, and returns true as handled.
        ReflectionHelpers.setField(controller, "mSessionBinder", Proxy.newProxyInstance(ISessionController.class.getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("sendMediaButton")) return method.invoke(binder, args);
                    system.onMediaButton((String) args[0], 0, 0,
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]), 0, null);
                    return true;
                }));
    }

    /** A headset's play/pause key while the session is inactive, broadcast as the system does. */
    private void pressPlayPause() {
        // Down then up make one full key press.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // setClass sends the broadcast straight to MediaButtonReceiver.
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, MediaButtonReceiver.class)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        }
        // Frames let the broadcasts pass a pending layout. The session tells a single tap from a
        // double tap once the double-tap timeout has passed.
        runFrames();
        deliverServiceIntents();
        runFrames();
    }

    private int barIcon() {
        ImageButton button = activity.findViewById(R.id.bottom_play_pause_button);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mediaButtonsPauseAndResumeMixAndSounds() {
        playMix();
        // The now playing panel's endless animations would keep an unpaused host clock running.
        ShadowChoreographer.setPaused(true);
        // Rewired before any key is pressed, so the receiver's key reaches the service's session.
        routeKeysToSession(service.mediaSession);
        pressPlayPause();
        assertFalse(PlaySoundService.isMixPlaying);
        assertFalse(service.hasPlayingSound());
        // The bottom bar follows the key: the play icon when paused and the pause icon when
        // playing.
        assertEquals(R.drawable.ic_play2, barIcon());
        assertEquals(2, notification().actions.length);
        pressPlayPause();
        assertTrue(PlaySoundService.isMixPlaying);
        assertTrue(service.hasPlayingSound());
        assertEquals(R.drawable.ic_pause, barIcon());
        assertEquals(1, notification().actions.length);

        View soundsPage = openSoundsPage(activity);
        RecyclerView beach = ((ViewPager) soundsPage.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.sound_recycler);
        // The first sound of the first sound page plays a single sound, after which the key
        // toggles isPlaying instead of isMixPlaying.
        beach.findViewHolderForAdapterPosition(0).itemView.performClick();
        deliverServiceIntents();
        pressPlayPause();
        assertFalse(PlaySoundService.isPlaying);
        assertFalse(service.hasPlayingSound());
        pressPlayPause();
        assertTrue(PlaySoundService.isPlaying);
        assertTrue(service.hasPlayingSound());
    }

    @Test
    public void audioFocusPausesAndResumes() throws Exception {
        playMix();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        // The listener from the service's latest focus request is called directly, as the system
        // would.
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.hasPlayingSound());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // A gain does not resume at once; sounds play again only after the main looper runs one
        // second on.
        assertFalse(service.hasPlayingSound());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(service.hasPlayingSound());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A loss for good clears isMixPlaying, and the next gain sets it again.
        assertFalse(PlaySoundService.isMixPlaying);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(PlaySoundService.isMixPlaying);
        // A gain while sounds play, such as a delayed grant, lets them play on.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.hasPlayingSound());

        // After a loss for good, playing again asks for focus again.
        ShadowAudioManager.AudioFocusRequest held = audio.getLastAudioFocusRequest();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        tapAction(0);
        assertTrue(service.hasPlayingSound());
        // A different request object shows that focus was requested again.
        assertNotSame(held, audio.getLastAudioFocusRequest());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // After a loss that allows ducking, a gain leaves playback running.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.hasPlayingSound());
    }
}
