package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import tv.mirada.iris.android.androidcomponents.grid.TimeAxisPhoneView;

/**
 * Gestures on the phone guide's time axis (kind 0): a drag moves the axis and the time
 * it shows.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final TimeAxisPhoneView view;

    public GestureListener(TimeAxisPhoneView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        view.scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.scrollBy((int) distanceX, 0);
        TimeAxisPhoneView.syncDisplayedTimeWithScroll(view);
        view.invalidate();
        return true;
    }
}
