/*
 * Exercises the custom-mix editor, AddOrEditSoundView, from two places: the add tile in the
 * my-mixes grid and the add row of the now-playing panel. After each tap, settle() idles the
 * looper and runs the held frames, and deliverServiceIntents hands queued intents to
 * PlaySoundService. Results are read back from the mixes saved in AppPreferences and from the
 * service's static player list. Each test therefore checks both the stored mix and what keeps
 * playing.
 */
package com.melnolio.relaxsound;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.view.AddOrEditSoundView;
import com.melnolio.relaxsound.view.dialog.EditDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.melnolio.relaxsound.PremiumTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomMixTest extends AppTest {
    /**
     * Taps the sound tile at the given grid position, which adds that sound to the editor's
     * playing strip. It then settles so the strip's new child exists before it is counted.
     */
    private static void tapSound(AddOrEditSoundView editor, int position) {
        RecyclerView grid = editor.findViewById(R.id.sound_grid);
        grid.getChildAt(position).findViewById(R.id.container).performClick();
        settle();
    }

    @Test
    public void addTileBuildsAndSavesANewMix() {
        MainActivity activity = start();
        ShadowChoreographer.setPaused(true);
        RecyclerView myMixes = activity.findViewById(R.id.gridSounds);
        // With no saved mixes, the grid's first child is the add tile.
        myMixes.getChildAt(0).performClick();
        settle();
        AddOrEditSoundView editor = activity.findViewById(R.id.addOrEditSoundView);
        assertTrue(editor.isVisibleNow());
        View save = editor.findViewById(R.id.edit);
        // Saving an empty mix is refused with a toast.
        save.performClick();
        assertEquals(activity.getString(R.string.enable_at_least_one_sound), ShadowToast.getTextOfLatestToast());

        tapSound(editor, 0);
        tapSound(editor, 1);
        RecyclerView strip = editor.findViewById(R.id.playing_sound_recycler);
        assertEquals(2, strip.getChildCount());
        // One DPAD-right step on the first sound's seek bar changes its volume, and the saved mix
        // below records this sound at 0.55.
        strip.getChildAt(0).findViewById(R.id.playing_seekbar).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Removing the second sound leaves the first one, whose volume was changed, as the only
        // entry.
        strip.getChildAt(1).findViewById(R.id.remove_sound).performClick();
        settle();
        assertEquals(1, strip.getChildCount());

        save.performClick();
        // With a sound in place, save opens the name dialog. Its options list picks the cover, and
        // option 2 is stored as cover3.
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        settle();
        ((EditText) dialog.findViewById(R.id.dialog_edit_input)).setText("Night");
        ((RecyclerView) dialog.findViewById(R.id.dialog_edit_options)).getChildAt(2).performClick();
        dialog.findViewById(R.id.dialog_edit_save_button).performClick();
        settle();
        SoundMixEntity mix = AppPreferences.getMySoundData(activity).get(0);
        // The first custom mix is stored with id 1500. The grid then holds that mix plus the add
        // tile, hence two items.
        assertEquals(1500, mix.getId());
        assertEquals("Night", mix.getName());
        assertEquals("cover3", mix.getImageResourceName());
        assertEquals(1, mix.getSoundList().size());
        assertEquals(0.55f, mix.getSoundList().get(0).getVolumeLevel(), 0.001f);
        assertFalse(editor.isVisibleNow());
        assertEquals(2, myMixes.getAdapter().getItemCount());
    }

    @Test
    public void nowPlayingAddTileEditsThePlayingCustomMix() {
        // One saved custom mix with two sounds. It becomes the first tile of the my-mixes grid and
        // starts playing when tapped.
        SoundMixEntity stored = new SoundMixEntity();
        stored.setId(1500);
        stored.setName("Rain walk");
        stored.setImageResourceName("cover3");
        stored.setAvailable(true);
        stored.setSoundList(new ArrayList<>(Arrays.asList(new SoundEntity("beach_boat", "ship_selected", "Boat", true, false),
                new SoundEntity("beach_waves", "wave_selected", "Waves", true, false))));
        AppPreferences.setMySoundData(app, new ArrayList<>(Collections.singletonList(stored)));
        MainActivity activity = start();
        ShadowChoreographer.setPaused(true);
        ((RecyclerView) activity.findViewById(R.id.gridSounds)).getChildAt(0).performClick();
        deliverServiceIntents();
        settle();
        RecyclerView panelSounds = activity.findViewById(R.id.nowPlayingView).findViewById(R.id.sound_list);
        // Child 2 comes after the mix's two sound rows in the panel's list. Tapping it opens the
        // editor loaded with the playing mix, so the strip shows both sounds.
        panelSounds.getChildAt(2).performClick();
        settle();
        deliverServiceIntents();
        AddOrEditSoundView editor = activity.findViewById(R.id.addOrEditSoundView);
        RecyclerView strip = editor.findViewById(R.id.playing_sound_recycler);
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(0).findViewById(R.id.remove_sound).performClick();
        settle();

        // Closing with back after removing a sound asks whether to keep the modified mix. The
        // positive button leads to the name dialog, prefilled with the mix's current name.
        activity.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sound_mix_modified), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rain walk", ((EditText) dialog.findViewById(R.id.dialog_edit_input)).getText().toString());
        dialog.findViewById(R.id.dialog_edit_save_button).performClick();
        settle();
        // Saving rewrites the stored mix in place and keeps its cover. The intents delivered here
        // leave the service with one player, matching the one remaining sound.
        deliverServiceIntents();
        SoundMixEntity mix = AppPreferences.getMySoundData(activity).get(0);
        assertEquals("cover3", mix.getImageResourceName());
        assertEquals(1, mix.getSoundList().size());
        assertEquals("beach_waves", mix.getSoundList().get(0).getResourceName());
        assertFalse(editor.isVisibleNow());
        assertEquals(1, PlaySoundService.soundPlayers.size());
    }

    @Test
    public void closingAsksOnlyWhenChangedAndContinueDropsTheChanges() {
        MainActivity activity = start();
        ShadowChoreographer.setPaused(true);
        View addTile = ((RecyclerView) activity.findViewById(R.id.gridSounds)).getChildAt(0);
        AddOrEditSoundView editor = activity.findViewById(R.id.addOrEditSoundView);
        addTile.performClick();
        settle();
        // The toggle closes an untouched editor at once, with no confirmation dialog.
        editor.findViewById(R.id.sound_list_toggle).performClick();
        settle();
        assertFalse(editor.isVisibleNow());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        addTile.performClick();
        settle();
        tapSound(editor, 0);
        editor.findViewById(R.id.sound_list_toggle).performClick();
        // Once a sound has been added, the same toggle asks first. The negative button drops the
        // change, so nothing is saved.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(editor.isVisibleNow());
        assertTrue(AppPreferences.getMySoundData(activity).isEmpty());
    }
}
