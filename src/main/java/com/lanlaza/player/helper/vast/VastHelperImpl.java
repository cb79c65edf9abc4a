/*
 * Drives IMA SDK video ads around NexPlayer content, reaching the player and its controls through
 * a PlayerInteractor. onCreateVast must run first: it builds the SDK factory and an ads loader
 * bound to the given container, and when ads load it keeps the AdsManager and registers this
 * object for its events. requestAds asks for an ad tag and feeds the SDK content progress. Ad
 * events then pause or resume the content, show or hide the ad container and flip the play button.
 * Whichever of ALL_ADS_COMPLETED or onContentEnded arrives second calls stop.
 */
package com.lanlaza.player.helper.vast;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.lanlaza.player.PlayerInteractor;
import com.lanlaza.player.model.PlayerConfig;

public class VastHelperImpl
        implements VastHelper, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private Context mContext;
    //vast
    private ViewGroup mAdUiContainer; // Vast control view
    private AdsManager
            mAdsManager;      // AdsManager handles loading and playing a list of ads. mAdsManager is received in the ads loaded listener
    private AdsLoader
            mAdsLoader;       // For display ads, need AdsLoader to request an ad list to and receive the loaded list from the ad server
    private static final String TAG = "VAST";
    private PlayerInteractor interactor;
    /**
     * When false, content end stops playback without waiting for the ads to finish.
     */
    private boolean setAd = true;
    /**
     * Set once by ALL_ADS_COMPLETED and never cleared here; it blocks later requestAds calls and
     * is half of the stop condition.
     */
    private boolean mAllAdsCompleted = false;
    /**
     * Set once by onContentEnded; like mAllAdsCompleted it blocks further ad requests.
     */
    private boolean mContentCompleted = false;
    /**
     * True from CONTENT_PAUSE_REQUESTED until CONTENT_RESUME_REQUESTED or an ad error; while true
     * the progress provider reports the content time as not ready.
     */
    private boolean mIsAdDisplayed; // check ad status
    // Factory for the ads loader, ad display container and ads request objects
    private ImaSdkFactory mSdkFactory;
    private PlayerConfig playerConfig;

    /**
     * Creates no SDK objects; onCreateVast must be called before requestAds, which uses
     * mSdkFactory and mAdsLoader.
     */
    public VastHelperImpl(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void onCreateVast(
            final Context context, final PlayerInteractor interactor, ViewGroup adUiContainer) {
        mContext = context;
        mAdUiContainer = adUiContainer;
        this.interactor = interactor;

        // Get the ImaSDKFactory Instance.
        mSdkFactory = ImaSdkFactory.getInstance();

        // The served IMA SDK takes the ad display container when the loader is made, not per
        // request.
        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(mAdUiContainer);
        mAdsLoader = mSdkFactory.createAdsLoader(context, mSdkFactory.createImaSdkSettings(), adDisplayContainer);
        mAdsLoader.addAdErrorListener(this);
        // The AdsManager arrives here after a request loads. This object is registered for its
        // errors and events before init, so the LOADED event reaches onAdEvent, which then calls
        // start.
        mAdsLoader.addAdsLoadedListener(
                event -> {
                    mAdsManager = event.getAdsManager();
                    mAdsManager.addAdErrorListener(VastHelperImpl.this);
                    mAdsManager.addAdEventListener(VastHelperImpl.this);
                    mAdsManager.init();
                });
    }

    /**
     * Example: if ALL_ADS_COMPLETED already ran, playback stops here. If ads are still pending,
     * the content flag set first lets the ALL_ADS_COMPLETED case stop it later.
     */
    public void onContentEnded() {
        mContentCompleted = true;
        // Tell the SDK to save end-state analytics.
        if (mAdsLoader != null) {
            // mAdsLoader is null once all ads have completed, hence the check.
            mAdsLoader.contentComplete();
        }
        if (mAllAdsCompleted || (!setAd)) {
            interactor.getNexPlayer().stop();
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e(TAG, "Ad Error: " + adErrorEvent.getError().getMessage());

        // Start content
        mIsAdDisplayed = false;
        // An error from the loader or the manager hides the ad view and resumes content, so a
        // failed ad does not leave playback paused.
        mAdUiContainer.setVisibility(View.INVISIBLE);
        interactor.getNexPlayer().resume();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        AdEvent.AdEventType eventtype = adEvent.getType();
        Log.d(TAG, "AdEvent:\t" + adEvent.toString());

        switch (eventtype) {
            case LOADED:
                // Content is paused before the ad starts, and the container is raised above the
                // player view so the ad is drawn on top.
                interactor.getNexPlayer().pause();
                mAdUiContainer.setVisibility(View.VISIBLE);
                mAdUiContainer.bringToFront();
                mAdsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                mIsAdDisplayed = true;
                interactor.getNexPlayer().pause();
                interactor.isLiveContent();
                // Show play button
                interactor.setPlayButtonStatus(true);

                break;
            case CONTENT_RESUME_REQUESTED:
                // The container is always hidden, but content resumes only if this helper had
                // marked an ad as displayed, so a resume request without a prior pause does not
                // restart playback.
                mAdUiContainer.setVisibility(View.INVISIBLE);
                if (mIsAdDisplayed) {
                    mIsAdDisplayed = false;
                    interactor.getNexPlayer().resume();
                    interactor.isLiveContent();
                    // Hide play button
                    interactor.setPlayButtonStatus(false);
                }
                break;
            case ALL_ADS_COMPLETED:
                mAllAdsCompleted = true;
                // After this the loader is null. requestAds never reaches it because
                // mAllAdsCompleted now makes it return early, and onContentEnded checks for null.
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                    mAdsLoader = null;
                }

                // Stop playback once both the ads and the content have finished.
                if (mAllAdsCompleted && (mContentCompleted)) {
                    // mAllAdsCompleted was just set, so this runs only when onContentEnded came
                    // first.
                    interactor.getNexPlayer().stop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestAds(String adTagUrl) {
        // Once ads or content have finished, no new requests are made.
        if (mAllAdsCompleted || mContentCompleted) {
            return;
        }
        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        //set timeout for each tag xml
        request.setVastLoadTimeout(15000);
        // The SDK polls this provider for content time. It reports not ready while an ad shows,
        // before a video render exists, or when the media duration is 0 or negative, as for live
        // content. Otherwise it passes NexPlayer's current position and duration.
        request.setContentProgressProvider(() -> {
            if (mIsAdDisplayed || (interactor.getNexVideoRender() == null) ||
                    (interactor.getNexPlayer().getContentInfo().mMediaDuration <= 0)) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            return new VideoProgressUpdate(
                    interactor.getNexPlayer().getCurrentPosition(),
                    interactor.getNexPlayer().getContentInfo().mMediaDuration);
        });

        Log.d(TAG, "Request a vast" + request);
        // Needs onCreateVast to have set mAdsLoader; the loaded listener registered there receives
        // the result.
        mAdsLoader.requestAds(request);
    }

    @Override
    public boolean isAdsDisplayed() {
        return mIsAdDisplayed;
    }

}
