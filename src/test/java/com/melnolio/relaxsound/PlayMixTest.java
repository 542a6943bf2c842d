/*
 * Follows one preset mix from a tap in the mixes grid through PlaySoundService to the player bar
 * and the now-playing panel. Taps start service intents, deliverServiceIntents runs them on the
 * service, and runFrames advances the held frames so the bar and panel show the new state. The
 * test then pauses from the panel, resumes from the bar and reopens the panel from the bar.
 * Finally it stops from the bar and checks that the service's static mixId and player list are
 * cleared.
 */
package com.melnolio.relaxsound;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.mix.SoundMixFactory;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.view.NowPlayingView;
import com.melnolio.relaxsound.view.PlayerBottomView;
import com.melnolio.relaxsound.view.SetTimerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayMixTest extends AppTest {

    @Test
    public void tappedMixPlaysInPlayerBarAndNowPlayingPanel() {
        MainActivity activity = start();
        // The panel's endless animations would keep an unpaused host clock running for ever.
        ShadowChoreographer.setPaused(true);
        RecyclerView mixes = activity.findViewById(R.id.gridMixes);
        // Row 1 is the Riverside preset, which has two sounds, so two players and two panel rows
        // are expected.
        mixes.getChildAt(1).performClick();
        PlaySoundService service = deliverServiceIntents();
        runFrames();

        PlayerBottomView bar = activity.findViewById(R.id.playerView);
        NowPlayingView panel = activity.findViewById(R.id.nowPlayingView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Riverside", ((TextView) bar.findViewById(R.id.bottom_title_text)).getText().toString());
        assertTrue(panel.isShowing());
        assertEquals("Riverside", ((TextView) panel.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(((ImageView) bar.findViewById(R.id.bottom_cover_image)).getDrawable());
        assertNotNull(((ImageView) panel.findViewById(R.id.cover_image)).getDrawable());
        assertEquals(2, ((RecyclerView) panel.findViewById(R.id.sound_list)).getAdapter().getItemCount());
        assertEquals(2, PlaySoundService.soundPlayers.size());
        assertTrue(service.hasPlayingSound());
        // Tapping the mix that is already playing starts no service.
        mixes.getChildAt(1).performClick();
        assertNull(shadowOf(app).getNextStartedService());

        // Pausing from the panel stops the players and switches the bar's button to the play icon
        // as well.
        panel.findViewById(R.id.play_pause_button).performClick();
        deliverServiceIntents();
        assertFalse(PlaySoundService.isMixPlaying);
        assertFalse(service.hasPlayingSound());
        ImageButton barPlay = bar.findViewById(R.id.bottom_play_pause_button);
        assertEquals(R.drawable.ic_play2, shadowOf(barPlay.getDrawable()).getCreatedFromResId());
        panel.findViewById(R.id.timer_button).performClick();
        runFrames();
        assertTrue(((SetTimerView) activity.findViewById(R.id.setTimerView)).isShowing());
        // Back closes the timer view before the panel's close button is used.
        activity.onBackPressed();
        panel.findViewById(R.id.close_button).performClick();
        runFrames();
        assertFalse(panel.isShowing());

        // The bar's button resumes the same mix, and tapping the bar reopens the panel.
        barPlay.performClick();
        deliverServiceIntents();
        assertTrue(PlaySoundService.isMixPlaying);
        assertTrue(service.hasPlayingSound());
        bar.performClick();
        runFrames();
        assertTrue(panel.isShowing());
        // A hidden bar comes back with the delayed refresh.
        bar.close();
        bar.scheduleReveal();
        runFrames();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The panel lists the sounds of the mix that it is given.
        SoundMixEntity nightForest = SoundMixFactory.createDefaultMixes(app).get(13);
        // Called directly, with no service intent involved.
        panel.showSoundMix(nightForest);
        assertEquals(nightForest.getSoundList().size(), ((RecyclerView) panel.findViewById(R.id.sound_list)).getAdapter().getItemCount());
        // Stopping hides the bar, resets mixId to -1 and leaves no players.
        bar.findViewById(R.id.stop_button).performClick();
        deliverServiceIntents();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(-1, PlaySoundService.mixId);
        assertEquals(0, PlaySoundService.soundPlayers.size());
    }
}
