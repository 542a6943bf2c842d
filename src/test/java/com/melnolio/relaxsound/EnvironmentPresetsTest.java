/*
 * Checks how EnvironmentPresets.loadEnvironments marks the first environment's sounds against the
 * ad state and against players in PlaySoundService's static list. A sound that has a player is
 * read with that player's volume only while no mix plays and mixId is -1. In the other cases the
 * level read stays 0.8 from the earlier load, not the player's later 0.2.
 */
package com.melnolio.relaxsound;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.mix.EnvironmentPresets;
import com.melnolio.relaxsound.player.SoundPlayer;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AppPreferences;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EnvironmentPresetsTest extends AppTest {
    private List<SoundEntity> loadBeach() {
        return EnvironmentPresets.loadEnvironments(app).get(0).getSoundList();
    }

    @Test
    public void premiumFollowsAdsAndPlayingSoundsAreMarkedOnlyWithoutMix() {
        SoundEntity waves = new SoundEntity("beach_waves", "wave_selected", "Waves", 0.8f);
        // The waves player stands for a sound that is already playing. Index 8 of the beach list
        // is that sound.
        PlaySoundService.soundPlayers.add(new SoundPlayer(app, waves));
        List<SoundEntity> beach = loadBeach();
        assertTrue(beach.get(0).isAvailable());
        // While ads are on, index 0 is free and index 8 is locked.
        assertFalse(beach.get(8).isAvailable());
        assertFalse(beach.get(0).isEnable());
        assertTrue(beach.get(8).isEnable());
        assertEquals(0.8f, beach.get(8).getVolumeLevel(), 0f);
        // The marked list is also written to preferences.
        assertTrue(AppPreferences.getSoundData(app).get(0).getSoundList().get(8).isEnable());

        AdManager.getInstance().setAdsDisabled(true);
        waves.setVolumeLevel(0.2f);
        PlaySoundService.isMixPlaying = true;
        assertEquals(0.8f, loadBeach().get(8).getVolumeLevel(), 0f);
        PlaySoundService.isMixPlaying = false;
        PlaySoundService.mixId = 3;
        beach = loadBeach();
        assertEquals(0.8f, beach.get(8).getVolumeLevel(), 0f);
        assertTrue(beach.get(8).isAvailable());
        PlaySoundService.mixId = -1;
        assertEquals(0.2f, loadBeach().get(8).getVolumeLevel(), 0f);
    }
}
