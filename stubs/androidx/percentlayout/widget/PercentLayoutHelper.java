// Stand-in for androidx.percentlayout.widget.PercentLayoutHelper (percentlayout is not served):
// only the percent width/height of a child, applied against the parent's size before measuring.
package androidx.percentlayout.widget;

import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {

    /** Percent sizes of one child; a negative value means "not set" (the child's own size). */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        int preservedWidth;
        int preservedHeight;
        boolean preserved;

        /** Sets the child's width/height from the parent's, keeping the original values. */
        void fillLayoutParams(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
            if (!preserved) {
                preservedWidth = params.width;
                preservedHeight = params.height;
                preserved = true;
            }
            if (widthPercent >= 0) params.width = Math.round(parentWidth * widthPercent);
            if (heightPercent >= 0) params.height = Math.round(parentHeight * heightPercent);
        }

        void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (!preserved) return;
            params.width = preservedWidth;
            params.height = preservedHeight;
            preserved = false;
        }
    }

    /** Layout params that carry percent sizes. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
                - host.getPaddingLeft() - host.getPaddingRight();
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)
                - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) info.fillLayoutParams(params, parentWidth, parentHeight);
            }
        }
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) info.restoreLayoutParams(params);
            }
        }
    }
}
