/*
 * Saves the result of the edit dialog into the user's stored mixes. An existing mix is found by id
 * and updated, and the playback service is told to apply the change; a new mix gets a fresh id and
 * is appended. Either way the whole list is written back through AppPreferences, an EventBus event
 * is posted and the view finishes editing.
 */
package com.melnolio.relaxsound.view;

import android.content.Intent;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.view.dialog.EditDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class SaveSoundMixCallback implements EditDialog.EditListener {
    final AddOrEditSoundView view;

    SaveSoundMixCallback(AddOrEditSoundView view) {
        this.view = view;
    }

    @Override
    public void onInputSaved(String inputText, int coverIndex) {
        ArrayList<SoundMixEntity> mineMixes = AppPreferences.getMySoundData(view.context);

        if (view.mixEntity != null) {
            for (SoundMixEntity mix : mineMixes) {

                // If no stored mix has this id, nothing is updated, yet the list is still saved
                // and the service intent and event still go out.
                if (mix.getId() == view.mixEntity.getId()) {
                    // copy the edited sounds into the stored mix
                    mix.setSoundList(new ArrayList<SoundEntity>(view.mixSounds));

                    mix.setName(inputText);

                    // coverIndex is zero-based while cover names start at 1, so index 0 gives
                    // cover1.
                    mix.setImageResourceName("cover" + (coverIndex + 1));

                    break;
                }
            }

            AppPreferences.setMySoundData(view.context, mineMixes);

            Intent intent = new Intent(view.context, PlaySoundService.class);
            intent.setAction("modify_sound_mix");
            view.context.startService(intent);

            EventBus.getDefault().post(new EventBusEntity("on_sound_modified"));

            view.finishEditing(false);
        } else {
            // create a new mix
            view.mixEntity = new SoundMixEntity();
            // The id is 1500 plus the stored count; with two saved mixes the new id is 1502.
            view.mixEntity.setId(mineMixes.size() + 1500);
            view.mixEntity.setAvailable(true);
            view.mixEntity.setPremium(false);
            // The copy matters: HideAnimationEndListener later clears view.mixSounds, which would
            // otherwise empty the saved mix as well.
            view.mixEntity.setSoundList(new ArrayList<SoundEntity>(view.mixSounds));
            // An empty name falls back to the my_custom_sound string.
            view.mixEntity.setName(inputText.length() == 0 ? view.context.getResources().getString(R.string.my_custom_sound) : inputText);
            view.mixEntity.setImageResourceName("cover" + (coverIndex + 1));

            mineMixes.add(view.mixEntity);

            AppPreferences.setMySoundData(view.context, mineMixes);

            EventBus.getDefault().post(new EventBusEntity("on_new_sound_added"));

            view.finishEditing(true);
        }
    }
}
