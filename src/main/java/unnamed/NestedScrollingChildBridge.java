/*
 * Declares nested-scroll callbacks that each carry the target view and an input type, for
 * starting, accepting, pre-scrolling, scrolling and stopping a nested scroll.
 */
package unnamed;

import android.view.View;

public interface NestedScrollingChildBridge {
    void stopNestedScroll(int type, View target);

    void dispatchNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                              int dyUnconsumed, int type);

    boolean onStartNestedScroll(View child, View target, int axis, int type);

    void onNestedScrollAccepted(View child, View target, int axis, int type);

    /**
     * consumed is an output array; the implementation fills in how much of dx and dy it used.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
