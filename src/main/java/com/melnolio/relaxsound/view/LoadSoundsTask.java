/*
 * Builds the sound picker for the add-or-edit view. In the background it copies the mix's sounds,
 * gathers every sound from the environment presets, enables those already in the mix and
 * rearranges the list for a paged three-column grid. On the main thread it then creates both
 * adapters and wires the page indicator to the grid. The background step writes view.mixSounds and
 * view.allSounds directly, so nothing else should touch them while it runs.
 */
package com.melnolio.relaxsound.view;

import android.os.AsyncTask;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.PlayingSoundAdapter;
import com.melnolio.relaxsound.adapter.SoundAdapter;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;
import com.melnolio.relaxsound.mix.EnvironmentPresets;
import com.melnolio.relaxsound.util.ActivityConfigurator;

import java.util.ArrayList;
import java.util.List;

class LoadSoundsTask extends AsyncTask<Void, Void, Void> {
    final AddOrEditSoundView view;

    LoadSoundsTask(AddOrEditSoundView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A null mixEntity means a new mix, so no sounds are added to mixSounds.
        if (view.mixEntity != null) {
            for (SoundEntity entity : view.mixEntity.getSoundList()) {
                view.mixSounds.add(entity);
            }
        }

        List<SoundEnviromentEntity> environments = new ArrayList<SoundEnviromentEntity>(EnvironmentPresets.loadEnvironments(view.context));

        for (SoundEnviromentEntity environ : environments) {
            for (SoundEntity sound : environ.getSoundList()) {
                view.allSounds.add(sound);
            }
        }

        // Matching is by resource name and stops at the first hit, so if several environments hold
        // the same name only the first copy is enabled.
        for (SoundEntity entity : view.mixSounds) {
            for (SoundEntity sound : view.allSounds) {
                if (entity.getResourceName().equals(sound.getResourceName())) {
                    sound.setEnable(true);
                    break;
                }
            }
        }

        // arrange the sounds for the three-column paged grid

        view.allSounds = new ArrayList<>(com.hhl.gridpagersnaphelper.GridPagerUtils.transformAndFillEmptyData(new com.hhl.gridpagersnaphelper.transform.ThreeRowDataTransform<SoundEntity>(3), view.allSounds));
        return null;
    }

    @Override
    protected void onPostExecute(Void voids) {
        int column = 3;
        // Each grid cell is one third of the screen width; a 1080 px screen gives 360 px columns.
        int columnWidth = ActivityConfigurator.getScreenWidth(view.context) / column;

        view.soundAdapter = new SoundAdapter(view.context, view.allSounds, columnWidth, view);

        view.soundGrid.setAdapter(view.soundAdapter);

        view.mixAdapter = new PlayingSoundAdapter(view.context, view.mixSounds, view);

        view.mixRecycler.setAdapter(view.mixAdapter);

        view.pageIndicator.setRecyclerView(view.soundGrid);

        view.pageIndicator.setSelectedColor(view.context.getResources().getColor(R.color.color_blue));

        view.pageIndicator.setUnselectedColor(view.context.getResources().getColor(R.color.color_lighter_gray));

        view.pageIndicator.setCentered(true);

        view.pageIndicator.setPageColumn(column);
    }
}
