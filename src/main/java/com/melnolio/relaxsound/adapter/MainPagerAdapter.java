/*
 * Supplies the main screen's three pages from fragment instances created once in the constructor.
 */
package com.melnolio.relaxsound.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melnolio.relaxsound.ui.MixFragment;
import com.melnolio.relaxsound.ui.SettingsFragment;
import com.melnolio.relaxsound.ui.SoundPagerFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
        // Page order is fixed here: 0 is the mix list, 1 the sound pager, 2 the settings.
        fragments.add(new MixFragment());
        fragments.add(new SoundPagerFragment());
        fragments.add(new SettingsFragment());
    }

    // errors while finishing a page update are only logged
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of fragments added above; a position outside 0..2 makes getItem
        // throw.
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same pre-built instance on every call instead of creating a new fragment.
        return fragments.get(position);
    }
}
