/*
 * Contract for placing ads into a host ViewGroup. It covers banner creation for single-size and
 * multi-size ad views, a carousel banner that reports back through listeners, and an interstitial
 * shown through a FragmentManager. Each create method receives the ad unit tag, the sizes and an
 * int array of custom targeting values. The init methods instead take an already built AdView or
 * AdManagerAdView.
 */
package com.talletia.iptvclient.android.idmnc.helpers.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.talletia.iptvclient.android.idmnc.adapters.carouselads.AdsClickListener;
import com.talletia.iptvclient.android.idmnc.adapters.carouselads.AdsEmptyListener;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

public interface AdsManager {
    void createBannerAdmob(Context context,
                           ViewGroup adsLayout,
                           String tagAdsBanner,
                           AdSize adSizes,
                           int[] customTargetingValues);

    void initBannerAdmob(AdView adView);

    /**
     * Takes an AdSize array rather than a single size. The session, target type, title and
     * classification may each be null, unlike in the other create methods.
     */
    void createBanner(Context context,
                      ViewGroup adsLayout,
                      String tagAdsBanner,
                      AdSize[] adSizes,
                      int[] customTargetingValues,
                      @Nullable AuthSession authSession,
                      @Nullable String targetType,
                      @Nullable String targetTitle,
                      @Nullable String classification);

    void initBanner(AdManagerAdView adView);

    void createBannerCarousel(Context context,
                              ViewGroup adsLayout,
                              String tagAdsBanner,
                              AdSize[] adSizes,
                              int[] customTargetingValues,
                              int index,
                              AdsEmptyListener adsEmptyListener,
                              AdsClickListener adsClickListener,
                              AuthSession authSession);


    /**
     * The result callback type is nested in AdsManagerImpl, so code using this interface also
     * depends on that class.
     */
    void showInterstitial(FragmentManager fragmentManager, String chId, AdsManagerImpl.OnAdsShowListener onAdsShowListener);
}
