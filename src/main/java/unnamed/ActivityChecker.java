/*
 * Throws NullPointerException when constructed with a null Activity, and keeps no reference to it.
 */
package unnamed;

import android.app.Activity;

public final class ActivityChecker {
    public ActivityChecker(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("Activity must not be null");
        }
    }
}
