/*
 * Drives the AdManager singleton through interstitial, banner, native and rewarded ads under each
 * gate the tests switch: ads_enable, ads_type, the full-ad delay, the manual disable flag and
 * connectivity. Remote values come from a map that reflection puts behind RemoteConfigManager, so
 * a test changes a gate by writing to the map. Connectivity is switched through the Robolectric
 * shadow of ConnectivityManager. An interstitial request counts as shown when its release callback
 * has not run synchronously and runs only after the looper idles.
 */
package com.melnolio.relaxsound.controller;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melnolio.relaxsound.AppTest;
import com.melnolio.relaxsound.mix.RemoteConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdManagerTest extends AppTest {
    /**
     * Read on every getString of the replacement config, so a put takes effect at the next read. A
     * missing key answers "".
     */
    private final Map<String, String> remote = new HashMap<>();
    /**
     * Captured on the first call so that going back online can restore the same network.
     */
    private NetworkInfo network;

    /** Stands in for the values a fetch would have activated. */
    private void useRemoteValues(String adsType) throws Exception {
        remote.put("ads_enable", "true");
        remote.put("ads_type", adsType);
        remote.put("full_ads_delay_time", "5");
        Field field = RemoteConfigManager.class.getDeclaredField("remoteConfig");
        field.setAccessible(true);
        // The anonymous subclass overrides only getString and replaces the singleton's private
        // remoteConfig field.
        field.set(RemoteConfigManager.getInstance(), new FirebaseRemoteConfig() {
            @Override
            public String getString(String key) {
                return remote.getOrDefault(key, "");
            }
        });
    }

    private void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /** Asks for an interstitial as the app does; true when one showed before the caller was released. */
    private boolean interstitialShown() {
        int[] dismissed = {0};
        AdManager.getInstance().showInterstitialAd(app, false, () -> dismissed[0]++);
        // Taken before idling: if the callback has already run, no ad stood between the request
        // and the release.
        int atOnce = dismissed[0];
        idle();
        // Shown or not, the callback has run exactly once after idling.
        assertEquals(1, dismissed[0]);
        return atOnce == 0;
    }

    /** The manager reads the wall clock, which the host does not move. */
    private static void lastAdSecondsAgo(int seconds) {
        AdManager.getInstance().lastFullAdTime = System.currentTimeMillis() - seconds * 1000L;
    }

    @Test
    public void interstitialIsGatedAndSpacedByTheRemoteDelay() throws Exception {
        useRemoteValues("admob");
        assertFalse(interstitialShown());
        // From here each blocked request has the 5-second delay met, so the false answers come
        // from going offline, from the manual flag and from ads_enable in turn.
        lastAdSecondsAgo(5);
        online(false);
        assertFalse(interstitialShown());
        online(true);
        AdManager.getInstance().setAdsDisabled(true);
        assertFalse(interstitialShown());
        AdManager.getInstance().setAdsDisabled(false);
        remote.put("ads_enable", "false");
        assertFalse(interstitialShown());
        remote.put("ads_enable", "true");

        assertTrue(interstitialShown());
        // A 3-second gap is under the remote delay of 5 and blocks. A 5-second gap passes.
        lastAdSecondsAgo(3);
        assertFalse(interstitialShown());
        lastAdSecondsAgo(5);
        assertTrue(interstitialShown());
        remote.put("ads_type", "fb");
        // The delay is met again, so the first false after the switch to fb does not come from
        // spacing.
        lastAdSecondsAgo(5);
        assertFalse(interstitialShown());
        lastAdSecondsAgo(5);
        assertTrue(interstitialShown());

        remote.put("full_ads_delay_time", "soon");
        // A delay that is not a number falls back to 30 seconds.
        assertEquals(30, RemoteConfigManager.getInstance().getFullAdsDelaySeconds());
    }

    @Test
    public void bannersAndNativeAdsFollowTheirGates() throws Exception {
        useRemoteValues("fb");
        RelativeLayout banner = new RelativeLayout(app);
        AdManager ads = AdManager.getInstance();
        ads.showBanner(app, banner);
        // The banner stub reports its load through a posted runnable, so the looper must idle
        // before an AdView child appears.
        idle();
        assertEquals(com.facebook.ads.AdView.class, banner.getChildAt(0).getClass());

        remote.put("ads_enable", "false");
        ads.showBanner(app, banner = new RelativeLayout(app));
        assertNull(ads.createNativeBannerAd(app, null));
        // With only ads_enable false, native banner ads are refused but a native ad is still
        // created.
        assertNotNull(ads.createNativeAd(app, null));
        ads.setAdsDisabled(true);
        remote.put("ads_enable", "true");
        ads.showBanner(app, banner);
        assertNull(ads.createNativeBannerAd(app, null));
        online(false);
        ads.setAdsDisabled(false);
        ads.showBanner(app, banner);
        assertNull(ads.createNativeBannerAd(app, null));
        // Offline, both kinds of native ad come back null.
        assertNull(ads.createNativeAd(app, null));
        idle();
        // The container passed through the last three blocked calls stays empty even after idling.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void rewardedVideoRewardsAndStartsTheDelayAndOfflineGrantsTheReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AdManager.AdCompletionListener listener = new AdManager.AdCompletionListener() {
            public void onClosed() {
                calls.add("rewarded");
            }

            public void onCompleted(boolean success) {
                calls.add("completed " + success);
            }
        };
        assertFalse(interstitialShown());
        // 60 seconds clears any delay, so the false at the next interstitial check comes after the
        // rewarded ad.
        lastAdSecondsAgo(60);
        AdManager.getInstance().showRewardedAd(activity, true, listener);
        idle();
        // Online, the rewarded ad ends only through onClosed, which this listener records as
        // "rewarded".
        assertEquals("[rewarded]", calls.toString());
        assertFalse(interstitialShown());
        online(false);
        AdManager.getInstance().showRewardedAd(activity, true, listener);
        // Offline, the reward is granted at once through onCompleted(true), with no idling needed.
        assertEquals("[rewarded, completed true]", calls.toString());
    }
}
