/*
 * Builds the sound environments for the mix library, stores them and loads them back.
 * loadEnvironments is the entry point: it reads the saved list from AppPreferences and calls
 * buildDefaultEnvironments only when nothing usable is stored. Each per-environment builder
 * returns a fixed list of SoundEntity objects, and buildDefaultEnvironments joins them under
 * string keys and saves the result. On every load, applyCurrentState then syncs the premium
 * entries with AdManager's ad-free flag and copies enabled state and volume from
 * PlaySoundService's static players. getDefaultSelectedNames stands apart from this path and
 * returns a fixed list of repeated resource-name strings.
 */
package com.melnolio.relaxsound.mix;

import android.content.Context;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;
import com.melnolio.relaxsound.player.SoundPlayer;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.service.PlaySoundService;

import java.util.ArrayList;

/**
 * Builds and loads the default sound environments shown in the mix library.
 */
public class EnvironmentPresets {

    /** Loads persisted environments, building + persisting defaults if absent. */
    public static ArrayList<SoundEnviromentEntity> loadEnvironments(Context context) {
        // The stored list takes priority over the builders below, so edits to any builder only
        // reach installs whose stored list is null or empty.
        ArrayList<SoundEnviromentEntity> enviromentArrayList = AppPreferences.getSoundData(context);
        // Both a missing value (null) and a stored list of size 0 count as no data and trigger a
        // rebuild, so a saved empty list never survives a load.
        if (enviromentArrayList == null || enviromentArrayList.size() == 0) {
            enviromentArrayList = buildDefaultEnvironments(context);
        }
        // This runs on both the stored path and the freshly built path, so premium availability
        // and live player state are refreshed every time, not only on first install.
        applyCurrentState(context, enviromentArrayList);
        // applyCurrentState changes the entities in place, so the list returned here is the same
        // instance that was just saved, with its updated flags.
        return enviromentArrayList;
    }

    /** Builds all default environments and persists them. */
    public static ArrayList<SoundEnviromentEntity> buildDefaultEnvironments(Context context) {
        // The list order follows the add calls below, not the order of the builder methods in this
        // class. It holds 11 environments and 108 sound entries in total.
        final ArrayList<SoundEnviromentEntity> environments = new ArrayList<SoundEnviromentEntity>();
        environments.add(new SoundEnviromentEntity("beach", buildBeachSounds()));
        environments.add(new SoundEnviromentEntity("countryside", buildCountrysideSounds()));
        environments.add(new SoundEnviromentEntity("forest", buildForestSounds()));
        environments.add(new SoundEnviromentEntity("home", buildHomeSounds()));
        environments.add(new SoundEnviromentEntity("park", buildParkSounds()));
        environments.add(new SoundEnviromentEntity("underwater", buildUnderwaterSounds()));
        environments.add(new SoundEnviromentEntity("urban", buildUrbanSounds()));
        environments.add(new SoundEnviromentEntity("oriental", buildOrientalSounds()));
        environments.add(new SoundEnviromentEntity("musical", buildMusicalSounds()));
        environments.add(new SoundEnviromentEntity("binaural", buildBinauralSounds()));
        environments.add(new SoundEnviromentEntity("isochronic", buildIsochronicSounds()));
        // Saved here, and applyCurrentState saves the same list again, so a first load writes the
        // data twice.
        AppPreferences.setSoundData(context, environments);
        // The caller gets the list before applyCurrentState has run on it. Any flag that depends
        // on AdManager therefore reflects the ad-free state at the moment each builder ran.
        return environments;
    }

    /*--------------------------------------*/
    /*--- default CATEGORY CONTENT ---*/
    /*--------------------------------------*/

    /*--- BINAURAL ---*/
    private static ArrayList<SoundEntity> buildBinauralSounds() {
        // Nine entries. Unlike most environments, none of them uses the (true, false) form.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        // Every binaural entry takes the (isAdsDisabled(), true) form. The ads flag read here is
        // overwritten by applyCurrentState on each load.
        soundList.add(new SoundEntity("binaural1", "b01hz_selected", "Meditation state", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural2", "b12hz_selected", "Stimulates mental clarity", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural3", "b3hz_selected", "Remedy for depression", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural4", "b34hz_selected", "Deep sleep", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural5", "b432hz_selected", "Universal Frequency", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural6", "b5hz_selected", "Relaxed breathing", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural7", "b6hz_selected", "Stimulates creativity", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural8", "b8hz_selected", "Reduces stress", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("binaural9", "b528hz_selected", "DNA Healing", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- COUNTRYSIDE ---*/
    private static ArrayList<SoundEntity> buildCountrysideSounds() {
        // The first six entries use the fixed (true, false) flags and the last six use the
        // (isAdsDisabled(), true) form. The split is six and six here.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("countryside_birds", "bird_selected", "Birds", true, false));
        soundList.add(new SoundEntity("countryside_chickens", "chicken_selected", "Chickens", true, false));
        soundList.add(new SoundEntity("countryside_cow", "cow_selected", "Cow", true, false));
        soundList.add(new SoundEntity("countryside_creek", "stream_selected", "Stream", true, false));
        soundList.add(new SoundEntity("countryside_dog", "dog_selected", "Dog", true, false));
        soundList.add(new SoundEntity("countryside_horse", "horse_selected", "Horse", true, false));
        // From here down the fourth argument is read from AdManager per entry, so it matches
        // whatever the ad-free state was when this builder ran.
        soundList.add(new SoundEntity("countryside_pigs", "pig_selected", "Pigs", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("countryside_rain", "rain_selected", "Rain", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("countryside_rooster", "rooster_selected", "Rooster", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("countryside_sheep", "sheep_selected", "Sheep", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("countryside_storm", "storm_selected", "Storm", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("countryside_wind", "wind_selected", "Wind", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- FOREST ---*/
    private static ArrayList<SoundEntity> buildForestSounds() {
        // Fourteen entries: six with (true, false) flags, then eight in the (isAdsDisabled(),
        // true) form.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("forest_campfire", "campfire_selected", "Campfire", true, false));
        soundList.add(new SoundEntity("forest_owl", "owl_selected", "Owl", true, false));
        soundList.add(new SoundEntity("forest_rain", "rain_selected", "Rain", true, false));
        soundList.add(new SoundEntity("forest_raincamp", "rain_camp_selected", "Rain camp", true, false));
        soundList.add(new SoundEntity("forest_river", "stream_selected", "River", true, false));
        soundList.add(new SoundEntity("forest_storm", "storm_selected", "Storm", true, false));
        soundList.add(new SoundEntity("forest_waterfall", "waterfall_selected", "Waterfall", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("forest_wind", "wind_selected", "Wind", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("forest_wolf", "wolf_selected", "Wolf", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("forest_woodpecker", "woodpecker_selected", "Wood Pecker", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("forest_birds", "bird_selected", "Birds", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("forest_frogs", "frog_selected", "Frogs", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("forest_irons", "iron_selected", "Irons", AdManager.getInstance().isAdsDisabled(), true));
        // Shares owl_selected with forest_owl.
        soundList.add(new SoundEntity("forest_owl2", "owl_selected", "Owl 2", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- HOME ---*/
    private static ArrayList<SoundEntity> buildHomeSounds() {
        // Eighteen entries, the largest environment: six with (true, false) flags and twelve in
        // the ad-dependent form. cat_selected appears twice, for home_cat and home_cat_meowing.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("home_beat", "heart_beat_selected", "Beat", true, false));
        soundList.add(new SoundEntity("home_cat", "cat_selected", "Cat", true, false));
        soundList.add(new SoundEntity("home_chimney", "chimney_selected", "Chimney", true, false));
        soundList.add(new SoundEntity("home_clock", "clock_selected", "Clock", true, false));
        soundList.add(new SoundEntity("home_fan", "fan_selected", "Fan", true, false));
        soundList.add(new SoundEntity("home_shower", "shower_selected", "Shower", true, false));
        soundList.add(new SoundEntity("home_rain_window", "rain_window_selected", "Rain in Window", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_vaccum_cleaner", "vaccum_selected", "Vacuum Cleaner", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_wash_machine", "wash_machine_selected", "Wash Machine", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_brown_noise", "brown_noise_selected", "Brown Noise", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_pink_noise", "pink_noise_selected", "Pink Noise", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_white_noise", "white_noise_selected", "White Noise", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_drops", "drop_selected", "Drops", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_cat_meowing", "cat_selected", "Cat Meowing", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_coffee_maker", "coffee_selected", "Coffee Maker", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_dryer", "dryer_selected", "Dryer", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_keyboard", "keyboard_selected", "Keyboard", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("home_wind", "wind_selected", "Wind", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- ISOCHRONIC ---*/
    private static ArrayList<SoundEntity> buildIsochronicSounds() {
        // All six isochronic entries use the (isAdsDisabled(), true) form. Their keys use the
        // "isocronico_" prefix, and code that looks sounds up by key must match that spelling.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("isocronico_acupuncture", "i2hz_selected", "Acupuncture", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("isocronico_circulation", "i5hz_selected", "Circulation", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("isocronico_depression", "i15hz_selected", "Depression", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("isocronico_intelligence", "i73hz_selected", "Intelligence", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("isocronico_headache", "i23hz_selected", "Headache", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("isocronico_regeneration", "i144hz_selected", "Regeneration", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- MUSICAL ---*/
    private static ArrayList<SoundEntity> buildMusicalSounds() {
        // Eight entries: three with (true, false) flags and five in the ad-dependent form.
        // piano_selected is shared by six of the eight entries.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("musical_andantino", "piano_selected", "Andantino", true, false));
        soundList.add(new SoundEntity("musical_gymnopedie", "piano_selected", "Gymnopedie", true, false));
        soundList.add(new SoundEntity("musical_harpa", "piano_selected", "Harpa", true, false));
        soundList.add(new SoundEntity("musical_meditation", "piano_selected", "Meditation", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("musical_nana", "piano_selected", "Nana", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("musical_neptune", "neptune_selected", "Neptune", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("musical_shappire", "piano_selected", "Shappire", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("musical_violin", "violin_selected", "Violin", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- ORIENTAL ---*/
    private static ArrayList<SoundEntity> buildOrientalSounds() {
        // Eleven entries: six with (true, false) flags and five in the ad-dependent form.
        // tibetan_bowl_selected serves both oriental_cuenco and oriental_tibetan_bowl.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("oriental_bamboo", "bamboo_selected", "Bamboo", true, false));
        soundList.add(new SoundEntity("oriental_cuenco", "tibetan_bowl_selected", "Cuenco", true, false));
        soundList.add(new SoundEntity("oriental_duduk", "duduk_selected", "Duduk", true, false));
        soundList.add(new SoundEntity("oriental_chinese_flute", "flute_selected", "Chinese Flute", true, false));
        soundList.add(new SoundEntity("oriental_japanese_cicada", "cicada_selected", "Japanese cicada", true, false));
        soundList.add(new SoundEntity("oriental_om", "om_selected", "Om", true, false));
        soundList.add(new SoundEntity("oriental_ritual", "ritual_selected", "Ritual", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("oriental_taiko", "taiko_selected", "Taiko", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("oriental_tibetan_bowl", "tibetan_bowl_selected", "Tibetan bowl", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("oriental_tibetan_sliver_bells", "tibetan_sliver_bell_selected", "Tibetan sliver bells", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("oriental_windchimes", "windchimes_selected", "Windchimes", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- PARK ---*/
    private static ArrayList<SoundEntity> buildParkSounds() {
        // Every park entry takes the (true, false) form, so the premium branch in applyCurrentState
        // never changes them.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("park_birds", "bird_selected", "Birds", true, false));
        soundList.add(new SoundEntity("park_dog", "dog_selected", "Dog", true, false));
        soundList.add(new SoundEntity("park_ducks", "duck_selected", "Ducks", true, false));
        soundList.add(new SoundEntity("park_fountain", "fountain_selected", "Fountain", true, false));
        soundList.add(new SoundEntity("park_kids_playing", "kids_selected", "Kids playing", true, false));
        soundList.add(new SoundEntity("park_lake", "lake_selected", "Lake", true, false));
        return soundList;
    }

    /*--- UNDERWATER ---*/
    private static ArrayList<SoundEntity> buildUnderwaterSounds() {
        // All five underwater entries use the (isAdsDisabled(), true) form, so none of them has
        // the fixed (true, false) flags.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("underwater_ambient", "under_sea1_selected", "Ambient", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("underwater_whales", "wales_selected", "Whales", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("underwater_bubbles", "bubble_selected", "Bubbles", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("underwater_sonar", "sonar_selected", "Sonar", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("underwater_under_sea", "under_sea2_selected", "Under Sea", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- URBAN ---*/
    private static ArrayList<SoundEntity> buildUrbanSounds() {
        // Ten entries: six with (true, false) flags and four in the ad-dependent form.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("urban_airport", "airport_selected", "Airport", true, false));
        soundList.add(new SoundEntity("urban_truck_engine", "truck_selected", "Truck Engine", true, false));
        soundList.add(new SoundEntity("urban_police", "police_selected", "Police", true, false));
        soundList.add(new SoundEntity("urban_traffic", "traffic_selected", "Traffic", true, false));
        soundList.add(new SoundEntity("urban_train", "train_selected", "Train", true, false));
        soundList.add(new SoundEntity("urban_works", "work_selected", "Works", true, false));
        soundList.add(new SoundEntity("urban_people", "people_selected", "People", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("urban_pigeons", "pigeon_selected", "Pigeons", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("urban_train_trip", "train_trip_selected", "Train Trip", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("urban_rain", "rain_heavy_selected", "Rain", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*--- Applies premium availability and, when no mix is playing, the state of the currently playing sounds ---*/
    private static ArrayList<SoundEnviromentEntity> applyCurrentState(Context context, ArrayList<SoundEnviromentEntity> enviromentArrayList) {
        // The flag is read once before the loops, so every entry in one pass sees the same value
        // even if the ad-free state changes during the pass.
        boolean isAdFree = AdManager.getInstance().isAdsDisabled();

        // The walk covers every sound of every environment in list order. It changes the entities
        // directly instead of building copies.
        for (SoundEnviromentEntity enviroment : enviromentArrayList) {
            for (SoundEntity soundEntity : enviroment.getSoundList()) {
                // Only entries that report isPremium are touched here. Non-premium entries keep
                // whatever availability they were built or stored with.
                if (soundEntity.isPremium()) {
                    // Availability is overwritten in both directions: premium entries become
                    // available when ads are disabled and unavailable when they are not. Losing
                    // ad-free status therefore locks them again on the next load.
                    soundEntity.setAvailable(isAdFree);
                }

                // Player state is copied only when no mix is playing and mixId is -1. If a mix is
                // active, or mixId holds any other value, enabled flags and volumes stay as
                // stored.
                if (!PlaySoundService.isMixPlaying) {
                    if (PlaySoundService.mixId == -1) {
                        // This loop is nested inside the per-sound loop, so the work grows with
                        // environments × sounds × players; for example, 108 entries and 3 players
                        // give 324 comparisons.
                        for (SoundPlayer sound : PlaySoundService.soundPlayers) {
                            // Matching is by resource name alone, across all environments. If
                            // forest_owl and forest_owl2 both report the same resource name as a
                            // playing player, both are enabled with that player's volume. equals
                            // is called on the player's name, so that value must not be null.
                            if (sound.getResourceName().equals(soundEntity.getResourceName())) {
                                // This step only switches entries on and never clears the enabled
                                // flag. An entry left enabled in stored data stays enabled even
                                // when no player matches it. The loop does not break, so when two
                                // players share a resource name the last one's volume wins.
                                soundEntity.setEnable(true);
                                soundEntity.setVolumeLevel(sound.getVolumeLevel());
                            }
                        }
                    }
                }
            }
        }

        // The list is saved after every load, so each call to loadEnvironments writes to
        // AppPreferences at least once.
        AppPreferences.setSoundData(context, enviromentArrayList);
        return enviromentArrayList;
    }

    /*--- BEACH ---*/
    private static ArrayList<SoundEntity> buildBeachSounds() {
        // Nine entries: six with (true, false) flags, then three in the ad-dependent form.
        // guitar_selected serves both beach_guitar and beach_melody.
        final ArrayList<SoundEntity> soundList = new ArrayList<SoundEntity>();
        soundList.add(new SoundEntity("beach_boat", "ship_selected", "Boat", true, false));
        soundList.add(new SoundEntity("beach_campfire", "campfire_selected", "Campfire", true, false));
        soundList.add(new SoundEntity("beach_guitar", "guitar_selected", "Guitar", true, false));
        soundList.add(new SoundEntity("beach_melody", "guitar_selected", "Melody", true, false));
        soundList.add(new SoundEntity("beach_rain", "rain_selected", "Rain", true, false));
        soundList.add(new SoundEntity("beach_row_boat", "rowboat_selected", "Row boat", true, false));
        soundList.add(new SoundEntity("beach_seagulls", "seagull_selected", "Seagulls", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("beach_storm", "storm_selected", "Storm", AdManager.getInstance().isAdsDisabled(), true));
        soundList.add(new SoundEntity("beach_waves", "wave_selected", "Waves", AdManager.getInstance().isAdsDisabled(), true));
        return soundList;
    }

    /*---GET DEFAULT SELECTED NAMES METHOD-----*/
    public static ArrayList<String> getDefaultSelectedNames() {
        // Returns a new list on every call, so callers may change it without affecting later
        // calls. Nothing in this method reads from the environments or preferences.
        ArrayList<String> defaultSelectedNames = new ArrayList<String>();
        // The loop body runs five times and adds the same 17 names each time, so the result has 85
        // entries. Each name appears exactly five times, in the same order in each block of 17.
        for (int i = 0; i < 5; i++) {
            // These strings are the same resource names used by the builders above, such as
            // sheep_selected from countryside and owl_selected from forest. Renaming a resource
            // there without changing it here would leave this list out of step.
            defaultSelectedNames.add("sheep_selected");
            defaultSelectedNames.add("storm_selected");
            defaultSelectedNames.add("wind_selected");
            defaultSelectedNames.add("woodpecker_selected");
            defaultSelectedNames.add("bird_selected");
            defaultSelectedNames.add("frog_selected");
            defaultSelectedNames.add("iron_selected");
            defaultSelectedNames.add("owl_selected");
            defaultSelectedNames.add("violin_selected");
            defaultSelectedNames.add("wales_selected");
            defaultSelectedNames.add("train_trip_selected");
            defaultSelectedNames.add("truck_selected");
            defaultSelectedNames.add("rain_heavy_selected");
            defaultSelectedNames.add("ritual_selected");
            defaultSelectedNames.add("drop_selected");
            defaultSelectedNames.add("keyboard_selected");
            defaultSelectedNames.add("windchimes_selected");

        }
        // The list is returned with its duplicates, so a caller that needs each name once must
        // remove the repeats itself.
        return defaultSelectedNames;
    }
}
