/*
 * Lays out a vertical, non-reversed linear list whose horizontal and vertical scroll checks both
 * require the scrollEnabled flag and the base class's answer.
 */
package tv.mirada.iris.android.androidcomponents.common;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollEnableLinearLayoutManager extends LinearLayoutManager {
    /**
     * Fixed at true here, so both checks return the base result.
     */
    public final boolean scrollEnabled = true;

    public ScrollEnableLinearLayoutManager() {
        // 1 selects vertical orientation; LinearLayoutManager does not use the context.
        super(null, 1, false);
    }


    @Override
    public final boolean canScrollHorizontally() {
        return (this.scrollEnabled && super.canScrollHorizontally());
    }


    @Override
    public final boolean canScrollVertically() {
        return (this.scrollEnabled && super.canScrollVertically());
    }
}
