// A small stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real SDK: the SDK is
// not served. Ads load at once without network and, when shown, play to their end.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * Like the real SDK, every call answers the same rewarded video ad.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
