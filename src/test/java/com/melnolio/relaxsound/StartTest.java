/*
 * Checks that the main activity starts with three pager pages of the expected fragment types and
 * with every overlay view hidden.
 */
package com.melnolio.relaxsound;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.ui.MixFragment;
import com.melnolio.relaxsound.ui.SettingsFragment;
import com.melnolio.relaxsound.ui.SoundPagerFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {
    @Test
    public void startShowsThreePagesAndHiddenOverlays() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.mainPager);
        assertEquals(3, pager.getAdapter().getCount());
        Class<?>[] pages = {MixFragment.class, SoundPagerFragment.class, SettingsFragment.class};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            idle();
            // Once the pager has shown page i, this call is expected to return the fragment
            // already there, which is why its view must be non-null.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(pages[i], page.getClass());
            assertNotNull(page.getView());
        }
        for (int id : new int[]{R.id.nowPlayingView, R.id.setTimerView, R.id.purchaseView, R.id.addOrEditSoundView, R.id.exitAppView}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }
}
