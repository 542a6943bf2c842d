/*
 * Checks the mix list that SoundMixFactory builds and saves, and how each mix's availability
 * follows its premium flag and the ads-disabled switch on the AdManager singleton.
 */
package com.melnolio.relaxsound;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.mix.SoundMixFactory;
import com.melnolio.relaxsound.util.AppPreferences;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SoundMixFactoryTest extends AppTest {
    @Test
    public void premiumMixesAreAvailableOnlyWithoutAds() {
        ArrayList<SoundMixEntity> mixes = SoundMixFactory.getSoundMixes(app);
        int premium = 0;
        for (SoundMixEntity mix : mixes) {
            premium += mix.isPremium() ? 1 : 0;
            // While ads are on, a mix is available exactly when it is not premium. The mix name
            // serves as the failure message.
            assertEquals(mix.getName(), !mix.isPremium(), mix.isAvailable());
        }
        assertEquals(10, premium);

        AdManager.getInstance().setAdsDisabled(true);
        for (SoundMixEntity mix : SoundMixFactory.getSoundMixes(app)) {
            assertTrue(mix.getName(), mix.isAvailable());
        }
        // The singleton switch is put back, so the next build sees ads on again and the premium
        // mix at index 4 is locked.
        AdManager.getInstance().setAdsDisabled(false);
        assertFalse(SoundMixFactory.getSoundMixes(app).get(4).isAvailable());
    }

    @Test
    public void savedListIsKeptOnlyWithFifteenMixes() {
        ArrayList<SoundMixEntity> saved = SoundMixFactory.getSoundMixes(app);
        saved.get(4).setUnlockedVideo(true);
        AppPreferences.setSoundMixData(app, saved);
        // A saved list of fifteen mixes is read back as stored, so the video unlock on mix 4 is
        // kept.
        assertTrue(SoundMixFactory.getSoundMixes(app).get(4).isUnlockedVideo());

        saved.remove(0);
        AppPreferences.setSoundMixData(app, saved);
        // With only fourteen saved, the factory builds the default list again, losing the saved
        // unlock and starting with Night Village, and saves fifteen mixes back.
        ArrayList<SoundMixEntity> rebuilt = SoundMixFactory.getSoundMixes(app);
        assertEquals(15, rebuilt.size());
        assertEquals("Night Village", rebuilt.get(0).getName());
        assertFalse(rebuilt.get(4).isUnlockedVideo());
        assertEquals(15, AppPreferences.getSoundMixData(app).size());
    }
}
