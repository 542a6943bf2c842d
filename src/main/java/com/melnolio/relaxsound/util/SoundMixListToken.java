/*
 * Gives Gson the ArrayList<SoundMixEntity> type when AppPreferences reads "sound_mix_data".
 */
package com.melnolio.relaxsound.util;

import com.google.gson.reflect.TypeToken;
import com.melnolio.relaxsound.entity.SoundMixEntity;

import java.util.ArrayList;

final class SoundMixListToken extends TypeToken<ArrayList<SoundMixEntity>> {
}
