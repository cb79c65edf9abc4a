/*
 * Builds Ad Manager and AdMob ad views, places them in a caller's container through addToLayout,
 * and starts their loads. createBanner, createBannerCarousel and showInterstitial build their
 * requests through buildRequest, which tags each request with a user type from an AuthSession and
 * with any content keys given; createBannerAdmob sends a plain AdRequest. The AdListener is set
 * before loadAd in every method: banner containers show on load and hide once left empty, a
 * carousel slot reports its index to AdsEmptyListener, and an interstitial view is handed to
 * OnAdsShowListener when it loaded.
 */
package com.talletia.iptvclient.android.idmnc.helpers.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.talletia.iptvclient.android.idmnc.adapters.carouselads.AdsClickListener;
import com.talletia.iptvclient.android.idmnc.adapters.carouselads.AdsEmptyListener;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

/**
 * Puts Ad Manager / AdMob banners into the screens' ad containers and requests interstitials.
 * The int[] given with a banner holds its margins (left, top, right, bottom, in dp). A container
 * whose banner brings no ad is hidden again; a carousel slot reports its index as empty instead.
 */
public class AdsManagerImpl implements AdsManager {

    /** Told when an interstitial ad view has an ad to show, and when the ad was closed. */
    public interface OnAdsShowListener {
        void onAdsShow(AdManagerAdView adView);

        void onAdsClose();
    }

    /**
     * Used only by showInterstitial; the banner methods use the context they are given.
     */
    private final Context context;
    /**
     * Fallback for calls that bring no session; when both are null the request carries no
     * user_type key.
     */
    @Nullable
    private final AuthSession authSession;

    public AdsManagerImpl(Context context) {
        this(context, null);
    }

    public AdsManagerImpl(Context context, @Nullable AuthSession authSession) {
        this.context = context;
        this.authSession = authSession;
    }

    @Override
    public void createBannerAdmob(Context context, ViewGroup adsLayout, String tagAdsBanner,
                                  AdSize adSizes, int[] customTargetingValues) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(tagAdsBanner);
        adView.setAdSize(adSizes);
        // The view is added before it loads, so the container holds it while the request runs; the
        // container's visibility stays as the caller set it until onAdLoaded.
        addToLayout(context, adsLayout, adView, customTargetingValues);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adsLayout.removeView(adView);
                // Hidden only when no other child remains, so a container holding several banners
                // stays shown while any of them is still in it.
                if (adsLayout.getChildCount() == 0) adsLayout.setVisibility(View.GONE);
            }
        });
        // Runs after setAdListener, so the listener is in place for the load's result.
        initBannerAdmob(adView);
    }

    @Override
    public void initBannerAdmob(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void createBanner(Context context, ViewGroup adsLayout, String tagAdsBanner,
                             AdSize[] adSizes, int[] customTargetingValues,
                             @Nullable AuthSession authSession, @Nullable String targetType,
                             @Nullable String targetTitle, @Nullable String classification) {
        AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(tagAdsBanner);
        adView.setAdSizes(adSizes);
        addToLayout(context, adsLayout, adView, customTargetingValues);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adsLayout.removeView(adView);
                if (adsLayout.getChildCount() == 0) adsLayout.setVisibility(View.GONE);
            }
        });
        // A session passed to this call wins over the constructor's; targetType is sent under the
        // key content_id.
        adView.loadAd(buildRequest(authSession != null ? authSession : this.authSession,
                targetType, targetTitle, classification));
    }

    @Override
    public void initBanner(AdManagerAdView adView) {
        // Uses only the constructor's session and no content keys.
        adView.loadAd(buildRequest(authSession, null, null, null));
    }

    @Override
    public void createBannerCarousel(Context context, ViewGroup adsLayout, String tagAdsBanner,
                                     AdSize[] adSizes, int[] customTargetingValues, int index,
                                     AdsEmptyListener adsEmptyListener,
                                     AdsClickListener adsClickListener, AuthSession authSession) {
        // Emptied first, so the slot holds only the ad view made here even when called again for
        // the same container.
        adsLayout.removeAllViews();
        AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(tagAdsBanner);
        adView.setAdSizes(adSizes);
        addToLayout(context, adsLayout, adView, customTargetingValues);
        // No onAdLoaded here, so the slot's visibility is left to the caller; a failed load
        // removes the view and reports the slot's index instead of hiding the container.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adsLayout.removeView(adView);
                if (adsEmptyListener != null) adsEmptyListener.onAdsEmptyListener(index);
            }

            @Override
            public void onAdClicked() {
                // The ad unit id identifies which carousel ad was clicked.
                if (adsClickListener != null) adsClickListener.onAdsClickListener(tagAdsBanner);
            }
        });
        adView.loadAd(buildRequest(authSession != null ? authSession : this.authSession,
                null, null, null));
    }

    @Override
    public void showInterstitial(FragmentManager fragmentManager, String chId,
                                 OnAdsShowListener onAdsShowListener) {
        // Built with the constructor's context and not added to any layout here; OnAdsShowListener
        // receives the loaded view to place it.
        AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(chId);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // No view is handed over once the FragmentManager has saved its state, the point
                // after which committing fragment transactions throws IllegalStateException; such
                // a loaded ad is left unshown.
                if (!fragmentManager.isStateSaved() && onAdsShowListener != null) {
                    onAdsShowListener.onAdsShow(adView);
                }
            }

            @Override
            public void onAdClosed() {
                if (onAdsShowListener != null) onAdsShowListener.onAdsClose();
            }
        });
        adView.loadAd(buildRequest(authSession, null, null, null));
    }

    private AdManagerAdRequest buildRequest(@Nullable AuthSession session, @Nullable String targetType,
                                            @Nullable String targetTitle,
                                            @Nullable String classification) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (session != null) {
            // Logged-in users are tagged with their user type turned into a string (a type of 2 is
            // sent as "2"); any other session is tagged "visitor".
            builder.addCustomTargeting("user_type", session.isLoggedIn()
                    ? String.valueOf(session.getUserType()) : "visitor");
        }
        // Each key is added only when its value is non-null, so missing values leave the key off
        // the request.
        if (targetType != null) builder.addCustomTargeting("content_id", targetType);
        if (targetTitle != null) builder.addCustomTargeting("title", targetTitle);
        if (classification != null) builder.addCustomTargeting("classification", classification);
        return builder.build();
    }

    private static void addToLayout(Context context, ViewGroup adsLayout, View adView, int[] margins) {
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Null or fewer than four values leave the margins at zero, and entries past the fourth
        // are ignored; {8, 0, 8, 16} at density 2.0 gives 16, 0, 16 and 32 px.
        if (margins != null && margins.length >= 4) {
            params.setMargins(dp(context, margins[0]), dp(context, margins[1]),
                    dp(context, margins[2]), dp(context, margins[3]));
        }
        adsLayout.addView(adView, params);
    }

    private static int dp(Context context, int value) {
        // The pixel value is truncated, not rounded: 5 dp at density 1.5 is 7.5 and gives 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
