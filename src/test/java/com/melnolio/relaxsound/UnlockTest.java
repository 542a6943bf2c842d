/*
 * Unlocks a locked mix and a locked sound through the video button and checks the views, the
 * playback, the saved unlock flags and the counters kept in SleepSoundPrefs. watchVideo() taps a
 * locked tile, then the dialog's premium button, then runs frames. storedSoundUnlocked() scans the
 * first saved environment's sounds and fails with the sound's name if it is not there.
 */
package com.melnolio.relaxsound;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.SleepSoundPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UnlockTest extends AppTest {
    /**
     * runFrames() lets the dialog close and the unlock work that follows the click run under the
     * paused Choreographer.
     */
    private static void watchVideo(View locked) {
        locked.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_premium_button).performClick();
        runFrames();
    }

    /**
     * Counters are stored as strings. The video counter is shared by mixes and sounds, and the key
     * picks which unlock counter is checked.
     */
    private void assertCounters(String videos, String key, String unlocks) {
        assertEquals(videos, SleepSoundPrefs.getString(app, "total_video_watched"));
        assertEquals(unlocks, SleepSoundPrefs.getString(app, key));
    }

    private boolean storedSoundUnlocked(String name) {
        // Only the first saved environment is scanned, and both sounds unlocked here belong to it.
        for (SoundEntity sound : AppPreferences.getSoundData(app).get(0).getSoundList()) {
            if (sound.getResourceName().equals(name)) {
                return sound.isUnlockedVideo();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void lockedMixUnlocksByVideoAndPlays() {
        MainActivity activity = start();
        // The now playing panel's endless animations would keep an unpaused host clock running.
        ShadowChoreographer.setPaused(true);
        RecyclerView mixes = activity.findViewById(R.id.gridMixes);
        watchVideo(mixes.getChildAt(5));
        deliverServiceIntents();
        runFrames();

        // The lock icon is read from a freshly bound holder, so the adapter must have rebound
        // position 5 after the unlock.
        assertEquals(View.GONE, mixes.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.imglockdialog).getVisibility());
        assertEquals(17, PlaySoundService.mixId);
        // The unlock is checked in the saved list at index 4, identified by its image name.
        SoundMixEntity square = AppPreferences.getSoundMixData(app).get(4);
        assertEquals("mix_square", square.getImageResourceName());
        assertTrue(square.isUnlockedVideo());
        assertCounters("1", "total_soundmix_unlocked", "1");
    }

    @Test
    public void lockedSoundUnlocksByVideoOnSoundsPageAndInEditor() {
        MainActivity activity = start();
        View soundsPage = openSoundsPage(activity);
        RecyclerView beach = ((ViewPager) soundsPage.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.sound_recycler);
        // Position 6 on the beach page is locked. After the video it plays and becomes the first
        // player.
        watchVideo(beach.findViewHolderForAdapterPosition(6).itemView);
        deliverServiceIntents();
        idle();

        assertEquals(View.GONE, beach.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.lock_icon).getVisibility());
        assertEquals("beach_seagulls", PlaySoundService.soundPlayers.get(0).getResourceName());
        assertTrue(storedSoundUnlocked("beach_seagulls"));
        assertCounters("1", "total_sound_unlocked", "1");

        activity.findViewById(R.id.imageAdd).performClick();
        deliverServiceIntents();
        idle();
        RecyclerView grid = activity.findViewById(R.id.sound_grid);
        int locked = 0;
        // Finds the first editor tile whose lock icon is visible. The grid must hold such a tile,
        // or getChildAt returns null and the loop throws.
        while (grid.getChildAt(locked).findViewById(R.id.lock_icon).getVisibility() != View.VISIBLE) {
            locked++;
        }
        watchVideo(grid.getChildAt(locked));
        deliverServiceIntents();

        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(locked).itemView.findViewById(R.id.lock_icon).getVisibility());
        // Unlocking in the editor also puts that sound in the playing list, leaving one item
        // there, and beach_storm as the first player.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.playing_sound_recycler)).getAdapter().getItemCount());
        assertEquals("beach_storm", PlaySoundService.soundPlayers.get(0).getResourceName());
        assertTrue(storedSoundUnlocked("beach_storm"));
        // Both videos count toward one shared total of 2, and both sound unlocks give 2.
        assertCounters("2", "total_sound_unlocked", "2");
    }
}
