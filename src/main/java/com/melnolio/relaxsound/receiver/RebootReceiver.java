/*
 * Reschedules the daily alarm through AlarmScheduler on every broadcast it receives, without
 * checking the intent's action.
 */
package com.melnolio.relaxsound.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnolio.relaxsound.util.AlarmScheduler;

public class RebootReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    AlarmScheduler.scheduleDailyAlarm(context);
  }
}
