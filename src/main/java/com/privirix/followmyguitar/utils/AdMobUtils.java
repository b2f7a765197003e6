/*
 * Builds Google Mobile Ads objects. The two banner builders replace a container's contents with a
 * newly loaded AdView and differ only in ad size. One interstitial is created lazily, kept in a
 * static field and reloaded each time it closes. The rewarded-video builder attaches the caller's
 * listener and starts a load on every call.
 */
package com.privirix.followmyguitar.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobUtils {

    /**
     * Null until the first BuildIntersticialRewards call; from then on every call returns this
     * same instance.
     */
    public static InterstitialAd AdMobFullScreen;

    public static void BuildBannerSmall(Activity context, int idContainer, String idAdd) {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Create an ad.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(idAdd);
        adView.loadAd(adRequest);

        // findViewById returns null when idContainer is not in the Activity's layout, and the next
        // line would then throw.
        ViewGroup viewGroup = context.findViewById(idContainer);
        // Clearing first leaves a single banner in the container when a builder runs again for the
        // same container.
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
    }

    public static void BuildBannerLarge(Activity context, int idContainer, String idAdd) {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Create an ad.
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(idAdd);
        adView.loadAd(adRequest);

        ViewGroup viewGroup = context.findViewById(idContainer);
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
    }


    public static void BuildCustomBanner(){

    }

    /**
     * Creates the shared interstitial ad on first use and starts loading it.
     *
     * @param context
     *      Activity that owns the ad
     * @param idAd
     *      The ad unit id
     * @return the shared interstitial ad
     */
    public static InterstitialAd BuildIntersticialRewards(Activity context, String idAd) {
        // Only the first call's Activity and ad unit id are used; later arguments are ignored once
        // the ad exists.
        if(AdMobFullScreen == null){
            // Interstitial.
            AdMobFullScreen = new InterstitialAd(context);
            AdMobFullScreen.setAdUnitId(idAd);

            AdListener listener = new AdListener() {
                @Override
                public void onAdClosed() {
                    // Preload the next ad once this one is dismissed.
                    AdMobFullScreen.loadAd(new AdRequest.Builder().build());
                }
            };

            AdMobFullScreen.setAdListener(listener);
            // Loading starts at once so the ad may be ready by the time the caller wants to show
            // it.
            AdMobFullScreen.loadAd(new AdRequest.Builder().build());
        }

        return AdMobFullScreen;
    }

    public static RewardedVideoAd BuildVideoRewards(Activity context, RewardedVideoAdListener listener, String idAdd) {
        RewardedVideoAd mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // The listener is set before loadAd so that the load callbacks reach it.
        mRewardedVideoAd.setRewardedVideoAdListener(listener);

        AdRequest adRequest = new AdRequest.Builder().build();
        mRewardedVideoAd.loadAd(idAdd, adRequest);

        return mRewardedVideoAd;
    }
}
