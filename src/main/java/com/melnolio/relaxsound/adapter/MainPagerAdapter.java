package com.melnolio.relaxsound.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.w;

import com.melnolio.relaxsound.ui.MixFragment;
import com.melnolio.relaxsound.ui.SettingsFragment;
import com.melnolio.relaxsound.ui.SoundPagerFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends w {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The three pages are built once here, and the same instances are returned for every position.
     */
    public MainPagerAdapter(androidx.fragment.app.m fm) {
        super(fm);
        fragments.add(new MixFragment());
        fragments.add(new SoundPagerFragment());
        fragments.add(new SettingsFragment());
    }

    // errors while finishing a page update are only logged
    @Override
    public void a(@NonNull ViewGroup container) {
        try {
            super.a(container);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int a() {
        // Must match the number of fragments added above; a position outside 0..2 makes c throw.
        return 3;
    }

    @NonNull
    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }
}
