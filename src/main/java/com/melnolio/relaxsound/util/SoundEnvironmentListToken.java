/*
 * Gives Gson the ArrayList<SoundEnviromentEntity> type when AppPreferences reads "sound_data".
 */
package com.melnolio.relaxsound.util;

import com.google.gson.reflect.TypeToken;
import com.melnolio.relaxsound.entity.SoundEnviromentEntity;

import java.util.ArrayList;

final class SoundEnvironmentListToken extends TypeToken<ArrayList<SoundEnviromentEntity>> {
}
