/*
 * A Runnable that does one of two jobs, picked by which constructor built it. Kind 0 updates the
 * shared activity session in LifecycleSessionTracker.currentSession at the given time. Kind 1
 * passes its output and time to a static event method on the video renderer dispatcher. first and
 * second hold objects of different types depending on the kind, and run casts them back.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

// Kind 0 updates the activity session; kind 1 forwards a render event to the dispatcher.
public final class SessionTrackingTask implements Runnable {
    /**
     * The Context constructor sets kind 0 and the dispatcher constructor sets kind 1. run treats
     * every value other than 0 as kind 1.
     */
    public final int kind;
    public final long time;
    public final Object first;
    public final Object second;

    public SessionTrackingTask(Context appContext, String activityName, long time) {
        kind = 0;
        this.time = time;
        this.first = activityName;
        this.second = appContext;
    }

    public SessionTrackingTask(VideoRendererEventListener.EventDispatcher dispatcher, Object output, long time) {
        kind = 1;
        this.first = dispatcher;
        this.second = output;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    long now = this.time;
                    String activityName = (String) this.first;
                    Context appContext = (Context) this.second;
                    Intrinsics.checkNotNullParameter(activityName, "$activityName");
                    SessionRecord session = LifecycleSessionTracker.currentSession;
                    Long lastEventTime;
                    if (session == null) {
                        lastEventTime = null;
                    } else {
                        lastEventTime = session.lastEventTime;
                    }
                    // Without a current session, a new session starts at now and an activation is
                    // logged.
                    if (LifecycleSessionTracker.currentSession == null) {
                        LifecycleSessionTracker.currentSession = new SessionRecord(now, null);
                        String appId = LifecycleSessionTracker.appId;
                        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
                        SessionEventLogger.logActivation(activityName, appId, appContext);
                    } else if (lastEventTime != null) {
                        long suspendedMillis = now - lastEventTime;
                        AppSettings settings = AppSettingsCache.getSettings(SdkConfig.getApplicationId());
                        // The timeout is sessionTimeoutSeconds from the app settings, or 60 when
                        // there are none, converted to milliseconds. For example, a last event at
                        // 10000 and now at 75000 give a gap of 65000, which exceeds 60000.
                        if (suspendedMillis > (settings == null ? 60 : settings.sessionTimeoutSeconds) * 1000) {
                            // Deactivation is logged with the old session before the new one
                            // replaces it. Reversing this order would log the new session as
                            // ended.
                            SessionEventLogger.logDeactivation(activityName, LifecycleSessionTracker.currentSession,
                                    LifecycleSessionTracker.appId);
                            String appId = LifecycleSessionTracker.appId;
                            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
                            SessionEventLogger.logActivation(activityName, appId, appContext);
                            LifecycleSessionTracker.currentSession = new SessionRecord(now, null);
                        } else if (suspendedMillis > 1000L) {
                            SessionRecord current = LifecycleSessionTracker.currentSession;
                            if (current != null) {
                                current.interruptionCount++;
                            }
                        }
                    }
                    // On every path the surviving session gets now as its last event time and is
                    // then persisted. The next run measures its gap from this time.
                    SessionRecord current = LifecycleSessionTracker.currentSession;
                    if (current != null) {
                        current.lastEventTime = now;
                    }
                    SessionRecord latest = LifecycleSessionTracker.currentSession;
                    if (latest != null) {
                        latest.persist();
                    }
                    return;
                }
            default:
                // Kind 1 casts first to the dispatcher and passes second and time through
                // unchanged.
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) this.first,
                        this.second, this.time);
                return;
        }
    }
}
