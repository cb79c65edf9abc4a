/*
 * Handles the ads-loaded callback for an AdBreakSession: it clears the session's previous state,
 * stores the newly loaded ads manager on the session, attaches the session's error and event
 * listeners, then initialises the manager with preloading enabled.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

public final class AdsLoadedHandler implements AdsLoader.AdsLoadedListener {
    public final AdBreakSession session;

    public AdsLoadedHandler(AdBreakSession adBreakSession) {
        this.session = adBreakSession;
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        AdBreakSession session = this.session;
        Intrinsics.checkNotNullParameter(session, "this$0");
        // reset runs before the new manager is assigned, so it cannot clear the manager being
        // stored here.
        session.reset();
        session.adsManager = adsManagerLoadedEvent.getAdsManager();
        AdsManager adsManager = session.adsManager;
        // Each checkNotNull throws NullPointerException if the event carried no ads manager.
        Intrinsics.checkNotNull(adsManager);
        adsManager.addAdErrorListener(session.errorListener);
        AdsManager adsManager2 = session.adsManager;
        Intrinsics.checkNotNull(adsManager2);
        adsManager2.addAdEventListener(session.eventListener);
        AdsRenderingSettings settings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        settings.setEnablePreloading(true);
        AdsManager adsManager3 = session.adsManager;
        Intrinsics.checkNotNull(adsManager3);
        // init comes last so both listeners are already attached when the manager starts.
        adsManager3.init(settings);
    }
}
