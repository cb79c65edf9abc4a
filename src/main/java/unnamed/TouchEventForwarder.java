/*
 * One-argument callable that passes each MotionEvent to the callback held in the filter's c field.
 * Both variants behave the same. When no callback is set, it calls c50.W1 with "onTouchEvent" and
 * then throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;

public final class TouchEventForwarder extends yo4 implements ie3 {
    public final int variant;
    public final gt6 filter;

    public TouchEventForwarder(gt6 filter, int variant) {
        super(1);
        this.variant = variant;
        this.filter = filter;
    }

    public final void forwardTouchEvent(MotionEvent motionEvent) {
        ie3 callback;
        switch (variant) {
            case 0:
                // A null event fails here before the callback is looked up.
                Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
                callback = this.filter.c;
                if (callback != null) {
                    callback.invoke(motionEvent);
                    return;
                }
                c50.W1("onTouchEvent");
                // If W1 returns, throw null raises a NullPointerException.
                throw null;
            default:
                break;
        }
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        callback = this.filter.c;
        if (callback != null) {
            callback.invoke(motionEvent);
            return;
        }
        c50.W1("onTouchEvent");
        throw null;
    }

    @Override
    public final Object invoke(Object obj1) {
        // The argument must be a MotionEvent, or the cast throws ClassCastException.
        MotionEvent motionEvent = (MotionEvent) obj1;
        forwardTouchEvent(motionEvent);
        fn9 unit = fn9.a;
        switch (variant) {
            case 0:
            case 1:
            default:
                return unit;
        }
    }
}
