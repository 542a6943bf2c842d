/*
 * Background sound service that plays either a loose list of sounds or one saved mix through the
 * shared static soundPlayers list. Commands arrive as startService intents with action strings,
 * media session callbacks, audio focus changes, sleep timer expiry and EventBus volume events.
 * Each state change updates the static flags isPlaying, isMixPlaying and mixId, refreshes the
 * session's playback state and the foreground notification, and posts an EventBus event so the
 * screens follow. The start methods clear the other mode's flag, and stopSoundMix resets
 * everything, including the sleep timer.
 */
package com.melnolio.relaxsound.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.entity.EventBusEntity;
import com.melnolio.relaxsound.entity.SoundEntity;
import com.melnolio.relaxsound.entity.SoundMixEntity;
import com.melnolio.relaxsound.player.SoundPlayer;
import com.melnolio.relaxsound.util.AppPreferences;
import com.melnolio.relaxsound.util.ResourceHelper;
import com.melnolio.relaxsound.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class PlaySoundService extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener {
  static final String TAG = PlaySoundService.class.getName();
  /**
   * Public and static so other classes can read the current players. Each SoundPlayer here must be
   * released before it is dropped.
   */
  public static ArrayList<SoundPlayer> soundPlayers = new ArrayList<>();
  MediaSessionCompat mediaSession;
  private MediaSessionCompat.Callback mediaCallback = new MediaSessionCallback(this);
  public static boolean isPlaying = false, isMixPlaying = false;
  /**
   * -1 means no mix is loaded. Any other value is the id of currentMix, and most mode checks test
   * it together with isMixPlaying.
   */
  public static int mixId = -1;
  public static SoundMixEntity currentMix = null;

  /**
   * Focus-loss bookkeeping: which kind of loss paused playback, and whether a duck request is
   * pending. onAudioFocusChange uses them to decide what to do when focus comes back.
   */
  private boolean resumeAfterLoss, resumeAfterTransientLoss = false, ducked = false;
  private CountDownTimer sleepTimer = null;

  /**
   * Created on the thread that constructs the service, which for an Android service is the main
   * thread, so delayed resumes run there.
   */
  private Handler handler = new Handler();

  private void setupMediaSession() {
    // Create a MediaSessionCompat
    ComponentName mediaButtonReceiver =
            new ComponentName(getApplicationContext(),
                    MediaButtonReceiver.class);
    mediaSession = new MediaSessionCompat(getApplicationContext(), getString(R.string.app_name), mediaButtonReceiver, null);
    mediaSession.setCallback(mediaCallback);
    // These flags let the session receive hardware media buttons and transport controls. Those
    // reach MediaSessionCallback.
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

    //Set mediasession mediabutton receiver
    Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
    // set your mediaButtonIntent Receiving component
    mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
    PendingIntent pendingMediaButtonIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent,0);
    mediaSession.setMediaButtonReceiver(pendingMediaButtonIntent);

    // Set the session's token so that client activities can communicate with it.
    setSessionToken(mediaSession.getSessionToken());
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Binding yields no interface, so clients control the service only through start intents and
    // the media session.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      // A media button that MediaButtonReceiver passes on goes to the session's callback.
      MediaButtonReceiver.handleIntent(mediaSession, intent);
      if (intent.getAction() != null) {
        String action = intent.getAction();
        // "editor" marks changes made while a mix is being edited. Those changes keep the loaded
        // mix and send no UI event.
        boolean isInEditor = intent.getBooleanExtra("editor", false);
        switch (action) {
          case "add_sound":
            SoundEntity soundAdd = (SoundEntity) intent.getSerializableExtra("sound_data");
            addSound(soundAdd, isInEditor);
            break;
          case "remove_sound":
            SoundEntity soundRemove = (SoundEntity) intent.getSerializableExtra("sound_data");
            removeSound(soundRemove, isInEditor);
            break;

          case "play_sound_list":
            playSoundList();
            break;
          case "pause_sound_list":
            pauseSoundList();
            break;

          case "play_sound_mix":
            SoundMixEntity soundMix = (SoundMixEntity) intent.getSerializableExtra("sound_mix_data");
            playSoundMix(this, soundMix);
            break;
          case "start_sound_mix":
            startSoundMix();
            break;
          case "pause_sound_mix":
            pauseSoundMix();
            break;
          case "stop_sound_mix":
            stopSoundMix();
            break;

          case "close_notify":
            hideNotification();
            break;

          case "set_timer":
            if (isMixPlaying || isPlaying) startSleepTimer();
            break;

          // Copies the name, image and sound list of the saved mix whose id equals mixId into
          // currentMix. Players are not rebuilt here; restart_sound_mix does that. If no saved mix
          // matches, currentMix is left unchanged.
          case "modify_sound_mix":
            ArrayList<SoundMixEntity> mixArrayList = AppPreferences.getMySoundData(this);
            for (SoundMixEntity mix : mixArrayList) {
              if (mix.getId() == mixId) {
                currentMix.setImageResourceName(mix.getImageResourceName());
                currentMix.setName(mix.getName());
                currentMix.setSoundList(mix.getSoundList());
                break;
              }
            }
            break;

          case "restart_sound_mix":
            // Releases and drops every player, then rebuilds one player per sound of currentMix.
            // It passes editor=true, so mixId stays and isMixPlaying becomes true again.
            for (SoundPlayer player : soundPlayers) {
              player.release();
            }
            soundPlayers.clear();
            if (currentMix != null) {
              for (SoundEntity soundEntity : currentMix.getSoundList()) {
                addSound(soundEntity, true);
              }
            }
            break;
        }
      }
    }
    // START_STICKY lets the system recreate the service after killing it and call this method with
    // a null intent, which the check above skips.
    return START_STICKY;
  }

  @Override
  public void onLoadChildren(@NonNull String parentId, @NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {

  }

  @Nullable
  @Override
  public MediaBrowserServiceCompat.BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
    // A null root refuses every browse connection, so this service offers no browsable content.
    return null;
  }



  @Override
  public void onCreate() {
    super.onCreate();
    try {
      // The check avoids registering twice. An EventBusException raised here or in unregistering
      // is only printed.
      if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    } catch (EventBusException e) {
      e.printStackTrace();
    }
    setupMediaSession();
    // Focus is taken as soon as the service exists, before any sound starts.
    requestAudioFocus();
  }

  private boolean requestAudioFocus() {
    AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    int result;
    // Android 8 and later need an AudioFocusRequest. Delayed gain is accepted, so the result can
    // be AUDIOFOCUS_REQUEST_DELAYED, which this method reports as false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      AudioFocusRequest focusRequest =
          new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
              .setAudioAttributes(
                  new AudioAttributes.Builder()
                      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                      .setUsage(AudioAttributes.USAGE_MEDIA)
                      .build())
              .setAcceptsDelayedFocusGain(true)
              .setOnAudioFocusChangeListener(this)
              .build();
      result = manager.requestAudioFocus(focusRequest);
    } else {
      // Request audio focus for playback
      result =
          manager.requestAudioFocus(
              this,
              // Use the music stream.
              AudioManager.STREAM_MUSIC,
              // Request permanent focus.
              AudioManager.AUDIOFOCUS_GAIN);
    }
    Log.e(TAG, "successfullyRetrievedAudioFocus: " + result);
    return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    switch (focusChange) {
      case AudioManager.AUDIOFOCUS_GAIN:
        // After a transient loss, playback restarts one second later through a posted runnable.
        // Each flag is cleared only when its branch starts something. If the sound is already
        // playing, the flag stays set.
        if (resumeAfterTransientLoss) {
          if (!isMixPlaying && mixId != -1) {
            handler.postDelayed(new StartMixRunnable(this), 1000);
            resumeAfterTransientLoss = false;
          } else if (!isPlaying) {
            handler.postDelayed(new PlayListRunnable(this), 1000);
            resumeAfterTransientLoss = false;
          }
        } else if (resumeAfterLoss) {
          // After a permanent loss that paused playback, playback resumes at once. For example, a
          // mix paused by AUDIOFOCUS_LOSS has mixId other than -1 and isMixPlaying false, so
          // startSoundMix runs here.
          if (!isMixPlaying && mixId != -1) {
            startSoundMix();
            resumeAfterLoss = false;
          } else if (!isPlaying) {
            playSoundList();
            resumeAfterLoss = false;
          }
        } else if (!ducked && !hasPlayingSound()) {
          // Flags that still say playing while no player runs are set back to paused; sounds
          // that play go on.
          if (isMixPlaying && mixId != -1) {
            pauseSoundMix();
          } else if (isPlaying) {
            pauseSoundList();
          }
        }
        // A duck ends with any focus gain. The volume was never lowered, so nothing needs
        // restoring.
        ducked = false;
        break;
      case AudioManager.AUDIOFOCUS_LOSS:
        //  Loss of audio focus of unknown duration
        if (isMixPlaying && mixId != -1) {
          pauseSoundMix();
          resumeAfterLoss = true;
        } else if (isPlaying) {
          pauseSoundList();
          resumeAfterLoss = true;
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        // Temporarily lost audio focus, expecting to get it back shortly
        if (isMixPlaying && mixId != -1) {
          pauseSoundMix();
          resumeAfterTransientLoss = true;
        } else if (isPlaying) {
          pauseSoundList();
          resumeAfterTransientLoss = true;
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        // Lost audio focus, but will likely gain it back and can duck.
        ducked = true;
        break;
    }
  }

  void updatePlaybackState(int state) {
    PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
    playbackStateBuilder.setActions(getPlaybackActions());
    // Position is unknown and speed is 0 because these sounds have no timeline.
    playbackStateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);

    // Set the playback state on the MediaSessionCompat
    mediaSession.setPlaybackState(playbackStateBuilder.build());
  }

  private long getPlaybackActions() {
    // Play, pause and toggle are the only actions the session advertises, matching the two
    // MediaSessionCallback handlers.
    return PlaybackStateCompat.ACTION_PLAY |
            PlaybackStateCompat.ACTION_PAUSE |
            PlaybackStateCompat.ACTION_PLAY_PAUSE;
  }



  /**
   * Unlike pauseSoundMix, this has no guard: it clears isPlaying even when nothing was playing. It
   * posts the same "on_play_sound" refresh event that starting does.
   */
  final void pauseSoundList() {
    for (SoundPlayer player : soundPlayers) {
      player.pause();
    }
    isPlaying = false;
    updateNotification(false);
    EventBus.getDefault().post(new EventBusEntity("on_play_sound"));
  }

  final void pauseSoundMix() {
    // A no-op unless a loaded mix is playing, so repeated pause requests post no event.
    if (isMixPlaying && mixId != -1) {
      for (SoundPlayer player : soundPlayers) {
        player.pause();
      }
      isMixPlaying = false;
      updateNotification(false);
      EventBus.getDefault().post(new EventBusEntity("on_pause_sound_mix"));
    }
  }

  final void playSoundList() {
    // With no players there is nothing to start, and the flags and notification stay untouched.
    if (soundPlayers.size() == 0) return;
    // Focus may have been lost for good since the last play.
    requestAudioFocus();
    for (SoundPlayer player : soundPlayers) {
      player.play();
    }

    // Derived from the players rather than set to true, so the flag stays false if none actually
    // started. Clearing mixId switches the service into list mode.
    isPlaying = hasPlayingSound();
    isMixPlaying = false;
    mixId = -1;
    updateNotification(true);
    // A countdown that is already running keeps its remaining time, and only an idle timer is
    // started fresh.
    if (!timerActive) startSleepTimer(); // Start countdown timer
    EventBus.getDefault().post(new EventBusEntity("on_play_sound"));
  }

  final void startSoundMix() {
    // Only a loaded, paused mix can be resumed. Otherwise nothing happens, and no focus request or
    // event is made.
    if (!isMixPlaying && mixId != -1) {
      requestAudioFocus();
      for (SoundPlayer player : soundPlayers) {
        player.play();
      }
      isMixPlaying = true;
      isPlaying = false;
      updateNotification(true);
      if (!timerActive) startSleepTimer(); // Start countdown timer
      EventBus.getDefault().post(new EventBusEntity("on_start_sound_mix"));
    }
  }

  private void playSoundMix(Context context, SoundMixEntity soundMixEntity) {
    // Releases the previous players, hides the notification and cancels the timer. The
    // unconditional startSleepTimer below therefore always begins a full countdown for the new
    // mix.
    stopSoundMix();
    requestAudioFocus();

    for (SoundEntity item : soundMixEntity.getSoundList()) {
      SoundPlayer player = new SoundPlayer(context, item);
      soundPlayers.add(player);
    }

    isMixPlaying = true;
    // Set before updateNotification, which reads currentMix's name and image.
    currentMix = soundMixEntity;
    mixId = soundMixEntity.getId();
    isPlaying = false;
    updateNotification(true);
    startSleepTimer(); // Start countdown timer
    EventBus.getDefault().post(new EventBusEntity("on_play_mix_sound", soundMixEntity));
    Log.e(TAG, "playNewSoundMix: ");
  }

  private void addSound(SoundEntity soundEntity, boolean isInEditor) {
    if (!isInEditor) {
      // Outside the editor, adding a sound discards any loaded mix. For example, with mixId 5, the
      // mix's players are released and mixId becomes -1, so this sound starts a new list with
      // isPlaying true.
      if (isMixPlaying || mixId != -1) stopSoundMix();
    }

    requestAudioFocus();
    SoundPlayer player = new SoundPlayer(this, soundEntity);
    soundPlayers.add(player);
    // Set without checking the player, unlike playSoundList. A loaded mix keeps its own flag, so
    // the list flag never stands beside it.
    if (mixId != -1) isMixPlaying = true;
    else isPlaying = true;
    updateNotification(true);
    if (!timerActive) startSleepTimer(); // Start countdown timer
    if (!isInEditor) EventBus.getDefault().post(new EventBusEntity("on_play_sound"));
  }

  private void removeSound(SoundEntity soundEntity, boolean isInEditor) {
    // Only the first player whose resource name matches is released. The break is required,
    // because removing from the list inside a for-each loop and then continuing would throw
    // ConcurrentModificationException.
    for (SoundPlayer player : soundPlayers) {
      if (player.getResourceName().equals(soundEntity.getResourceName())) {
        player.release();
        soundPlayers.remove(player);
        break;
      }
    }
    // The flag of the current mode is recomputed from the remaining players, so removing the last
    // sound marks playback as stopped.
    if (mixId != -1) isMixPlaying = hasPlayingSound();
    else isPlaying = hasPlayingSound();
    updateNotification(hasPlayingSound());
    if (!isInEditor) EventBus.getDefault().post(new EventBusEntity("on_play_sound"));
  }

  /**
   * Serves as a full reset for both modes, not just for mixes: players, flags, currentMix,
   * notification and timer.
   */
  private void stopSoundMix() {
    for (SoundPlayer player : soundPlayers) {
      player.release();
    }
    soundPlayers.clear();
    isPlaying = false;
    isMixPlaying = false;
    mixId = -1;
    currentMix = null;
    hideNotification();
    cancelSleepTimer();
  }

  private void releaseService() {
    try {
      if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    } catch (EventBusException e) {
      e.printStackTrace();
    }

    for (SoundPlayer player : soundPlayers) {
      player.release();
    }
    soundPlayers.clear();
    isPlaying = false;
    isMixPlaying = false;
    mixId = -1;
    currentMix = null;
    // The session is released after the players and before focus is abandoned.
    mediaSession.release();

    // Abandon audio focus
    AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      AudioFocusRequest focusRequest =
          new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
              .setAudioAttributes(
                  new AudioAttributes.Builder()
                      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                      .setUsage(AudioAttributes.USAGE_MEDIA)
                      .build())
              .setAcceptsDelayedFocusGain(true)
              .setOnAudioFocusChangeListener(this)
              .build();
      manager.abandonAudioFocusRequest(focusRequest);
    } else {
      manager.abandonAudioFocus(this);
    }
    hideNotification();
    cancelSleepTimer(); // Cancel countdown timer
  }



  private void hideNotification() {
    // Passing true removes the notification as well as leaving the foreground state.
    stopForeground(true);
  }

  public boolean hasPlayingSound() {
    // False for an empty list. Otherwise true as soon as any single player reports playing.
    if (soundPlayers.size() == 0) return false;
    for (SoundPlayer player : soundPlayers) {
      if (player.isPlaying()) {
        return true;
      }
    }
    return false;
  }

  /**
   * True only while SleepTimer ticks arrive. It is cleared on cancel, on finish, and when the
   * timer is off.
   */
  public static boolean timerActive = false;

  public void startSleepTimer() {
    // Any running countdown is dropped first, so a new one always starts from the full value in
    // the preferences.
    cancelSleepTimer();
    final long timerValue = AppPreferences.getCountdownTimer(this);
    // 0 means the sleep timer is turned off. Listeners still get "on_timer_stopped" so a displayed
    // countdown clears.
    if (timerValue == 0) {
      timerActive = false;
      EventBus.getDefault().post(new EventBusEntity("on_timer_stopped"));
      return;
    }
    // The preference value is used directly as milliseconds and ticks every 1000 ms. For example,
    // 600000 gives about 600 ticks before playback pauses.
    sleepTimer = new SleepTimer(this, timerValue, 1000);
    sleepTimer.start();
  }

  public void cancelSleepTimer() {
    if (sleepTimer != null) {
      sleepTimer.cancel();
      sleepTimer = null;
    }
    timerActive = false;
  }

  @Subscribe
  public void onEvent(EventBusEntity event) {
    switch (event.getCommand()) {
      case "on_volume_changed": // Receive when user change player's volume
        String changedSound = event.getResourceName();
        for (SoundPlayer player: soundPlayers) {
          // Volume changes are matched by resource name, and only the first matching player is
          // changed.
          if (player.getResourceName().equals(changedSound)) {
            player.setVolume(event.getVolumeLevel());
            break;
          }
        }
        break;
    }
  }

  @Override
  public void onDestroy() {
    releaseService();
    super.onDestroy();
  }

  void updateNotification(boolean isPlayButton) {
    // The session maps a play/pause key to onPlay or onPause by the state published here.
    updatePlaybackState(isPlayButton ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
    Notification[] notifications = new Notification[1];
    PendingIntent contentIntent =
        PendingIntent.getActivity(
            this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

    Intent closeIntent = new Intent(this, PlaySoundService.class);
    closeIntent.setAction("close_notify");
    PendingIntent closePendingIntent = PendingIntent.getService(this, 0, closeIntent, 0);
    Intent playIntent = new Intent(this, PlaySoundService.class);

    // The button's intent undoes the current state: pause while playing, and start or resume while
    // paused. If no branch matches, the intent has no action, and onStartCommand then only passes
    // it to MediaButtonReceiver.
    if (isPlayButton) { // Notification is playing
      if (isPlaying) playIntent.setAction("pause_sound_list");
      else if (isMixPlaying && mixId != -1) playIntent.setAction("pause_sound_mix");
    } else { // Notification is paused
      if (!isMixPlaying && mixId != -1) {
        playIntent.setAction("start_sound_mix");
      } else if (!isPlaying) playIntent.setAction("play_sound_list");
    }

    // The close and play PendingIntents share request code 0 but differ in action, so Android
    // keeps them as separate PendingIntents.
    PendingIntent playPendingIntent = PendingIntent.getService(this, 0, playIntent, 0);

    NotificationManager manager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String exclusiveChannelId = "101";
      CharSequence name = getString(R.string.app_name);
      int importance = NotificationManager.IMPORTANCE_LOW;
      NotificationChannel mNotificationChannel =
          new NotificationChannel(exclusiveChannelId, name, importance);
      // A silent channel, because the notification is posted again on every play, pause or image
      // load.
      mNotificationChannel.setSound(null, null);
      manager.createNotificationChannel(mNotificationChannel);
    }

    String textContent = "";
    // Shows the mix name in mix mode, a playing or stopped line in list mode, and empty text
    // otherwise.
    if (isMixPlaying && mixId != -1) textContent = currentMix.getName();
    else if (isPlaying) {
      textContent =
          getResources().getString(R.string.app_name) + (isPlayButton ? " is playing" : " is stopped");
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "101");
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    builder.setSmallIcon(R.drawable.baseline_add_black_18dp);
    builder.setTicker(getResources().getString(R.string.app_name));
    builder.setAutoCancel(false);
    builder.setColor(getResources().getColor(R.color.colorAccentLight));
    builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
    builder.setContentTitle(getResources().getString(R.string.app_name));
    builder.setContentText(textContent);
    builder.setContentIntent(contentIntent);

    // Action index 0 is always the Play/Pause button. The compact MediaStyle view below shows only
    // that index. Close is added only while paused.
    if (isPlayButton) builder.addAction(R.drawable.ic_pause_circle, "Play/Pause", playPendingIntent);
    else {
      builder.addAction(R.drawable.ic_play_circle, "Play/Pause", playPendingIntent);
      builder.addAction(R.drawable.ic_close_circle, "Close", closePendingIntent);
    }

    // MediaStyle is left out when the manufacturer string contains "huawei", so the notification
    // is posted without the compact media layout.
    if (!android.os.Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei")) {
      androidx.media.app.NotificationCompat.MediaStyle mediaStyle =
          new androidx.media.app.NotificationCompat.MediaStyle();
      mediaStyle.setShowActionsInCompactView(new int[] {0});
      mediaStyle.setMediaSession(mediaSession.getSessionToken());
      builder.setStyle(mediaStyle);
    }

    int imageResourceId = R.mipmap.ic_launcher;
    // The mix's drawable replaces the launcher icon when a mix is playing or loaded.
    if (isMixPlaying || mixId != -1)
      imageResourceId = ResourceHelper.getDrawableId(this, currentMix.getImageResourceName());
    final int iconSize =
        Math.round(64.0f * getResources().getDisplayMetrics().density);
    RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
    requestBuilder.load(imageResourceId);
    requestBuilder.apply(
            new RequestOptions()
                    .override(iconSize, iconSize)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher));
    // Glide loads the image asynchronously. The target builds and posts the notification with
    // startForeground, so this method does not post it itself.
    requestBuilder.into(new ForegroundNotificationTarget(this, builder, notifications, iconSize));
  }
}
