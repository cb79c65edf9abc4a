package tv.mirada.iris.android.androidcomponents.common;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager whose scrolling in both overridden directions is gated by
 * scrollEnabled.
 */
public class ScrollEnableLinearLayoutManager extends LinearLayoutManager {
    public final boolean scrollEnabled = true;

    public ScrollEnableLinearLayoutManager() {
        // 1 selects vertical orientation.
        super(1);
    }


    @Override
    public final boolean d() {
        return (this.scrollEnabled && super.d());
    }


    @Override
    public final boolean e() {
        return (this.scrollEnabled && super.e());
    }
}
