/*
 * Checks SoundAdapter2's item count and view types with and without the add tile, and that
 * clicking the add tile posts an EventBus event and starts the service. The test class subscribes
 * itself, and onEvent keeps the last event posted.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Intent;
import android.widget.FrameLayout;

import com.melnolio.relaxsound.AppTest;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class SoundAdapter2Test extends AppTest {
    private EventBusEntity event;

    @Subscribe
    public void onEvent(EventBusEntity event) {
        this.event = event;
    }

    @Test
    public void addTileEndsTheListAfterAtMostFiveSounds() {
        ArrayList<SoundEntity> sounds = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            sounds.add(new SoundEntity("home_clock", "clock_selected", "Clock", 0.5f));
        }
        SoundMixEntity mix = new SoundMixEntity(1500, "Mine", "cover1", sounds);
        SoundAdapter2 custom = new SoundAdapter2(app, sounds, true, mix);
        // With the flag true, eight sounds give 6 items: five sound tiles of type 0, then the add
        // tile of type 1 at position 5.
        assertEquals(6, custom.getItemCount());
        assertEquals(0, custom.getItemViewType(4));
        assertEquals(1, custom.getItemViewType(5));
        // With the flag false, all eight sounds show and there is no add tile.
        assertEquals(8, new SoundAdapter2(app, sounds, false, mix).getItemCount());
        sounds.subList(3, 8).clear();
        // The adapter reads the same list object, so cutting it to three sounds gives 4 items with
        // the add tile at position 3.
        assertEquals(4, custom.getItemCount());
        assertEquals(1, custom.getItemViewType(3));

        // Registered before the click so that the posted event reaches onEvent.
        EventBus.getDefault().register(this);
        // Builds a holder of view type 1, the add tile, inside a throwaway parent and clicks it.
        custom.onCreateViewHolder(new FrameLayout(app), 1).itemView.performClick();
        assertEquals("on_add_new_sound", event.getCommand());
        assertSame(mix, event.getSoundMixEntity());
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("start_sound_mix", intent.getAction());
    }
}
