/*
 * Moves the buy-packet button inside a HeaderViewPacket as an AppBarLayout in the same
 * CoordinatorLayout scrolls. The coordinator uses layoutDependsOn to pair the header with the app
 * bar. It then calls onDependentViewChanged on each app bar move. That method loads margin
 * dimensions once through initProperties and turns the app bar's collapse fraction into a button
 * position. The vertical position is interpolated smoothly, while the horizontal position snaps
 * from centered to right-aligned near full collapse.
 */
package com.talletia.iptvclient.android.idmnc.custom.custombehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.HeaderViewPacket;

public class HeaderViewPacketBehavior extends CoordinatorLayout.Behavior<HeaderViewPacket> {

    private AppCompatButton mAppCompatButtonBuyPacket;
    /**
     * The pixel dimensions are cached after the first load, and 0 marks one as not yet read, so a
     * dimension whose resource is 0 is read again on every call.
     */
    private float mMarginRight = 0;
    private float mStartMarginBottom = 0;
    private float mMarginTop = 0;
    private float mHeaderButtonPacketLongMinWidth = 0;
    private float mHeaderButtonPacketShortMinWidth = 0;
    private boolean mViewIsVisible = false;
    private Context mContext;

    public HeaderViewPacketBehavior(Context context) {
        mContext = context;
    }

    public HeaderViewPacketBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HeaderViewPacketBehavior(Context context, AttributeSet attrs, Context mContext) {
        super(context, attrs);
        this.mContext = mContext;
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display; returns 0 when the theme does not define it.
     */
    public static int getToolbarHeight(Context context) {
        final TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, HeaderViewPacket child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, HeaderViewPacket child, View dependency) {
        bindView(child);
        initProperties();

        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        int totalRange = appBarLayout.getTotalScrollRange();
        // The app bar's Y goes negative as it scrolls up, so its absolute value over the total
        // scroll range runs from 0 when expanded to 1 when collapsed.
        float currentOffset = Math.abs(dependency.getY()) / totalRange;

        // Y starts with the button at the header's bottom edge and moves toward mMarginTop; header
        // 300, button 50 and margin 20 give start 250 and movement -230, so at fraction 0.5 the
        // button sits at 135.
        float startYPosition = child.getHeight() - mAppCompatButtonBuyPacket.getHeight();
        float maxMovement = mMarginTop - startYPosition;
        // These are the two X choices, centered or right-aligned with mMarginRight of space; width
        // 1000, button 200 and margin 16 give 400 and 784, and the halving is integer division.
        float startXPosition = (dependency.getWidth() - mAppCompatButtonBuyPacket.getWidth()) / 2;
        float maxXMovement = dependency.getWidth() - (mAppCompatButtonBuyPacket.getWidth()) - mMarginRight;

        float finalYPosition = startYPosition + (maxMovement * currentOffset);
        mAppCompatButtonBuyPacket.setY(finalYPosition);

        // Centered while expanded, pinned to the right once nearly collapsed
        if (currentOffset < 0.9)
            mAppCompatButtonBuyPacket.setX(startXPosition);
        else
            mAppCompatButtonBuyPacket.setX(maxXMovement);

        return true;
    }

    private void bindView(View view) {
    }

    private void initProperties() {
        if (mStartMarginBottom == 0) {
            mStartMarginBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
        }

        if (mMarginRight == 0) {
            mMarginRight = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right);
        }

        if (mMarginTop == 0) {
            mMarginTop = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_margin_top);
        }

        if (mHeaderButtonPacketLongMinWidth == 0) {
            mHeaderButtonPacketLongMinWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.header_button_packet_long_min_width);
        }

        if (mHeaderButtonPacketShortMinWidth == 0) {
            mHeaderButtonPacketShortMinWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.header_button_packet_short_min_width);
        }
    }


}
