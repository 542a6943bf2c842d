/*
 * Taps single sounds on the sounds page and checks how PlaySoundService reacts, through its static
 * soundPlayers and isPlaying and through the instance returned by deliverServiceIntents(). A tap
 * starts the service with an intent that the application shadow records, so service state is
 * checked only after deliverServiceIntents() has run. sound() finds a tile by environment and
 * adapter position, and playerVolume() reads a player's private MediaPlayer by reflection.
 */
package com.melnolio.relaxsound;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.player.SoundPlayer;
import com.melnolio.relaxsound.service.PlaySoundService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SingleSoundsTest extends AppTest {
    private View soundsPage;

    /**
     * The pager's children are not kept in page order, so the adapter's getItemPosition picks the
     * page. The method returns null when no attached page matches.
     */
    private View sound(int environment, int position) {
        ViewPager environments = soundsPage.findViewById(R.id.viewPager);
        for (int i = 0; i < environments.getChildCount(); i++) {
            View page = environments.getChildAt(i);
            if (environments.getAdapter().getItemPosition(page) == environment) {
                RecyclerView sounds = page.findViewById(R.id.sound_recycler);
                return sounds.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        return null;
    }

    private static float playerVolume(SoundPlayer player) throws Exception {
        Field field = SoundPlayer.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        // Reads the left channel volume from the MediaPlayer shadow.
        return shadowOf((MediaPlayer) field.get(player)).getLeftVolume();
    }

    @Test
    public void tapSoundsChangeVolumeAndPauseResume() throws Exception {
        soundsPage = openSoundsPage(start());
        sound(0, 0).performClick();
        sound(0, 1).performClick();
        PlaySoundService service = deliverServiceIntents();
        assertEquals(2, PlaySoundService.soundPlayers.size());
        assertTrue(PlaySoundService.isPlaying && service.hasPlayingSound());

        SeekBar volume = sound(0, 1).findViewById(R.id.seekbar);
        assertEquals(View.VISIBLE, volume.getVisibility());
        // Pressing DPAD_RIGHT moves the seek bar up one key step. Only the second sound's player
        // goes from 0.5 to 0.55, so each seek bar controls only its own sound.
        volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0.55f, playerVolume(PlaySoundService.soundPlayers.get(1)), 0.001f);
        assertEquals(0.5f, playerVolume(PlaySoundService.soundPlayers.get(0)), 0.001f);

        View play = soundsPage.findViewById(R.id.start_btn);
        // The play button pauses all sounds, and a second press resumes them.
        play.performClick();
        deliverServiceIntents();
        assertFalse(PlaySoundService.isPlaying || service.hasPlayingSound());
        play.performClick();
        deliverServiceIntents();
        assertTrue(PlaySoundService.isPlaying && service.hasPlayingSound());

        // Tapping a playing sound again removes it, which leaves the second tapped sound,
        // beach_campfire, as the only player.
        sound(0, 0).performClick();
        deliverServiceIntents();
        assertEquals(1, PlaySoundService.soundPlayers.size());
        assertEquals("beach_campfire", PlaySoundService.soundPlayers.get(0).getResourceName());
    }

    @Test
    public void ninthSoundOnlyShowsToast() {
        soundsPage = openSoundsPage(start());
        for (int i = 0; i < 8; i++) {
            // i / 6 and i % 6 walk tiles 0 to 5 of environment 0 and then tiles 0 and 1 of
            // environment 1, eight sounds in all. The ninth tile is (1, 2).
            sound(i / 6, i % 6).performClick();
            deliverServiceIntents();
        }
        sound(1, 2).performClick();
        // At the limit the tap starts no service, adds no player, shows a toast and leaves the
        // tile unselected.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(8, PlaySoundService.soundPlayers.size());
        assertEquals(app.getString(R.string.may_count_sound), ShadowToast.getTextOfLatestToast());
        assertFalse(sound(1, 2).findViewById(R.id.icon).isSelected());
    }

    @Test
    public void mixClearsTappedSoundsAndDisablesPlayButton() {
        soundsPage = openSoundsPage(start());
        sound(0, 0).performClick();
        deliverServiceIntents();
        ArrayList<SoundEntity> sounds = new ArrayList<>(Arrays.asList(new SoundEntity("home_fan", "fan_selected", "Fan", 0.5f)));
        // The mix is sent straight to the service. That clears the single-sound selection, so the
        // start button afterwards starts no service.
        app.startService(new Intent(app, PlaySoundService.class).setAction("play_sound_mix")
                .putExtra("sound_mix_data", new SoundMixEntity(1, "Mix", "beach", sounds)));
        deliverServiceIntents();
        assertFalse(sound(0, 0).findViewById(R.id.icon).isSelected());
        soundsPage.findViewById(R.id.start_btn).performClick();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
