/*
 * Builds the catalogue of preset sound mixes and keeps it in AppPreferences. Each mix is a
 * SoundMixEntity with an id, a display name, an image resource name, a premium flag and a list of
 * SoundEntity layers. getSoundMixes is the entry point: it reuses the stored list when that list
 * has the expected size, and otherwise rebuilds it through createDefaultMixes, which calls
 * createSoundMix once per id. Premium mixes are available only while AdManager reports ads
 * disabled, and every getSoundMixes call recomputes that flag and writes it back. getCoverIds
 * separately resolves drawable ids by name.
 */
package com.melnolio.relaxsound.mix;

import android.content.Context;

import com.melnolio.relaxsound.controller.AdManager;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.ResourceHelper;

import java.util.ArrayList;

public class SoundMixFactory {

    /**
     * Maps a mix id to a fully populated entity, but only ids 1 to 9 and 16 to 21 have cases. Any
     * other id skips the switch and returns a new SoundMixEntity on which none of these setters
     * were called. Each call builds fresh sound lists, so two entities never share a SoundEntity
     * instance.
     */
    private static SoundMixEntity createSoundMix(int id){
        SoundMixEntity mix = new SoundMixEntity();
        switch (id){
            case 1:
                mix.setId(1);
                mix.setSoundList(nightForestSounds());
                mix.setName("Night Forest");
                mix.setImageResourceName("mix_night_forest");
                // A premium mix takes its availability from the ads state at build time, so one
                // built while ads are enabled starts unavailable. getSoundMixes later overwrites
                // this with the current state.
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;

            case 2:
                mix.setId(2);
                mix.setSoundList(riversideSounds());
                mix.setName("Riverside");
                mix.setImageResourceName("mix_riverside");
                // Free mixes are always available, and the premium refresh in getSoundMixes does
                // not touch them.
                mix.setAvailable(true);
                mix.setPremium(false);
                break;

            case 3:
                mix.setId(3);
                mix.setSoundList(rainOnStreetSounds());
                mix.setName("Rain On Street");
                mix.setImageResourceName("mix_rain_on_street");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;

            case 4:
                mix.setId(4);
                mix.setSoundList(pianoRainSounds());
                mix.setName("Piano and Rain");
                mix.setImageResourceName("mix_piano_and_rain");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;

            case 5:
                mix.setId(5);
                mix.setSoundList(amazingNatureSounds());
                mix.setName("Amazing Nature");
                mix.setImageResourceName("mix_amazing_nature");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;

            case 6:
                mix.setId(6);
                mix.setSoundList(beachSounds());
                mix.setName("Beach");
                mix.setImageResourceName("mix_beach");
                mix.setAvailable(true);
                mix.setPremium(false);
                break;
            case 7:
                mix.setId(7);
                mix.setSoundList(farmSounds());
                mix.setName("Farm");
                mix.setImageResourceName("mix_farm");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;
            case 8:
                mix.setId(8);
                mix.setSoundList(nightVillageSounds());
                mix.setName("Night Village");
                mix.setImageResourceName("mix_night_village");
                mix.setAvailable(true);
                mix.setPremium(false);
                break;
            case 9:
                mix.setId(9);
                mix.setSoundList(campingSounds());
                mix.setName("Camping");
                mix.setImageResourceName("mix_camping");
                mix.setAvailable(true);
                mix.setPremium(false);
                break;

            case 16:
                mix.setId(16);
                mix.setSoundList(clockSounds());
                mix.setName("Clock");
                mix.setImageResourceName("mix_clock");
                mix.setAvailable(true);
                mix.setPremium(false);
                break;

            case 17:
                mix.setId(17);
                mix.setSoundList(squareSounds());
                mix.setName("Square");
                mix.setImageResourceName("mix_square");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;

            case 18:
                mix.setId(18);
                mix.setSoundList(pagodaSounds());
                mix.setName("Pagoda");
                mix.setImageResourceName("mix_pagoda");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;
            case 19:
                mix.setId(19);
                mix.setSoundList(autumnJungleSounds());
                mix.setName("Autumn Jungle");
                mix.setImageResourceName("mix_autumn_jungle");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;

            case 20:
                mix.setId(20);
                mix.setSoundList(fireSounds());
                mix.setName("Fire");
                mix.setImageResourceName("mix_fire");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;

            case 21:
                mix.setId(21);
                mix.setSoundList(lakeSounds());
                mix.setName("Spring lake");
                mix.setImageResourceName("mix_lake");
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
                mix.setPremium(true);
                break;
        }

        return mix;
    }

    /**
     * Returns the stored catalogue only when it holds exactly 15 entries. A missing list or any
     * other size is discarded and replaced by fresh defaults, and that drops any per-mix state
     * saved with the old entries, such as a video unlock. The list is persisted again before
     * returning, so the stored copy carries the refreshed availability.
     */
    public static ArrayList<SoundMixEntity> getSoundMixes(Context context){

        ArrayList<SoundMixEntity> prefList = AppPreferences.getSoundMixData(context);
        ArrayList<SoundMixEntity> mixList = null;
        // 15 must equal the number of createSoundMix calls in createDefaultMixes. With 16
        // defaults, for example, the stored size would never be 15, so every call would rebuild
        // the defaults.
        if(prefList == null || prefList.size() != 15){
            mixList = createDefaultMixes(context);
        }
        else{
            mixList = prefList;
        }

        // refresh availability of premium mixes
        for(SoundMixEntity mix : mixList){
            // Stored entities keep whatever availability they had when saved, so premium ones are
            // re-derived here. For example, a saved premium mix with available false becomes
            // available true on the first call after ads are disabled.
            if(mix.isPremium()){
                mix.setAvailable(AdManager.getInstance().isAdsDisabled());
            }
        }
        AppPreferences.setSoundMixData(context, mixList);
        return mixList;

    }

    /**
     * The insertion order here is the order of the returned list, and the count of 15 is what
     * getSoundMixes checks stored data against. Ids 10 to 15 are never requested. The defaults are
     * saved here immediately, and getSoundMixes saves them again after its refresh.
     */
    public static ArrayList<SoundMixEntity> createDefaultMixes(Context context){
        ArrayList<SoundMixEntity> mixList = new ArrayList<>();
        mixList.add(createSoundMix(8));

        mixList.add(createSoundMix(2));
        mixList.add(createSoundMix(9));

        mixList.add(createSoundMix(16));

        mixList.add(createSoundMix(17));
        mixList.add(createSoundMix(6));
        mixList.add(createSoundMix(3));
        mixList.add(createSoundMix(4));
        mixList.add(createSoundMix(5));
        mixList.add(createSoundMix(21));
        mixList.add(createSoundMix(7));
        mixList.add(createSoundMix(18));
        mixList.add(createSoundMix(19));
        mixList.add(createSoundMix(1));
        mixList.add(createSoundMix(20));
        AppPreferences.setSoundMixData(context, mixList);
        return mixList;
    }

    /**
     * Each builder returns a new list of SoundEntity layers. Each layer takes a sound resource
     * name, a selected-state image name, a label and a float that ranges from 0.1 to 0.8 across
     * these builders.
     */
    private static ArrayList<SoundEntity> campingSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("forest_raincamp", "rain_camp_selected", "Rain camp", 0.5f));
        soundList.add(new SoundEntity("forest_storm", "storm_selected", "Storm", 0.25f));
        return soundList;
    }

    private static ArrayList<SoundEntity> clockSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("home_clock", "clock_selected", "Clock", 0.8f));
        return soundList;
    }

    private static ArrayList<SoundEntity> farmSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("countryside_chickens", "chicken_selected", "Chickens", 0.8f));
        soundList.add(new SoundEntity("countryside_rooster", "rooster_selected", "Rooster", 0.4f));
        soundList.add(new SoundEntity("countryside_pigs", "pig_selected", "Pigs", 0.5f));

        return soundList;
    }

    private static ArrayList<SoundEntity> fireSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        // The same campfire sound appears in nightForestSounds with 0.8 instead of 0.7, so the
        // float is set per mix, not per sound.
        soundList.add(new SoundEntity("forest_campfire", "campfire_selected", "Campfire", 0.7f));
        return soundList;
    }

    private static ArrayList<SoundEntity> lakeSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("park_lake", "lake_selected", "Lake", 0.5f));
        return soundList;
    }

    private static ArrayList<SoundEntity> nightForestSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("forest_wolf", "wolf_selected", "Wolf", 0.2f));
        soundList.add(new SoundEntity("forest_owl", "owl_selected", "Owl", 0.5f));
        soundList.add(new SoundEntity("forest_campfire", "campfire_selected", "Campfire", 0.8f));
        return soundList;
    }

    private static ArrayList<SoundEntity> nightVillageSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("countryside_dog", "dog_selected", "Dog", 0.2f));
        // countryside_creek also appears in riversideSounds, with the same label, image and 0.5
        // value.
        soundList.add(new SoundEntity("countryside_creek", "stream_selected", "Stream", 0.5f));
        return soundList;
    }

    private static ArrayList<SoundEntity> pagodaSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("oriental_om", "om_selected", "Om", 0.1f));
        soundList.add(new SoundEntity("oriental_tibetan_bowl", "tibetan_bowl_selected", "Tibetan bowl", 0.5f));
        return soundList;
    }

    private static ArrayList<SoundEntity> pianoRainSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("home_rain_window", "rain_window_selected", "Rain in Window", 0.3f));
        soundList.add(new SoundEntity("musical_meditation", "piano_selected", "Meditation", 0.5f));
        return soundList;
    }

    private static ArrayList<SoundEntity> rainOnStreetSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("urban_rain", "rain_heavy_selected", "Rain", 0.5f));
        soundList.add(new SoundEntity("urban_traffic", "traffic_selected", "Traffic", 0.2f));

        return soundList;
    }

    private static ArrayList<SoundEntity> riversideSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("countryside_creek", "stream_selected", "Stream", 0.5f));
        soundList.add(new SoundEntity("park_ducks", "duck_selected", "Ducks", 0.5f));
        return soundList;
    }

    private static ArrayList<SoundEntity> squareSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("urban_people", "people_selected", "People", 0.2f));
        soundList.add(new SoundEntity("urban_pigeons", "pigeon_selected", "Pigeons", 0.5f));
        return soundList;
    }

    private static ArrayList<SoundEntity> autumnJungleSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("forest_wind", "wind_selected", "Wind", 0.4f));
        soundList.add(new SoundEntity("park_birds", "bird_selected", "Birds", 0.5f));
        return soundList;
    }

    private static ArrayList<SoundEntity> beachSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("beach_seagulls", "seagull_selected", "Seagulls", 0.5f));
        soundList.add(new SoundEntity("beach_boat", "ship_selected", "Boat", 0.3f));
        soundList.add(new SoundEntity("beach_waves", "wave_selected", "Waves", 0.8f));
        return soundList;
    }


    /**
     * Resolves the drawables named cover1 through cover10 in that order, so the list always has 10
     * entries and index i holds the id for cover(i+1). Whatever ResourceHelper returns for a name
     * is added unchanged.
     */
    public static ArrayList<Integer> getCoverIds(Context context){
        ArrayList<Integer> ids = new ArrayList<>();
        for(int i = 1; i <=10; i++){
            int resId = ResourceHelper.getDrawableId(context, "cover" + i);
            ids.add(resId);
        }

        return ids;
    }


    private static ArrayList<SoundEntity> amazingNatureSounds(){
        ArrayList<SoundEntity> soundList = new ArrayList<>();
        soundList.add(new SoundEntity("forest_birds", "bird_selected", "Birds", 0.6f));
        soundList.add(new SoundEntity("forest_frogs", "frog_selected", "Frogs", 0.5f));
        // This layer reuses the stream_selected image of the creek layers but has its own sound
        // and label.
        soundList.add(new SoundEntity("forest_river", "stream_selected", "River", 0.2f));
        return soundList;
    }
}
