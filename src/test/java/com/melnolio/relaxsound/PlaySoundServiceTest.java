/*
 * Drives PlaySoundService directly with intents and checks its static state: mixId, currentMix,
 * the isPlaying and isMixPlaying flags, and the soundPlayers list. send builds an intent for one
 * action with an optional extra, starts the service and delivers the intent. It returns the
 * service so that hasPlayingSound can be asked. Each test chains several actions, so every
 * assertion depends on the state the earlier sends left behind.
 */
package com.melnolio.relaxsound;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.player.SoundPlayer;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AppPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaySoundServiceTest extends AppTest {
    private static SoundEntity sound(String name) {
        // All three names are the same string and the volume is 0.5, so players are told apart by
        // resource name alone.
        return new SoundEntity(name, name, name, 0.5f);
    }

    private static SoundMixEntity mix(String name, String... sounds) {
        ArrayList<SoundEntity> list = new ArrayList<>();
        for (String sound : sounds) list.add(sound(sound));
        // Every test mix has id 7, which is what mixId is compared against.
        return new SoundMixEntity(7, name, "beach", list);
    }

    private PlaySoundService send(String action, String extra, java.io.Serializable data) {
        Intent intent = new Intent(app, PlaySoundService.class).setAction(action);
        if (extra != null) intent.putExtra(extra, data);
        app.startService(intent);
        return deliverServiceIntents();
    }

    private static String playerNames() {
        ArrayList<String> names = new ArrayList<>();
        for (SoundPlayer player : PlaySoundService.soundPlayers) names.add(player.getResourceName());
        return String.join(",", names);
    }

    @Test
    public void addSoundEndsMixUnlessInEditor() {
        SoundMixEntity mix = mix("Mix", "beach_boat", "beach_rain");
        send("play_sound_mix", "sound_mix_data", mix);
        // With the editor extra, the added sound joins the running mix, which keeps its id and its
        // object.
        app.startService(new Intent(app, PlaySoundService.class).setAction("add_sound")
                .putExtra("sound_data", sound("beach_waves")).putExtra("editor", true));
        deliverServiceIntents();
        assertEquals(7, PlaySoundService.mixId);
        assertSame(mix, PlaySoundService.currentMix);
        assertEquals("beach_boat,beach_rain,beach_waves", playerNames());

        // Without that extra, the mix is ended and its players are replaced by the single new
        // sound, now playing as a plain list.
        send("add_sound", "sound_data", sound("home_fan"));
        assertEquals(-1, PlaySoundService.mixId);
        assertNull(PlaySoundService.currentMix);
        assertFalse(PlaySoundService.isMixPlaying);
        assertTrue(PlaySoundService.isPlaying);
        assertEquals("home_fan", playerNames());
    }

    @Test
    public void listPlayTakesOverPausedMix() {
        // The mix holds the same sound twice, so one remove_sound below leaves one copy.
        send("play_sound_mix", "sound_mix_data", mix("Mix", "beach_boat", "beach_boat"));
        send("pause_sound_mix", null, null);
        assertEquals(7, PlaySoundService.mixId);
        // Playing the list after a paused mix drops the mix id and plays the same players as a
        // list.
        PlaySoundService service = send("play_sound_list", null, null);
        assertTrue(PlaySoundService.isPlaying && service.hasPlayingSound());
        assertFalse(PlaySoundService.isMixPlaying);
        assertEquals(-1, PlaySoundService.mixId);

        send("remove_sound", "sound_data", sound("beach_boat"));
        assertEquals("beach_boat", playerNames());
        assertTrue(PlaySoundService.isPlaying);
        // The list's notification, id 101, then carries a single pause_sound_list action.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        assertEquals("pause_sound_list", shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());
        assertEquals(1, notification.actions.length);
        send("pause_sound_list", null, null);
        // With no mix left, start_sound_mix resumes nothing.
        send("start_sound_mix", null, null);
        assertFalse(PlaySoundService.isMixPlaying || PlaySoundService.isPlaying || service.hasPlayingSound());
        send("play_sound_list", null, null);
        // Removing the last copy stops list playback.
        send("remove_sound", "sound_data", sound("beach_boat"));
        assertFalse(PlaySoundService.isPlaying);
    }

    @Test
    public void modifyTakesSavedMixAndRestartRebuildsPlayers() {
        send("play_sound_mix", "sound_mix_data", mix("Old", "beach_boat"));
        AppPreferences.setMySoundData(app, new ArrayList<>(Arrays.asList(mix("New", "home_fan", "home_clock"))));
        // modify_sound_mix swaps in the first saved custom mix as currentMix without touching the
        // players. Only restart_sound_mix rebuilds them; it keeps id 7 and plays them as a mix.
        send("modify_sound_mix", null, null);
        assertEquals("New", PlaySoundService.currentMix.getName());
        assertEquals("beach_boat", playerNames());

        send("restart_sound_mix", null, null);
        assertEquals("home_fan,home_clock", playerNames());
        assertEquals(7, PlaySoundService.mixId);
        assertTrue(PlaySoundService.isMixPlaying);
        assertFalse(PlaySoundService.isPlaying);

        SoundPlayer player = PlaySoundService.soundPlayers.get(0);
        // Destroying the service empties the static player list and stops the player fetched just
        // before.
        serviceController.destroy();
        serviceController = null;
        assertEquals("", playerNames());
        assertFalse(player.isPlaying());
    }
}
