package tv.mirada.iris.android.androidcomponents.common;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView wrapper whose scrolling can be enabled and disabled
 */
public class SwipeableListView extends RecyclerView {

    /** Scroll Listener
     * Attribute value is false by default
     */
    public boolean scrollEnabled;

    /**
     * List Listener
     */
    public OnSwipeableListListener swipeableListListener;

    /**
     * Only for subclasses; passes a null context and attribute set to RecyclerView.
     */
    protected SwipeableListView() {
        super(null, null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is gated; later events in a gesture still reach RecyclerView, so a
        // gesture begun while enabled keeps scrolling if scrolling is turned off mid-gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down events are ignored while scrolling is disabled
                return scrollEnabled && super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener is notified on every intercept call, even when scrolling is disabled and
        // the event is not intercepted.
        if (swipeableListListener != null){
            swipeableListListener.onInterceptTouch();
        }
        // While disabled, child views always get the touch stream because the list never
        // intercepts it.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * @param swipeableListListener     List Listener
     */
    public void setOnSwipeableListListener(OnSwipeableListListener swipeableListListener) {
        this.swipeableListListener = swipeableListListener;
    }

    /**
     *
     * @param scrollEnabled    Enable/disable swipe list listener
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * List Listener Interface
     */
    public interface OnSwipeableListListener {

        /**
         * Called every time the list intercepts a touch event
         */
        void onInterceptTouch();
    }
}
