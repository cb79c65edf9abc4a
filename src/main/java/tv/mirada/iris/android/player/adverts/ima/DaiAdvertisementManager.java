/*
 * Requests server-side inserted ad streams through the Google IMA SDK and tears them down again.
 * The caller sets adContainer, pendingAsset and pendingAssetType, then calls
 * requestAdvertisements. That call builds a display container and ads loader, sends the request
 * and arms a 5-second timeout on the main looper. onAdsManagerLoaded cancels the timeout and
 * either starts the stream manager or releases it when releasePending is set. onAdError, or the
 * timeout, tells the advertisement listener and then calls releaseInternal, which may start a
 * queued request when requestPending is set.
 */
package tv.mirada.iris.android.player.adverts.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.google.android.exoplayer2.util.Log;

import tv.mirada.iris.android.player.PlayerLogger;
import tv.mirada.iris.android.player.adverts.AdvertisementManager;
import tv.mirada.iris.android.player.adverts.FriendlyObstructionViewProvider;
import tv.mirada.iris.android.player.model.PlayerAsset;
import tv.mirada.iris.android.player.model.StreamingPlayerAsset;

public class DaiAdvertisementManager implements
        AdvertisementManager,
        AdEvent.AdEventListener,
        AdErrorEvent.AdErrorListener,
        AdsLoader.AdsLoadedListener
{

    public final Context context;
    public final ImaSdkFactory sdkFactory;
    public final FriendlyObstructionViewProvider obstructionViewProvider;
    public final VideoStreamPlayer videoStreamPlayer;
    /**
     * Must be set by the caller before requestAdvertisements, which wraps it in the display
     * container.
     */
    public ViewGroup adContainer;
    public AdsLoader adsLoader;
    public StreamDisplayContainer displayContainer;
    public StreamManager streamManager;
    public AdvertisementListener advertisementListener;
    /**
     * Set by the caller together with pendingAssetType; requestAdvertisements reads both and then
     * clears them, so each request consumes them once.
     */
    public StreamingPlayerAsset pendingAsset = null;
    public AssetType pendingAssetType = null;
    /**
     * When set, onAdsManagerLoaded releases the new stream manager instead of initializing it.
     */
    public boolean releasePending = false;
    /**
     * When set, releaseInternal starts a new request after teardown, which needs pendingAsset and
     * pendingAssetType set again.
     */
    public boolean requestPending = false;

    /**
     * Carries the 5-second response timeout on the main thread; the loaded, error and release
     * paths all clear it.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public DaiAdvertisementManager(
            Context context,
            VideoStreamPlayer videoStreamPlayer,
            FriendlyObstructionViewProvider obstructionViewProvider) {
        PlayerLogger.debug("DaiAdvertisementManager", "creating DaiAdvertisementManager ");

        this.context = context;
        this.videoStreamPlayer = videoStreamPlayer;
        this.sdkFactory = ImaSdkFactory.getInstance();
        this.obstructionViewProvider = obstructionViewProvider;
    }

    /**
     * Clears the timeout first so a queued timer cannot call onAdError after release, then frees
     * the stream manager, the ads loader with its listeners, and the display container with its
     * registered obstructions.
     */
    public final void releaseInternal() {
        timeoutHandler.removeCallbacksAndMessages(null);
        releasePending = false;

        PlayerLogger.debug("DaiAdvertisementManager", "releaseInternal");
        if (streamManager != null) {
            streamManager.destroy();
            streamManager = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader = null;
        }
        if (displayContainer != null) {
            displayContainer.unregisterAllFriendlyObstructions();
            displayContainer = null;
        }
        // Lets a caller queue a request behind a release; requestAdvertisements clears
        // requestPending before doing anything else.
        if (requestPending) {
            PlayerLogger.debug("DaiAdvertisementManager", "Release completed and request pending: calling requestAdvertisementsUrlInternal");
            requestAdvertisements();
        }
    }

    /**
     * Precondition: pendingAsset, pendingAssetType and adContainer must be set, since pendingAsset
     * is read in the log line at once. Each call builds a new display container and loader.
     */
    public final void requestAdvertisements() {
        requestPending = false;
        PlayerLogger.debug("DaiAdvertisementManager", "requestAdvertisementsUrlInternal ");
        PlayerLogger.debug("DaiAdvertisementManager", "\t>>Asset key: " + pendingAsset.getAdsAssetKey() + " ppid: " + pendingAsset.getToken() + " api key: <redacted>");

        displayContainer = ImaSdkFactory.createStreamDisplayContainer(adContainer, videoStreamPlayer);

        Log.d("DaiAdvertisementManager", "Registering " + obstructionViewProvider.getObstructionViews().size() + " friendly obstruction views");
        // Each overlay view is registered as NOT_VISIBLE; releaseInternal unregisters them all.
        for (View view : obstructionViewProvider.getObstructionViews()) {
            FriendlyObstruction friendlyObstruction = ImaSdkFactory.getInstance().createFriendlyObstruction(
                    view,
                    FriendlyObstructionPurpose.NOT_VISIBLE,
                    "This overlay does not impact viewability");
            displayContainer.registerFriendlyObstruction(friendlyObstruction);
        }

        ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
        settings.setPlayerType("google/exoplayer");

        // The asset token is passed as the publisher-provided ID.
        settings.setPpid(pendingAsset.getToken());
        adsLoader = sdkFactory.createAdsLoader(
                context,
                settings,
                displayContainer);

        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);

        // Only DASH packaging maps to DASH; every other packaging is requested as HLS.
        StreamRequest.StreamFormat format =
                pendingAsset.getPackaging() == PlayerAsset.Packaging.DASH
                        ? StreamRequest.StreamFormat.DASH
                        : StreamRequest.StreamFormat.HLS;

        StreamRequest request = null;

        // Only LIVE builds a request, from the asset's ads key and DAI API key; OTHER matches no
        // case and leaves request null, as VOD does.
        switch (pendingAssetType) {
            case VOD:
                // VOD assets get no stream request
                break;
            case LIVE:
                request = sdkFactory.createLiveStreamRequest(pendingAsset.getAdsAssetKey(), pendingAsset.getDaiApiKey());
                request.setFormat(format);
                break;
        }

        adsLoader.requestStream(request);

        pendingAsset = null;
        pendingAssetType = null;

        // Replaces any earlier timer; if neither the loaded nor the error callback arrives within
        // 5000 ms, onAdError(null) notifies the listener and releases.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerLogger.warn("DaiAdvertisementManager", "WARNING!! no response received, releasing resources");
                onAdError(null);
            }
        }, 5000);
    }

    /**
     * Called when IMA has the stream manager ready; cancelling the timer here means a response
     * that arrives after a long wait still counts.
     */
    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        Thread.currentThread();
        Looper.getMainLooper().getThread();

        PlayerLogger.debug("DaiAdvertisementManager", "onAdsManagerLoaded");
        timeoutHandler.removeCallbacksAndMessages(null);
        streamManager = adsManagerLoadedEvent.getStreamManager();

        // A release asked for while loading takes effect now, destroying the just-delivered stream
        // manager without calling init.
        if (releasePending) {
            releaseInternal();
        } else {
            // Both listeners are attached before init is called.
            streamManager.addAdErrorListener(this);
            streamManager.addAdEventListener(this);
            streamManager.init();
        }
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        Thread.currentThread();
        Looper.getMainLooper().getThread();

        AdEvent.AdEventType type = event.getType();
        switch (type) {
            // Every event type except AD_PROGRESS is logged.
            case AD_PROGRESS:
                break;
            default:
                PlayerLogger.debug("DaiAdvertisementManager", "onAdEvent: " + event.getType());
                break;
        }
    }

    /**
     * Also reached from the timeout with a null event, hence the null check when logging. The
     * listener is notified before releaseInternal runs, so it is called while the IMA objects
     * still exist.
     */
    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        Thread.currentThread();
        Looper.getMainLooper().getThread();
        timeoutHandler.removeCallbacksAndMessages(null);

        PlayerLogger.debug("DaiAdvertisementManager", "onAdError: " +
                (adErrorEvent != null ? adErrorEvent.getError().getMessage() : ""));

        if (advertisementListener != null) {
            advertisementListener.onAdvertisementError();
        }
        releaseInternal();
    }
}
