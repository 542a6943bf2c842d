/*
 * Lets the user build or change a sound mix: a horizontal list holds the sounds in the mix, and a
 * paged three-by-three grid shows every sound, with adapter callbacks moving entries between the
 * two lists. Each edit sets the modified flag and is mirrored to PlaySoundService through intents,
 * so the playing mix follows the editor. setSoundMix opens the editor with an existing mix, or
 * null for a new one, and reloads the catalogue. Closing goes through closeEditor, which asks for
 * confirmation only after changes, and then finishEditing stops or restarts playback and shows an
 * interstitial ad.
 */
package com.melnolio.relaxsound.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.PlayingSoundAdapter;
import com.melnolio.relaxsound.adapter.SoundAdapter;
import com.melnolio.relaxsound.animation.ViewTransitions;
import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.service.PlaySoundService;
import com.melnolio.relaxsound.util.ActivityConfigurator;
import com.melnolio.relaxsound.util.AnalyticsLogger;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.SleepSoundPrefs;
import com.melnolio.relaxsound.view.dialog.EditDialog;
import com.melnolio.relaxsound.view.dialog.PremiumDialog;
import com.hhl.recyclerviewindicator.LinePageIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AddOrEditSoundView extends LinearLayout implements View.OnClickListener, PlayingSoundAdapter.PlayingSoundListener, SoundAdapter.SoundSelectListener {

    RecyclerView mixRecycler;
    RecyclerView soundGrid;
    LinePageIndicator pageIndicator;
    private View rootView;
    ImageButton editButton;
    private TextView toggleView;

    PlayingSoundAdapter mixAdapter;
    /**
     * Sounds currently in the mix, in display order; mixAdapter positions index into this list.
     */
    ArrayList<SoundEntity> mixSounds = new ArrayList<>();

    SoundAdapter soundAdapter;
    /**
     * Full sound catalogue shown in the grid; SoundAdapter callbacks pass indexes into this list,
     * not into mixSounds.
     */
    ArrayList<SoundEntity> allSounds = new ArrayList<>();

    /**
     * The mix being edited; null stands for a new mix, which changes the cover default in onClick
     * and makes the toggle stop playback on close.
     */
    SoundMixEntity mixEntity = new SoundMixEntity();

    /**
     * Set by every add, remove or unlock; decides whether closing asks for confirmation and
     * whether finishEditing restarts the mix.
     */
    boolean modified = false;

    Context context;

    public AddOrEditSoundView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = li.inflate(R.layout.view_add_edit_sound, this, true);

        mixRecycler = findViewById(R.id.playing_sound_recycler);
        soundGrid = findViewById(R.id.sound_grid);
        pageIndicator = findViewById(R.id.indicator);
        toggleView = findViewById(R.id.sound_list_toggle);

        editButton = findViewById(R.id.edit);
        editButton.setOnClickListener(this);

        toggleView.setOnClickListener(this);

        mixRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mixRecycler.setHasFixedSize(false);

        // Three rows laid out horizontally; with the snap helper set to 3 by 3, the grid snaps a
        // page of nine sounds at a time.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 3, GridLayoutManager.HORIZONTAL, false);
        soundGrid.setLayoutManager(layoutManager);
        mixRecycler.setHasFixedSize(true);
        com.hhl.gridpagersnaphelper.GridPagerSnapHelper pagerSnapHelper = new com.hhl.gridpagersnaphelper.GridPagerSnapHelper();
        pagerSnapHelper.setRow(3);
        pagerSnapHelper.setColumn(3);
        pagerSnapHelper.attachToRecyclerView(soundGrid);
    }

    public AddOrEditSoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (v == editButton) {
            // An empty mix cannot be saved, so the edit dialog is not opened.
            if (mixSounds.size() == 0) {
                Toast.makeText(context, context.getString(R.string.enable_at_least_one_sound), Toast.LENGTH_LONG).show();
                return;
            }

            // These defaults apply to a new mix. For an existing mix, the cover number is the text
            // after "cover" in the image resource name: "cover4" splits to ["", "4"] and gives 4.
            int cover = 1;
            String mixName = "";
            if (mixEntity != null) {
                cover = Integer.parseInt(mixEntity.getImageResourceName().split("cover")[1]);
                mixName = mixEntity.getName();
            }
            EditDialog dialog = new EditDialog(context, cover, mixName, new SaveSoundMixCallback(this));
            dialog.show();
        }
        else if (v == toggleView) {
            // With no mix entity (a new, unsaved mix), closing stops playback entirely; an
            // existing mix keeps playing.
            boolean finish = false;
            if (mixEntity != null) finish = false;
            else finish = true;

            closeEditor(finish);
        }
    }

    @Override
    public void onSoundAdded(int index) {
        // index refers to allSounds; the sound is appended to the end of the mix, so the inserted
        // position is the last one.
        modified = true;
        mixSounds.add(allSounds.get(index));
        mixAdapter.notifyItemInserted(mixSounds.size() - 1);
    }

    @Override
    public void onSoundRemoved(int index) {
        modified = true;
        // Matched by resource name rather than by reference; only the first matching mix entry is
        // removed.
        SoundEntity soundEntity = allSounds.get(index);
        for (int i = 0; i < mixSounds.size(); i++) {
            if (mixSounds.get(i).getResourceName().equals(soundEntity.getResourceName())) {
                mixSounds.remove(i);
                mixAdapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    private void refreshSounds() {
        LoadSoundsTask task = new LoadSoundsTask(this);
        task.execute();
    }

    void unlockSound(String soundName) {
        modified = true;

        // Finds the sound in the catalogue, marks it unlocked and enabled, and appends it to the
        // mix.
        for (int i = 0; i < allSounds.size(); i++) {
            if (allSounds.get(i).getResourceName().equals(soundName)) {
                allSounds.get(i).setUnlockedVideo(true);
                allSounds.get(i).setEnable(true);
                soundAdapter.notifyItemChanged(i);

                mixSounds.add(allSounds.get(i));
                mixAdapter.notifyItemInserted(mixSounds.size() - 1);

                // no more than eight sounds play at the same time
                if (PlaySoundService.soundPlayers.size() >= 8) {
                    Toast.makeText(context, context.getString(R.string.cant_play_more_than_eight_sound), Toast.LENGTH_LONG).show();
                }
                else {
                    // Asks the service to start playing the sound; this view sends the editor flag
                    // with its add and remove requests.
                    Intent intent = new Intent(context, PlaySoundService.class);
                    intent.setAction("add_sound");
                    intent.putExtra("sound_data", allSounds.get(i));
                    intent.putExtra("editor", true);
                    context.startService(intent);
                }

                // The count is stored as a string: an empty value means nothing was unlocked yet
                // and becomes "1", otherwise it is parsed and incremented, so "4" becomes "5".
                String totalUnlockedString = SleepSoundPrefs.getString(context, "total_sound_unlocked");
                if (totalUnlockedString.equals("")) {
                    SleepSoundPrefs.setString(context, "total_sound_unlocked", "1");
                }

                else {
                    int totalSoundUnlocked = Integer.parseInt(totalUnlockedString);
                    totalSoundUnlocked++;
                    SleepSoundPrefs.setString(context, "total_sound_unlocked", totalSoundUnlocked + "");
                }

                // The value is read back after the write, so the property carries the new count.
                AnalyticsLogger.getInstance(context).setUserProperty("total_sound_unlocked", SleepSoundPrefs.getString(context, "total_sound_unlocked"));

                break;
            }
        }
        // Runs even when no catalogue entry matched, so the stored environment data is updated
        // apart from the on-screen list.
        unlockSoundInEnvironments(soundName);
    }

    public void setSoundMix(SoundMixEntity mixEntity) {
        if (mixEntity == null) {
            // A null mix means a new one, so any mix that is playing is stopped before editing
            // starts.
            Intent intent = new Intent(context, PlaySoundService.class);
            intent.setAction("stop_sound_mix");
            context.startService(intent);
        }

        this.mixEntity = mixEntity;
        refreshSounds();
        // Slides the view in from an offset of one screen width over 300 ms.
        ViewTransitions.slideInFromX(this, ActivityConfigurator.getScreenWidth(context), 300, new SlideInAnimatorListener(this));
    }

    public void closeEditor(boolean finish) {
        // An unchanged mix closes at once; otherwise a non-cancelable dialog lets the user choose,
        // and the finish flag travels with the continue choice.
        if (!modified) {
            finishEditing(finish);
        }
        else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(context.getString(R.string.sound_mix_modified)).setCancelable(false)
                    .setPositiveButton(R.string.cancel, new CancelClickListener(this))
                    .setNegativeButton(R.string.continues, new RestartMixClickListener(this, finish));
            alertDialogBuilder.create().show();
        }
    }

    public boolean isVisibleNow() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPlayingSoundRemoved(int index) {
        modified = true;
        // Read before the removal below, because index refers to mixSounds; the matching catalogue
        // entry is then disabled and the service is told to drop it.
        SoundEntity soundEntity = mixSounds.get(index);
        for (int i = 0; i < allSounds.size(); i++) {
            if (i >= 0 && allSounds.get(i).getResourceName().equals(soundEntity.getResourceName())) {
                allSounds.get(i).setEnable(false);

                Intent intent = new Intent(context, PlaySoundService.class);
                intent.setAction("remove_sound");
                intent.putExtra("editor", true);
                intent.putExtra("sound_data", allSounds.get(i));
                context.startService(intent);

                soundAdapter.notifyItemChanged(i);
                break;
            }
        }
        // The mix entry is removed even when no catalogue entry matched.
        mixSounds.remove(index);
        mixAdapter.notifyItemRemoved(index);
    }

    @Override
    public void onLockedSoundClick(String resourceName, String name) {
        // WatchAdAction carries the resource name needed for the unlock step.
        PremiumDialog dialog = new PremiumDialog(context, name, "", false, new WatchAdAction(this, resourceName));
        dialog.show();
    }

    void finishEditing(boolean finish) {
        // finish stops the whole mix and posts on_stop_sound_mix; otherwise the mix restarts only
        // if it was changed. The interstitial is requested in every case, with HideCallback as its
        // callback.
        if (finish) {
            Intent intent = new Intent(context, PlaySoundService.class);
            intent.setAction("stop_sound_mix");
            context.startService(intent);
            EventBus.getDefault().post(new EventBusEntity("on_stop_sound_mix"));
        }
        else if (modified) {
            Intent intent = new Intent(context, PlaySoundService.class);
            intent.setAction("restart_sound_mix");
            context.startService(intent);
        }
        AdManager.getInstance().showInterstitialAd(context, false, new HideCallback(this));
    }

    private void unlockSoundInEnvironments(String soundName) {
        // Nothing happens when no data is stored. Otherwise only the first stored environment that
        // contains the sound is updated, the whole list is written back, and on_unlocked_new_sound
        // is posted with the sound name.
        ArrayList<SoundEnviromentEntity> list = AppPreferences.getSoundData(context);
        if (list == null) return;

        for (SoundEnviromentEntity environment : list) {
            boolean unlocked = false;
            for (SoundEntity sound : environment.getSoundList()) {
                if (sound.getResourceName().equals(soundName)) {
                    sound.setUnlockedVideo(true);

                    AppPreferences.setSoundData(context, list);
                    EventBus.getDefault().post(new EventBusEntity("on_unlocked_new_sound", soundName));
                    unlocked = true;
                    break;
                }
            }
            if (unlocked) break;
        }
    }
}
