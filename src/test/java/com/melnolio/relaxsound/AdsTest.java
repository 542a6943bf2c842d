/*
 * After start the remote config holds the asserted values: ads on, admob type, a 30-second full-ad
 * delay and no splash full ad. The settings page then holds exactly one AdMob banner.
 */
package com.melnolio.relaxsound;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.melnolio.relaxsound.activity.MainActivity;
import com.melnolio.relaxsound.mix.RemoteConfigManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTest {
    @Test
    public void failedFetchKeepsDefaultsAndSettingsShowsAdmobBanner() {
        MainActivity activity = start();
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        assertTrue(config.isAdsEnabled());
        assertEquals("admob", config.getAdsType());
        assertEquals(30, config.getFullAdsDelaySeconds());
        assertFalse(config.isSplashFullAdsEnabled());

        ((ViewPager) activity.findViewById(R.id.mainPager)).setCurrentItem(2);
        idle();
        ViewGroup banner = activity.findViewById(R.id.ads_banner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
