package com.melnolio.relaxsound;

import androidx.viewpager.widget.ViewPager;

import com.melnolio.relaxsound.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {
    @Test
    public void startShowsThreePages() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.mainPager);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
