/*
 * Loads the sound environments for SoundPagerFragment off the main thread and then builds the
 * pager from them. The task writes straight into the owner's package-private fields. After the
 * load, each entry becomes a SoundEnvironmentView registered to the owner's listener list, and the
 * adapter, page indicator and first page label are set.
 */
package com.melnolio.relaxsound.ui;

import android.os.AsyncTask;

import com.melnolio.relaxsound.adapter.ViewListPagerAdapter;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;
import com.melnolio.relaxsound.util.ResourceHelper;
import com.melnolio.relaxsound.mix.EnvironmentPresets;
import com.melnolio.relaxsound.view.SoundEnvironmentView;
import com.rd.animation.type.AnimationType;

class LoadSoundsTask extends AsyncTask<Void, Void, Void> {
    final SoundPagerFragment owner;

    LoadSoundsTask(SoundPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread and appends to the same list the main thread reads later, so
        // nothing else should touch sounds until onPostExecute.
        owner.sounds.addAll(EnvironmentPresets.loadEnvironments(owner.activity));
        return null;
    }

    @Override
    protected void onPreExecute() {
        // drop the sounds of a previous load
        owner.sounds.clear();
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.adapter = new ViewListPagerAdapter(owner.activity);

        for (SoundEnviromentEntity item : owner.sounds) {
            SoundEnvironmentView soundView = new SoundEnvironmentView(owner.activity);
            soundView.registerTo(owner.listeners);
            soundView.setData(item);

            owner.adapter.addView(soundView);
        }
        // Keeps every page alive off screen, e.g. 5 sounds give a limit of 5, so pages and their
        // listener registrations are not torn down while swiping.
        owner.viewPager.setOffscreenPageLimit(owner.sounds.size());

        owner.viewPager.setAdapter(owner.adapter);
        owner.pageIndicator.setCount(owner.adapter.getCount());
        owner.pageIndicator.setAnimationType(AnimationType.WORM);

        // The pager opens on page 0, so the first sound names the label. A string id of 0 means no
        // resource matched, and the raw name is shown instead. The list must hold at least one
        // entry here.
        int stringId = ResourceHelper.getStringId(owner.activity, owner.sounds.get(0).getName());
        if (stringId == 0) {
            owner.nameText.setText(owner.sounds.get(0).getName());
        } else {
            owner.nameText.setText(stringId);
        }
    }
}
