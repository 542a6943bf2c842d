/*
 * Wraps Firebase Remote Config in a lazily created single instance that installs defaults from an
 * XML resource and exposes typed ad settings. Each getter reads the currently active value and
 * falls back to a hard-coded default if the read throws. fetchConfig starts a fetch whose listener
 * activates new values, so getters change only after a later fetch succeeds.
 */
package com.melnolio.relaxsound.mix;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melnolio.relaxsound.R;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;

    private RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        remoteConfig.setConfigSettings(configSettings.build());
        remoteConfig.setDefaults(R.xml.remote_config);

    }

    FirebaseRemoteConfig remoteConfig;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * @return seconds
     */


    public int getFullAdsDelaySeconds() {
        // A value that fails to parse, such as "30s", throws NumberFormatException and leaves 30.
        // A negative value is returned as is; in AdManager it gives a negative timeout, so every
        // request passes the spacing check.
        int defaultSeconds = 30;
        try {
            String value = remoteConfig.getString("full_ads_delay_time");
            defaultSeconds = Integer.parseInt(value);
        } catch (Exception e) {
            // keep the default delay
        }
        return defaultSeconds;
    }

    public boolean isAdsEnabled() {
        boolean enabled = false;
        try {
            enabled = remoteConfig.getBoolean("ads_enable");
        } catch (Exception e) {
            // ads stay disabled
        }
        return enabled;
    }

    public boolean isSplashFullAdsEnabled() {
        boolean enabled = false;
        try {
            enabled = remoteConfig.getBoolean("full_ads_splash_enable");
        } catch (Exception e) {
            // splash ads stay disabled
        }
        return enabled;
    }

    /*
    * admob : GG AD
    * fb : Facebook AD
    * */
    public String getAdsType() {
        String type = "admob";
        try {
            type = remoteConfig.getString("ads_type");
        } catch (Exception e) {
            // fall back to admob
        }
        return type;
    }

    public void fetchConfig(Activity activity) {
        // The constructor turns developer mode off, so with these settings the one-hour cache is
        // used and repeat fetches within an hour reuse cached values.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // Listeners tied to an Activity are removed when that activity stops, so a fetch finishing
        // after that does not activate its values here.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new FetchCompleteListener(this))
                .addOnFailureListener(activity, new FetchFailureListener(this));

    }
}
