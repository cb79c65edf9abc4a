/*
 * Wraps a view's WindowId as a key: holders are equal, and hash alike, exactly when their window
 * ids are equal.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public final class WindowIdHolder implements WindowKey {
    public final WindowId windowId;

    public WindowIdHolder(View view) {
        // Captured once at construction, so later window changes are not reflected.
        this.windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof WindowIdHolder && ((WindowIdHolder) other).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
