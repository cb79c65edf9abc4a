/*
 * Static helper that reports whether a View has a click listener attached, via
 * View.hasOnClickListeners.
 */
package unnamed;

import android.view.View;

public abstract class ViewClickUtils {
    public static boolean hasClickListeners(View view) {
        return view.hasOnClickListeners();
    }
}
