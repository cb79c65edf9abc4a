package unnamed;

import android.view.MotionEvent;
import android.view.View;

import tv.mirada.iris.android.androidcomponents.grid.TimeAxisPhoneView;

/**
 * Touches on the phone guide's time axis (kind 0) go to its gesture detector; when the finger
 * lifts, the time the axis shows is handed to its listener.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final TimeAxisPhoneView view;

    public TouchListener(TimeAxisPhoneView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = view.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && view.timeChangedListener != null) {
            view.timeChangedListener.onTimeChanged(view.getDisplayedDate().getTime());
        }
        return handled;
    }
}
