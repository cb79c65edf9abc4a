/*
 * Dismisses a SelectorView's popup when a touch begins outside the anchor's left, right, top and
 * bottom bounds. The listener never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import tv.mirada.iris.android.androidcomponents.common.SelectorView;

public final class OutsideTouchDismissListener implements View.OnTouchListener {
    public final SelectorView selector;

    /**
     * The anchor is held as a plain View, because only its edges are read.
     */
    public final View anchor;

    public OutsideTouchDismissListener(SelectorView selector, ListView anchor) {
        this.selector = selector;
        this.anchor = anchor;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the start of a gesture can dismiss the popup.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A point exactly on an edge counts as inside, since only strictly smaller or larger
            // coordinates dismiss the popup.
            if (event.getX() < anchor.getLeft() || event.getX() > anchor.getRight() || event.getY() < anchor.getTop() || event.getY() > anchor.getBottom()) {
                if (selector.popup.isShowing()) {
                    selector.popup.dismiss();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
