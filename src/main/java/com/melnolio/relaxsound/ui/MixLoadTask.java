/*
 * Loads the mix catalogue for MixFragment off the main thread. onPreExecute clears the list and
 * shows the loading indicator, and doInBackground fetches and persists the mixes through
 * SoundMixFactory. onPostExecute installs fresh adapters on both grids and then requests a native
 * banner ad.
 */
package com.melnolio.relaxsound.ui;

import android.os.AsyncTask;
import android.view.View;

import com.melnolio.relaxsound.adapter.SoundMixAdapter;
import com.melnolio.relaxsound.adapter.SoundMixAdapter2;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.mix.SoundMixFactory;
import com.melnolio.relaxsound.util.AppPreferences;

import java.util.ArrayList;

class MixLoadTask extends AsyncTask<Void, Void, ArrayList<SoundMixEntity>> {
    final MixFragment fragment;

    MixLoadTask(MixFragment mixFragment) {
        this.fragment = mixFragment;
    }

    @Override
    protected void onPreExecute() {
        this.fragment.mixList.clear();
        // The grid stays hidden behind the loading indicator until onPostExecute.
        this.fragment.gridMixes.setVisibility(View.GONE);
        this.fragment.loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected ArrayList<SoundMixEntity> doInBackground(Void... voids) {
        // Runs on a background thread, so the preference reads and writes inside getSoundMixes
        // stay off the UI thread.
        return SoundMixFactory.getSoundMixes(this.fragment.activity);
    }

    @Override
    protected void onPostExecute(ArrayList<SoundMixEntity> result) {
        // Copies the result into a new list, which becomes the fragment's own list that both the
        // adapter and unlockMix use.
        this.fragment.mixList = new ArrayList<>(result);
        this.fragment.mixAdapter = new SoundMixAdapter2(this.fragment.activity, this.fragment.mixList, null, this.fragment);
        this.fragment.gridMixes.setAdapter(this.fragment.mixAdapter);
        this.fragment.soundAdapter = new SoundMixAdapter(this.fragment.activity, AppPreferences.getMySoundData(this.fragment.activity));
        this.fragment.gridSounds.setAdapter(this.fragment.soundAdapter);
        this.fragment.gridMixes.setVisibility(View.VISIBLE);
        this.fragment.loadingIndicator.setVisibility(View.GONE);
        // The ad is requested only after mixAdapter exists, because MixAdListener inserts the ad
        // into that adapter when loading succeeds.
        this.fragment.bannerAd = AdManager.getInstance().createNativeBannerAd(this.fragment.activity, new MixAdListener(this));
    }
}
