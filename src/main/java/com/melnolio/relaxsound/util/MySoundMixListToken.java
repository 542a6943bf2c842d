/*
 * Gives Gson the full ArrayList<SoundMixEntity> type when AppPreferences reads "my_sound_data".
 */
package com.melnolio.relaxsound.util;

import com.google.gson.reflect.TypeToken;
import com.melnolio.relaxsound.entity.SoundMixEntity;

import java.util.ArrayList;

final class MySoundMixListToken extends TypeToken<ArrayList<SoundMixEntity>> {
}
