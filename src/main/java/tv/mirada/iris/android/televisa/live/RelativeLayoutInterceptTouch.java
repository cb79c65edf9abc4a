/*
 * Layout that sees touches before its children, turns wide horizontal drags into channel swipes
 * and hands other taps to a listener.
 */
package tv.mirada.iris.android.televisa.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutInterceptTouch extends RelativeLayout {

    /**
     * Told of the swipes between channels and of the touches the layout reads before its children.
     */
    public interface OnInterceptTouchEventListener {
        void onSwipeToNextChannel();

        void onSwipeToPreviousChannel();

        boolean onInterceptTouch(MotionEvent event);

        boolean onTouchHandled(MotionEvent event);
    }

    public float downX;
    public OnInterceptTouchEventListener touchListener;

    public RelativeLayoutInterceptTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept in a field so that the matching ACTION_UP can measure
                // the horizontal distance.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                // A horizontal move of more than 150px counts as a swipe
                if (Math.abs(upX - downX) > 150) {
                    // Moving left means next channel: down at 400 and up at 200 give -200, whose
                    // size is beyond 150, so onSwipeToNextChannel runs.
                    if (upX - downX < 0) {
                        if (touchListener != null) {
                            touchListener.onSwipeToNextChannel();
                        }
                    } else {
                        if (touchListener != null) {
                            touchListener.onSwipeToPreviousChannel();
                        }
                    }
                    // Returning false leaves the gesture with the children.
                    return false;
                }
                // A short move asks the listener whether to intercept; without a listener the
                // layout does not intercept.
                return touchListener != null && touchListener.onInterceptTouch(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the layout itself are consumed only if the listener says so.
        return touchListener != null && touchListener.onTouchHandled(event);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        touchListener = listener;
    }
}
