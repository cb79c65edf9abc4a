package unnamed;

import android.app.Activity;

/**
 * The Cast state of the main activity, shared with the screens through
 * ApplicationActivity.castHelper: the activity, the host that sets up the route buttons, and the
 * check of whether the activity is resumed.
 */
public final class CastHelper {
    public final Activity activity;
    public final CastHost host;
    public final ResumedChecker resumedChecker;

    public CastHelper(Activity activity, CastHost host, ResumedChecker resumedChecker) {
        this.activity = activity;
        this.host = host;
        this.resumedChecker = resumedChecker;
    }
}
