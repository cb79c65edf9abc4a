/*
 * Decides per gesture whether the refresh layout may take the touch stream. A finger that travels
 * sideways by more than the touch slop is left to the child for the rest of the gesture; otherwise
 * the superclass's own interception applies.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout that leaves mostly sideways drags to its children (horizontal lists and
 * pagers inside the page), and starts a refresh only on a vertical pull.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    /**
     * Stays true until the next ACTION_DOWN, so a gesture that once turned sideways is never
     * intercepted, even if the finger comes back.
     */
    private boolean declined;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - startX);
                // Only horizontal travel counts: with a 24 px slop, a down at x=100 and a move to
                // x=130 gives dx 30 and declines the gesture.
                if (declined || dx > touchSlop) {
                    declined = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
