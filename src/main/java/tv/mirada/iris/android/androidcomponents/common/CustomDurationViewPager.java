/*
 * ViewPager carrying a Scroller subclass that forces every scroll to a duration of zero, whatever
 * duration is requested, so any scroll it drives finishes at once.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

public class CustomDurationViewPager extends ViewPager {
    protected CustomDurationViewPager() {
        super(null);
    }

    public class CustomDurationScroller extends Scroller {
        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is ignored.
            super.startScroll(startX, startY, dx, dy, 0);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, 0);
        }

        protected CustomDurationScroller() {
            super(null);
        }
    }
}
