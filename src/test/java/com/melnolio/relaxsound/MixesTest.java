/*
 * Checks the two grids of the mixes page against stored data and the premium flag. lockedMixes
 * counts rows whose lock icon is visible. startedMix reads the next started service intent,
 * requires the play_sound_mix action and returns the mix sent with it, so each tap can be matched
 * to the mix id it starts. The first test saves one custom mix for a free user, and the second
 * marks the user premium.
 */
package com.melnolio.relaxsound;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.view.AddOrEditSoundView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MixesTest extends AppTest {
    private int lockedMixes(RecyclerView mixes) {
        int locked = 0;
        for (int i = 0; i < mixes.getChildCount(); i++) {
            View lock = mixes.getChildAt(i).findViewById(R.id.imglockdialog);
            locked += lock != null && lock.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return locked;
    }

    private SoundMixEntity startedMix() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("play_sound_mix", intent.getAction());
        return (SoundMixEntity) intent.getSerializableExtra("sound_mix_data");
    }

    @Test
    public void mixesPageShowsPresetsAdAndSavedMixes() {
        ArrayList<SoundEntity> sounds = new ArrayList<>();
        sounds.add(new SoundEntity("home_clock", "clock_selected", "Clock", 0.5f));
        ArrayList<SoundMixEntity> saved = new ArrayList<>();
        saved.add(new SoundMixEntity(1500, "My night", "cover2", sounds));
        AppPreferences.setMySoundData(app, saved);
        MainActivity activity = start();
        // Clearing the services started during start() lets startedMix see only the ones started
        // by the taps below.
        shadowOf(app).clearStartedServices();

        RecyclerView mixes = activity.findViewById(R.id.gridMixes);
        // A free user gets sixteen rows: a native ad sits at position 3 among the presets, and ten
        // presets show a lock.
        assertEquals(16, mixes.getChildCount());
        assertNotNull(mixes.getChildAt(3).findViewById(R.id.native_ad_title_ads));
        assertEquals(10, lockedMixes(mixes));
        mixes.getChildAt(4).performClick();
        assertEquals(16, startedMix().getId());
        // A locked preset opens the premium dialog instead of starting a service.
        mixes.getChildAt(5).performClick();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_premium_description);
        assertEquals("Square", text.getText().toString());

        RecyclerView myMixes = activity.findViewById(R.id.gridSounds);
        // The saved mix comes first, followed by the add tile that opens the editor.
        assertEquals(2, myMixes.getChildCount());
        assertEquals("My night", ((TextView) myMixes.getChildAt(0).findViewById(R.id.mix_name_text)).getText().toString());
        myMixes.getChildAt(0).performClick();
        assertEquals(1500, startedMix().getId());
        myMixes.getChildAt(1).performClick();
        idle();
        assertTrue(((AddOrEditSoundView) activity.findViewById(R.id.addOrEditSoundView)).isVisibleNow());
    }

    @Test
    public void premiumUserGetsEveryMixWithoutAd() {
        AppPreferences.setPremiumUser(app, true);
        MainActivity activity = start();
        RecyclerView mixes = activity.findViewById(R.id.gridMixes);
        // Premium drops the ad row, which gives 15 rows, and unlocks every preset.
        assertEquals(15, mixes.getChildCount());
        assertEquals(0, lockedMixes(mixes));
        assertEquals(View.GONE, activity.findViewById(R.id.cardPro).getVisibility());
    }
}
