/*
 * Gesture listener that consumes every down and fling, defers tap confirmation to its superclass
 * and declares three empty listener interfaces.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListenerSwipe extends GestureDetector.SimpleOnGestureListener {


    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return super.onSingleTapConfirmed(event);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }


    public interface OnTapListener {
    }

    public interface OnSwipeDownListener {
    }

    public interface OnSwipeUpListener {
    }
}
