/*
 * Shows banner, interstitial and rewarded-video ads from AdMob or Facebook, choosing the network
 * from the remote "ads_type" value. Banners, native banners and interstitials also need network
 * access, the local disable flag off and the remote "ads_enable" switch on. One lazily created
 * instance holds the most recent interstitial objects and the time of the last full-screen ad, so
 * later calls can reuse an ad loaded earlier and space full ads by a remote delay. When an
 * interstitial can't be shown, the caller's dismiss callback runs at once so the caller can carry
 * on. Helper listener objects are given this manager so they can trigger reloads.
 */
package com.melnolio.relaxsound.controller;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.melnolio.relaxsound.mix.RemoteConfigManager;
import com.melnolio.relaxsound.util.LoadingDialog;
import com.melnolio.relaxsound.util.NetworkUtils;

import java.util.ArrayList;

public class AdManager {

    private boolean ready;
    private boolean adsDisabled = false;
    /**
     * this variable is ms
     */
    long lastFullAdTime = 0;
    final static String CLASS_NAME = AdManager.class.getName();
    /**
     * add does not check for duplicates, so a listener added twice is notified twice. remove drops
     * only the first match.
     */
    private ArrayList<AdsStateListener> listeners = new ArrayList<>();

    /**
     * private construction
     */
    private AdManager() {
        this.ready = true;
    }

    public interface AdDismissListener {
        void onDismissed();
    }

    private static AdManager instance;

    public interface AdCompletionListener {
        void onClosed();

        void onCompleted(boolean success);
    }

    /**
     * Created on first call and kept for the life of the process, so the interstitial fields and
     * lastFullAdTime are shared by every caller.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /*
    * BANNER
    * */
    public void showBanner(Context mCurrentContext, RelativeLayout banner) {
        if (banner == null) {
            return;
        }
        try {
            boolean networkOK = NetworkUtils.isNetworkAvailable(mCurrentContext);
            if (!networkOK || isAdsDisabled() || !RemoteConfigManager.getInstance().isAdsEnabled()) {
                return;
            }
            String adsType = RemoteConfigManager.getInstance().getAdsType();
            // An ads_type other than "admob" or "fb" matches no case and shows no banner. A null
            // type makes the switch throw, and the catch below absorbs it.
            switch (adsType) {
                case "admob": {
                    loadAdmobBanner(mCurrentContext, banner);
                    break;
                }
                case "fb": {
                    loadFacebookBanner(mCurrentContext, banner);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAds(Context context) {
        MobileAds.initialize(context,
                StaticLibrary.getAppIdAdmod());
    }

    /**
     * Rewarded Video Ad
     */

    public void showRewardedAd(Context mCurrentContext, boolean showLoading, AdCompletionListener adCompletionListener) {
        if (NetworkUtils.isNetworkAvailable(mCurrentContext)) {
            String adsType = RemoteConfigManager.getInstance().getAdsType();
            try {
                switch (adsType) {
                    case "admob": {
                        showRewardedVideo(mCurrentContext, showLoading, adCompletionListener);
                        break;
                    }
                    case "fb": {
                        emptyRewardHandler(mCurrentContext, adCompletionListener);
                        break;
                    }
                    default:
                        if (adCompletionListener != null) {
                            adCompletionListener.onCompleted(true);
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (adCompletionListener != null) {
                    adCompletionListener.onCompleted(true);
                }
            }
        } else {
            if (adCompletionListener != null) {
                adCompletionListener.onCompleted(true);
            }
        }
    }

    public boolean isAdsDisabled() {
        return adsDisabled;
    }

    public void setAdsDisabled(boolean adsDisabled) {
        this.adsDisabled = adsDisabled;
    }

    public interface AdsStateListener {
        void onAdsStateChanged(boolean enabled);
    }

    public void removeListener(AdsStateListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * add event of Ads state listener
     *
     * @param listener
     */
    public void addListener(AdsStateListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Passes the given flag unchanged to each listener in the order they were added. A listener
     * that adds or removes listeners from inside its callback makes the for-each loop throw
     * ConcurrentModificationException.
     */
    public void notifyListeners(boolean noAds) {
        for (AdsStateListener lnr : this.listeners) {
            lnr.onAdsStateChanged(noAds);
        }
    }

    /**
     * Returns null when offline, so callers must check for null. The returned ad has already
     * started loading, and its outcome reaches the given listener.
     */
    public NativeAd createNativeAd(Context context, NativeAdListener listener) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            NativeAd nativeAd = new NativeAd(context, StaticLibrary.getFacebookNativeId());
            nativeAd.setAdListener(listener);
            nativeAd.loadAd();
            return nativeAd;
        }
        return null;

    }

    /**
     * Unlike createNativeAd, this also returns null when ads are disabled locally or remotely.
     */
    public NativeBannerAd createNativeBannerAd(Context context, NativeAdListener listener) {
        if (NetworkUtils.isNetworkAvailable(context) && !isAdsDisabled() && RemoteConfigManager.getInstance().isAdsEnabled()) {
            NativeBannerAd nativeBannerAd = new NativeBannerAd(context, StaticLibrary.getFacebookNativeBannerId());
            nativeBannerAd.setAdListener(listener);
            nativeBannerAd.loadAd();
            return nativeBannerAd;
        }
        return null;

    }


    /**
     * Empties the container before loading. The view is not added here; the listener gets both the
     * view and the container.
     */
    private void loadFacebookBanner(Context mCurrentContext, RelativeLayout banner) {
        banner.removeAllViews();
        AdView adView = new AdView(mCurrentContext, StaticLibrary.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new FacebookBannerAdListener(this,adView, banner));
        adView.loadAd();
    }

    /**
     * Empties the container and hands it to the listener with the new view, so only the listener
     * can show the loaded banner.
     */
    private void loadAdmobBanner(Context mCurrentContext, RelativeLayout banner) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mCurrentContext);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(StaticLibrary.getAdmobBannerId());
        banner.removeAllViews();
        adView.setAdListener(new BannerAdLoadListener(this, banner, adView));
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();
        adView.loadAd(adRequest);
    }

    /*
    * INTERSTITIAL
    * */
    private void showAdmobInterstitial(Context mCurrentContext, AdDismissListener adDismissListener) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.setAdListener(new InterstitialCloseListener(this, mCurrentContext, adDismissListener));
            try {
                admobInterstitial.show();
            } catch (Exception e) {
                e.printStackTrace();
                loadAdmobInterstitial(mCurrentContext);
                if (adDismissListener != null) {
                    adDismissListener.onDismissed();
                }
            }
        } else {
            loadAdmobInterstitial(mCurrentContext);
            if (adDismissListener != null) {
                adDismissListener.onDismissed();
            }
        }
    }

    /**
     * Same flow as the AdMob version, except that the caller is dismissed before the replacement
     * load starts.
     */
    private void showFacebookInterstitial(Context mCurrentContext, AdDismissListener adDismissListener) {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.setAdListener(new FacebookInterstitialDismissListener(this, adDismissListener, mCurrentContext));
            try {
                facebookInterstitial.show();
            } catch (Exception e) {
                e.printStackTrace();
                if (adDismissListener != null) {
                    adDismissListener.onDismissed();
                }
                loadFacebookInterstitial(mCurrentContext);
            }
        } else {
            if (adDismissListener != null) {
                adDismissListener.onDismissed();
            }
            loadFacebookInterstitial(mCurrentContext);
        }
    }

    /**
     * Each load method replaces these references, so a show call only ever sees the ad from the
     * latest load.
     */
    com.facebook.ads.InterstitialAd facebookInterstitial;
    InterstitialAd admobInterstitial;

    /**
     * No listener is set here. showFacebookInterstitial attaches one just before showing.
     */
    final void loadFacebookInterstitial(final Context mCurrentContext) {
        facebookInterstitial =
                new com.facebook.ads.InterstitialAd(mCurrentContext, StaticLibrary.getFacebookFullAdsId());
        facebookInterstitial.loadAd();
    }

    private void loadAdmobInterstitial(Context mCurrentContext) {
        try {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(mCurrentContext);
            admobInterstitial.setAdUnitId(StaticLibrary.getAdmobInterestitialId());
            AdRequest adRequest =
                    new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();
            admobInterstitial.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the interstitial listeners load the next AdMob interstitial through loadAdmobInterstitial.
     */
    static void reloadInterstitial(AdManager owner, Context context) {
        owner.loadAdmobInterstitial(context);
    }
    /*
    *  VIDEO REWARD
    * */

    final void preloadRewardedVideo(Context mCurrentContext) {
        RewardedVideoAd mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mCurrentContext);
        mRewardedVideoAd.setRewardedVideoAdListener(null);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();
        mRewardedVideoAd.loadAd(StaticLibrary.getAdmobRewardedId(), adRequest);
    }

    /**
     * Runs the checks in order: network, local flag, remote switch, time spacing. Every failing
     * check calls onDismissed. loadingVisible picks a fresh load with a timeout over reuse of a
     * preloaded ad.
     */
    public void showInterstitialAd(Context mCurrentContext, final boolean loadingVisible, final AdDismissListener adDismissListener) {
        if (NetworkUtils.isNetworkAvailable(mCurrentContext)) {
            if (!isAdsDisabled()) {
                if (!RemoteConfigManager.getInstance().isAdsEnabled()) {
                    //if ads turn off
                    if (adDismissListener != null) {
                        adDismissListener.onDismissed();
                    }
                    return;
                }
                // Example: a remote delay of 30 gives 30000 ms. A request 20000 ms after the last
                // one has delta 20000 < 30000, so it is dismissed without an ad.
                long fullAdTimeout = RemoteConfigManager.getInstance().getFullAdsDelaySeconds() * 1000L;
                long delta = System.currentTimeMillis() - lastFullAdTime;
                if (delta >= fullAdTimeout) {
                    // The time is recorded before the ad is shown, so an attempt that ends up
                    // showing nothing still starts a new spacing window.
                    lastFullAdTime = System.currentTimeMillis();
                    String adsType = RemoteConfigManager.getInstance().getAdsType();
                    try {
                        switch (adsType) {
                            case "fb": {
                                if (loadingVisible) {
                                    loadFacebookInterstitialWithTimeout(mCurrentContext, adDismissListener);
                                } else {
                                    showFacebookInterstitial(mCurrentContext, adDismissListener);
                                }

                                break;
                            }
                            case "admob": {
                                if (loadingVisible) {
                                    loadAdmobInterstitialWithTimeout(mCurrentContext, adDismissListener);
                                } else {
                                    showAdmobInterstitial(mCurrentContext, adDismissListener);
                                }

                                break;
                            }
                            default:
                                if (adDismissListener != null) {
                                    adDismissListener.onDismissed();
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (adDismissListener != null) {
                            adDismissListener.onDismissed();
                        }
                    }
                } else {
                    if (adDismissListener != null) {
                        adDismissListener.onDismissed();
                    }
                }
            } else {
                if (adDismissListener != null) {
                    adDismissListener.onDismissed();
                }
            }
        } else {
            if (adDismissListener != null) {
                adDismissListener.onDismissed();
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread. The 5000 ms timeout task is posted after loadAd starts. The
     * load listener gets the handler and the task along with the caller's dismiss listener.
     */
    private void loadFacebookInterstitialWithTimeout(final Context context, AdDismissListener adDismissListener) {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, StaticLibrary.getFacebookFullAdsId());
        final Handler handler = new Handler();
        FacebookInterstitialTimeoutTask facebookInterstitialTimeoutTask = new FacebookInterstitialTimeoutTask(this, adDismissListener);
        facebookInterstitial.setAdListener(new FacebookInterstitialLoadListener(this, handler, facebookInterstitialTimeoutTask, adDismissListener, context));
        facebookInterstitial.loadAd();
        handler.postDelayed(facebookInterstitialTimeoutTask, 5000);
    }

    /**
     * Mirrors the Facebook timeout flow. Because the ad replaces admobInterstitial, a later
     * showAdmobInterstitial sees this ad.
     */
    private void loadAdmobInterstitialWithTimeout(final Context mCurrentContext, AdDismissListener adDismissListener) {
        final Handler handler = new Handler();
        InterstitialTimeoutTask timeoutTask = new InterstitialTimeoutTask(this, adDismissListener);
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(mCurrentContext);
        admobInterstitial.setAdUnitId(StaticLibrary.getAdmobInterestitialId());
        admobInterstitial.setAdListener(new InterstitialLoadListener(this, handler, timeoutTask, mCurrentContext, adDismissListener));
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();
        admobInterstitial.loadAd(adRequest);
        handler.postDelayed(timeoutTask, 5000);

    }

    /**
     * Opens the loading dialog before the request. The one-element array is a mutable flag shared
     * by reference with the listener, so the listener can record that a reward was earned.
     */
    private void loadRewardedVideo(Context context, boolean loadingVisible, AdCompletionListener adCompletionListener) {
        LoadingDialog.show(context);

        final boolean[] rewarded = {false};
        final RewardedVideoAd adsReward = MobileAds.getRewardedVideoAdInstance(context);
        adsReward.setRewardedVideoAdListener(new RewardedVideoLoadListener(this, adsReward, adCompletionListener, context, rewarded, loadingVisible));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();
        adsReward.loadAd(StaticLibrary.getAdmobRewardedId(), adRequest);
    }

    private void emptyRewardHandler(Context mCurrentContext, AdCompletionListener adCompletionListener) {
    }

    /**
     * A ready ad is shown with a close listener. If there is none, or show throws, it falls back
     * to loadRewardedVideo, which opens a loading dialog and loads a new ad.
     */
    private void showRewardedVideo(Context mCurrentContext, boolean loadingVisible, AdCompletionListener adCompletionListener) {
        RewardedVideoAd adsReward = MobileAds.getRewardedVideoAdInstance(mCurrentContext);
        final boolean[] rewarded = {false};
        if (adsReward != null && adsReward.isLoaded()) {
            try {
                adsReward.setRewardedVideoAdListener(new RewardedVideoCloseListener(this, adCompletionListener, rewarded, mCurrentContext, loadingVisible));
                adsReward.show();
            } catch (Exception e) {
                e.printStackTrace();
                loadRewardedVideo(mCurrentContext, loadingVisible, adCompletionListener);
            }
        } else {
            loadRewardedVideo(mCurrentContext, loadingVisible, adCompletionListener);
        }

    }
}
