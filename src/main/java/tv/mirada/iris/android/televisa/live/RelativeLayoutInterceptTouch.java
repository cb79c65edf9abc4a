package tv.mirada.iris.android.televisa.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.PlayerStateListener;

/**
 * Layout that reads horizontal swipes and taps before its children get them, and passes them on to
 * touchListener.
 */
public class RelativeLayoutInterceptTouch extends RelativeLayout {

    public float downX;
    public PlayerStateListener touchListener;

    public RelativeLayoutInterceptTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so the matching up event can measure the horizontal
                // distance.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                // A horizontal move of more than 150px counts as a swipe
                if (Math.abs(upX - downX) > 150) {
                    // A negative distance means the finger moved left; for example down at 400 and
                    // up at 200 gives -200, which is a left swipe.
                    if (upX - downX < 0) {
                        if (touchListener != null) {
                            touchListener.onSwipeLeft();
                        }
                    } else {
                        if (touchListener != null) {
                            touchListener.onSwipeRight();
                        }
                    }
                    // After a swipe the event is not intercepted, so children still receive the up
                    // event.
                    return false;
                }
                // A short move is a tap, and it is intercepted only if the listener consumes it.
                return touchListener != null && touchListener.onTap(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return touchListener != null && touchListener.handleTouch(event);
    }

    public void setOnInterceptTouchEventListener(PlayerStateListener listener) {
        touchListener = listener;
    }
}
