/*
 * Derives layout measurements from the activity's default display, subtracting the status-bar and
 * action-bar heights, and returns them in a mutable ScreenDimensions. Example: a 1080x1920 display
 * with a 63 px status bar and a 147 px action bar gives height 1710, horizontalMargin 54 and
 * contentWidth 972. It also gives topOffset 318, bottomOffset 85, contentHeight 1307 and
 * verticalPadding 171.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;

import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Dimension calculation helper
 */
@Deprecated
public class DimensionsHelper {

    /**
     * Plain holder filled once by calculateScreenDimensions. width and displayWidth hold the same
     * value, height excludes both bars, and insetTop is the status-bar height.
     */
    @Deprecated
    public static class ScreenDimensions {
        public int width;
        public int height;
        public int displayWidth;
        public int horizontalMargin;
        public int contentWidth;
        public int contentHeight;
        public int topOffset;
        public int bottomOffset;
        public int verticalPadding;
        public int actionBarHeight;
        public int insetTop;
    }

    public static ScreenDimensions calculateScreenDimensions(FragmentActivity activity) {
        // get screen dimensions
        Display display = activity.getWindowManager().getDefaultDisplay();

        Point dimens = new Point();
        display.getSize(dimens);
        int displayWidth = dimens.x;
        int displayHeight = dimens.y;

        // Get status bar height
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension lookup returns 0 when the resource is not found, so the app's own
        // status bar dimension is used instead.
        if (resourceId == 0) {
            resourceId = R.dimen.statusbar_height;
        }
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // Get action bar height
        int actionBarHeight;
        TypedValue tv = new TypedValue();

        // A theme without actionBarSize leaves the action bar height at 0, so only the status bar
        // is subtracted.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }

        int displayHeightWithoutStatusbar = displayHeight - (statusBarHeight + actionBarHeight);

        // Populate values
        ScreenDimensions dimensions = new ScreenDimensions();
        dimensions.width = displayWidth;
        dimensions.displayWidth = displayWidth;
        dimensions.height = displayHeightWithoutStatusbar;
        dimensions.horizontalMargin = (int) (displayWidth * 0.05);
        dimensions.contentWidth = displayWidth - dimensions.horizontalMargin - dimensions.horizontalMargin;
        // The action bar height is added on top of the 10 percent offset, and contentHeight then
        // subtracts this whole offset.
        dimensions.topOffset = (int) (displayHeightWithoutStatusbar * 0.1) + actionBarHeight;
        dimensions.bottomOffset = (int) (displayHeightWithoutStatusbar * 0.05);
        dimensions.contentHeight = displayHeightWithoutStatusbar - dimensions.topOffset - dimensions.bottomOffset;
        dimensions.verticalPadding = (int) (displayHeightWithoutStatusbar * 0.1);
        dimensions.actionBarHeight = actionBarHeight;
        dimensions.insetTop = statusBarHeight;
        return dimensions;

    }
}
