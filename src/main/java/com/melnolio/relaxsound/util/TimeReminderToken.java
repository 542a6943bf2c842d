/*
 * Gives Gson the TimeReminderEntity type when AppPreferences reads "alarm_time".
 */
package com.melnolio.relaxsound.util;

import com.google.gson.reflect.TypeToken;
import com.melnolio.relaxsound.entity.TimeReminderEntity;

final class TimeReminderToken extends TypeToken<TimeReminderEntity> {
}
