/*
 * Posts the daily reminder notification whenever this receiver gets a broadcast. On Android 8 and
 * later it first registers channel "102", the same id the builder uses. The builder then sets an
 * icon, title, big text, sound, lights and vibration. The vibration depends on the vibration
 * setting in AppPreferences. Tapping the notification opens MainActivity.
 */
package com.melnolio.relaxsound.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.R;

public class AlarmReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Create notification
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager != null) {
      // Create Notification Channel
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On Android 8 and later the channel's importance, not the builder's PRIORITY_HIGH,
        // decides how intrusively the notification appears.
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel =
            new NotificationChannel("102", context.getString(R.string.app_name), importance);
        manager.createNotificationChannel(notificationChannel);
      }

      Intent notificationIntent = new Intent(context, MainActivity.class);
      // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent across alarms instead of
      // creating a new one each time.
      PendingIntent contentIntent =
          PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "102");
      builder.setSmallIcon(R.drawable.baseline_add_black_18dp);
      builder.setColor(context.getResources().getColor(R.color.colorAccentLight));
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
      builder.setLargeIcon(bitmap);
      builder.setContentTitle(context.getResources().getString(R.string.app_name));
      NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
      bigText.bigText(context.getString(R.string.daily_reminder_text));
      builder.setStyle(bigText);
      builder.setPriority(NotificationCompat.PRIORITY_HIGH);
      // Default sound, and the default vibration only while vibration is on.
      builder.setDefaults(AppPreferences.isVibrationOn(context) ? Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE : Notification.DEFAULT_SOUND);
      long[] pattern = {500, 500};
      builder.setVibrate(pattern);
      // Green light, 300 ms on and 100 ms off.
      builder.setLights(Color.GREEN, 300, 100);
      Uri alarmSound = Settings.System.DEFAULT_NOTIFICATION_URI;
      builder.setSound(alarmSound);
      builder.setContentIntent(contentIntent);
      builder.setAutoCancel(true);
      // When vibration is on, this longer pattern replaces the 500/500 one; otherwise no pattern
      // stays.
      if (AppPreferences.isVibrationOn(context)) builder.setVibrate(new long[] {500, 1000, 500, 1000});
      else builder.setVibrate(null);
      if (AppPreferences.isReminderSet(context)) builder.setLights(Color.GREEN, 300, 100);
      Notification notification = builder.build();
      // Id 102 is kept apart from the playback service's foreground id 101. A later reminder
      // replaces this one rather than stacking, and it never replaces the player notification.
      manager.notify(102, notification);
    }
  }
}
