/*
 * Checks how SaveSoundMixCallback stores custom mixes in AppPreferences. When the view's mixEntity
 * is null, a new mix is appended with the next id after the stored ones. When mixEntity is set,
 * that stored mix is rewritten in place and a service is started with the modify_sound_mix action.
 */
package com.melnolio.relaxsound.view;

import com.melnolio.relaxsound.AppTest;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.util.AppPreferences;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SaveSoundMixCallbackTest extends AppTest {
    private static SoundMixEntity mix(int id, String name) {
        SoundMixEntity mix = new SoundMixEntity();
        mix.setId(id);
        mix.setName(name);
        mix.setImageResourceName("cover1");
        return mix;
    }

    @Test
    public void newMixesNumberOnFrom1500AndAnEditKeepsItsId() {
        ArrayList<SoundMixEntity> stored = new ArrayList<>();
        stored.add(mix(1500, "A"));
        stored.add(mix(1501, "B"));
        AppPreferences.setMySoundData(app, stored);
        AddOrEditSoundView view = new AddOrEditSoundView(app);
        // A null entity makes the save create a mix rather than edit one.
        view.mixEntity = null;
        view.mixSounds.add(new SoundEntity("beach_boat", "ship_selected", "Boat", true, false));

        // With ids 1500 and 1501 stored, the new mix gets 1502. The empty name becomes "My custom
        // mix", and cover index 4 is saved as "cover5".
        new SaveSoundMixCallback(view).onInputSaved("", 4);
        ArrayList<SoundMixEntity> saved = AppPreferences.getMySoundData(app);
        assertEquals(1502, saved.get(2).getId());
        assertEquals("My custom mix", saved.get(2).getName());
        assertEquals("cover5", saved.get(2).getImageResourceName());
        assertEquals(1, saved.get(2).getSoundList().size());

        view.mixEntity = saved.get(1);
        // Cleared so that the next started service is the one this edit starts.
        shadowOf(app).clearStartedServices();
        // An edit keeps the empty name as given, saves cover index 1 as "cover2", and leaves the
        // list at three entries with the order unchanged.
        new SaveSoundMixCallback(view).onInputSaved("", 1);
        saved = AppPreferences.getMySoundData(app);
        assertEquals(3, saved.size());
        assertEquals("A", saved.get(0).getName());
        assertEquals(1501, saved.get(1).getId());
        assertEquals("", saved.get(1).getName());
        assertEquals("cover2", saved.get(1).getImageResourceName());
        assertEquals(1, saved.get(1).getSoundList().size());
        assertEquals("modify_sound_mix", shadowOf(app).getNextStartedService().getAction());
    }
}
