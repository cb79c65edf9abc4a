/*
 * Horizontal scroll view that keeps arrowState at 1 or 2, reports moves between those states to a
 * listener, snaps to the start or end when a touch is released, and can refuse touch scrolling.
 * Callers supply the content width through setSizeLayout. The scroll range is that width minus the
 * view's own width, not a value taken from child measurement.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    public int arrowState;
    public float layoutWidth;
    public CustomHorizontalScrollInterface scrollInterface;
    public boolean scrollingEnabled;

    public interface CustomHorizontalScrollInterface {
        void onLeftArrowHidden();

        void onLeftArrowShown();

        void onSnapToEnd();

        void onSnapToStart();

        void onTouchEnded();

        void onTouchStarted();
    }

    protected CustomHorizontalScrollView() {
        super(null);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Example: a layoutWidth of 1000 and a view width of 400 give a range of 600.
        float scrollRange = this.layoutWidth - ((float) getWidth());
        if (this.scrollInterface != null) {
            int move = l - oldl;
            // Scrolling right in state 1 before the end switches to 2 and reports the arrow shown.
            // Scrolling left in state 2 after the start switches to 1 and reports it hidden.
            if (move > 0 && this.arrowState == 1 && ((float) l) < scrollRange) {
                this.arrowState = 2;
                this.scrollInterface.onLeftArrowShown();
            } else if (move < 0 && this.arrowState == 2 && l > 0) {
                this.arrowState = 1;
                this.scrollInterface.onLeftArrowHidden();
            } else {
                // Without such a move, reaching offset 0 in state 1 switches to 2, and reaching
                // the range end in state 2 switches to 1.
                if (l == 0 && this.arrowState == 1) {
                    this.arrowState = 2;
                    this.scrollInterface.onLeftArrowShown();
                } else if (((float) l) >= this.layoutWidth - ((float) getWidth()) && this.arrowState == 2) {
                    this.arrowState = 1;
                    this.scrollInterface.onLeftArrowHidden();
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setArrowState(int arrowState) {
        this.arrowState = arrowState;
    }

    public void setCustomHorizontalScrollInterface(CustomHorizontalScrollInterface customScrollInterface) {
        this.scrollInterface = customScrollInterface;
        // The argument must not be null, since onSnapToEnd is called on it at once.
        this.scrollInterface.onSnapToEnd();
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public void setSizeLayout(float width) {
        this.layoutWidth = width;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, the view never intercepts touches, so they go to its
        // children.
        if (!this.scrollingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // The touch starts on ACTION_DOWN and ends on ACTION_UP or ACTION_CANCEL.
        if (this.scrollInterface != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                this.scrollInterface.onTouchStarted();
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                this.scrollInterface.onTouchEnded();
            }
        }
        // Cases 0 and 1 are ACTION_DOWN and ACTION_UP. A down starts scrolling only while
        // scrolling is enabled.
        switch (ev.getAction()) {
            case 0:
                return this.scrollingEnabled && super.onTouchEvent(ev);
            case 1:
                float scrollWidth = this.layoutWidth - ((float) getWidth());
                // On release, an offset past a quarter of the range snaps to the end, and with a
                // non-negative range every other offset snaps to the start. With a range of 600,
                // scrollX 200 goes to 600 and scrollX 100 goes to 0.
                if (((float) getScrollX()) > scrollWidth / 4.0f) {
                    // Posting runs the smooth scroll after super.onTouchEvent below has handled
                    // the release, while the snap callbacks fire at once.
                    post(new Runnable() {
                        public void run() {
                            CustomHorizontalScrollView.this.smoothScrollTo((int) (CustomHorizontalScrollView.this.layoutWidth - ((float) CustomHorizontalScrollView.this.getWidth())), 0);
                        }
                    });
                    this.scrollInterface.onSnapToEnd();
                    this.scrollInterface.onLeftArrowHidden();
                } else if (((float) getScrollX()) <= scrollWidth / 2.0f) {
                    post(new Runnable() {
                        public void run() {
                            CustomHorizontalScrollView.this.smoothScrollTo(0, 0);
                        }
                    });
                    this.scrollInterface.onSnapToStart();
                    this.scrollInterface.onLeftArrowShown();
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
