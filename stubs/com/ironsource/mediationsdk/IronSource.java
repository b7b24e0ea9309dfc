// Stand-in for the ad SDK, which cannot be had here: it shows no real ads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Ads load only for the units given to init. The listener set last gets the interstitial's
 * callbacks; a loaded interstitial is used up by showing it.
 */
public class IronSource {

    public enum AD_UNIT { BANNER, INTERSTITIAL }

    private static final EnumSet<AD_UNIT> initialized = EnumSet.noneOf(AD_UNIT.class);
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean interstitialReady;

    /**
     * Only records the units and ignores the app key, unlike the real SDK, which starts with it.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized.addAll(Arrays.asList(adUnits));
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (initialized.contains(AD_UNIT.BANNER)) {
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setMinimumHeight((int) (50 * banner.getResources().getDisplayMetrics().density));
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * The real SDK loads over the network and answers later; this stub answers at once.
     */
    public static void loadInterstitial() {
        interstitialReady = initialized.contains(AD_UNIT.INTERSTITIAL);
        if (interstitialReady) {
            interstitialListener.onAdReady(new AdInfo());
        } else {
            interstitialListener.onAdLoadFailed(new IronSourceError());
        }
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onAdShowFailed(new IronSourceError(), new AdInfo());
            return;
        }
        // No ad shows: where the real SDK waits for the user to close it, this stub closes it at
        // once.
        interstitialReady = false;
        AdInfo adInfo = new AdInfo();
        interstitialListener.onAdOpened(adInfo);
        interstitialListener.onAdShowSucceeded(adInfo);
        interstitialListener.onAdClosed(adInfo);
    }
}
