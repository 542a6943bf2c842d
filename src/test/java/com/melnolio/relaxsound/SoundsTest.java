/*
 * Checks that the sounds page's pager, dot indicator and name label stay in step across eleven
 * environments.
 */
package com.melnolio.relaxsound;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.view.SoundEnvironmentView;
import com.rd.PageIndicatorView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SoundsTest extends AppTest {
    @Test
    public void soundsPageShowsElevenEnvironmentsWithDotsAndName() {
        View page = openSoundsPage(start());
        ViewPager environments = page.findViewById(R.id.viewPager);
        PageIndicatorView dots = page.findViewById(R.id.pageIndicatorView);
        TextView name = page.findViewById(R.id.sound_name);
        assertEquals(11, environments.getAdapter().getCount());
        assertEquals(11, dots.getCount());
        assertEquals("Beach", name.getText().toString());

        // Jumps without a smooth scroll, and idle() lets the page-change callbacks update the dots
        // and the name.
        environments.setCurrentItem(3, false);
        idle();
        assertEquals(3, dots.getSelection());
        assertEquals("Home", name.getText().toString());
        // Child order does not follow page order, so getItemPosition finds page 3, the Home page
        // with 18 sounds.
        for (int i = 0; i < environments.getChildCount(); i++) {
            View environment = environments.getChildAt(i);
            assertTrue(environment instanceof SoundEnvironmentView);
            if (environments.getAdapter().getItemPosition(environment) == 3) {
                RecyclerView sounds = environment.findViewById(R.id.sound_recycler);
                assertEquals(18, sounds.getAdapter().getItemCount());
            }
        }
        // All eleven pages stay attached as children, not only the current page and its
        // neighbours.
        assertEquals(11, environments.getChildCount());
    }
}
