package unnamed;

import android.app.Activity;

import tv.mirada.iris.android.MiradaLifecycle;

/**
 * The Cast state of the main activity, shared with the screens through
 * ApplicationActivity.castHelper: the activity, the host that sets up the route buttons, and the
 * check of whether the activity is resumed.
 */
public final class CastHelper {
    public final Activity activity;
    public final CastHost host;
    public final MiradaLifecycle resumedChecker;
    /** Sent to the receiver in the cast custom data; off unless set. */
    public boolean debugStreaming;

    public CastHelper(Activity activity, CastHost host, MiradaLifecycle resumedChecker) {
        this.activity = activity;
        this.host = host;
        this.resumedChecker = resumedChecker;
    }
}
