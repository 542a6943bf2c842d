// A small stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real SDK: the SDK is
// not served. The project reads nothing from a reward.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
