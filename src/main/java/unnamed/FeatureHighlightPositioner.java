/*
 * Sizes and places a text view beside a highlighted feature, using dimensions read once from the
 * highlight's resources. measureText fixes the width at the smaller of the space left after
 * margins and the max text width, and caps the height at the space available. computeTextX centers
 * that width on a point, shifts it by the horizontal offset and clamps it between the left and
 * right bounds, margins included.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.iptvclient.android.idmnc.R;

public final class FeatureHighlightPositioner {

    public final com.google.android.gms.cast.framework.internal.featurehighlight.b highlight;
    public final int innerRadius;
    public final int innerMargin;
    public final int textMaxWidth;
    public final int textHorizontalOffset;
    public final Rect bounds = new Rect();

    public FeatureHighlightPositioner(com.google.android.gms.cast.framework.internal.featurehighlight.b highlight) {
        this.highlight = highlight;
        Resources res = highlight.getResources();
        innerRadius = res.getDimensionPixelSize(R.dimen.cast_libraries_material_featurehighlight_inner_radius);
        innerMargin = res.getDimensionPixelOffset(R.dimen.cast_libraries_material_featurehighlight_inner_margin);
        textMaxWidth = res.getDimensionPixelSize(R.dimen.cast_libraries_material_featurehighlight_text_max_width);
        textHorizontalOffset = res.getDimensionPixelSize(R.dimen.cast_libraries_material_featurehighlight_text_horizontal_offset);
    }

    public final int computeTextX(View view, int left, int right, int contentWidth, int centerX) {
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int centerOffset = contentWidth / 2;
        int offset = textHorizontalOffset;
        int x = centerX - centerOffset;
        int x2;
        int leftDistance = centerX - left;
        int rightDistance = right - centerX;
        // Shifts toward the side with more room, and a tie goes right. Example: left 0, right
        // 1000, centerX 200, width 300, offset 40: x goes from 50 to 90. With 16px margins, 74 ≥ 0
        // and 406 ≤ 1000, so 90 is returned.
        if (leftDistance <= rightDistance) {
            x2 = x + offset;
        } else {
            x2 = x - offset;
        }
        // The left clamp is checked first, so content wider than the span is pinned to the left
        // edge.
        int leftOverlap = x2 - margin.leftMargin;
        if (leftOverlap < left) {
            return left + margin.leftMargin;
        }
        int rightOverlap = x2 + contentWidth + margin.rightMargin;
        if (rightOverlap > right) {
            return right - contentWidth - margin.rightMargin;
        }
        return x2;
    }

    public final void measureText(View view, int availableWidth, int availableHeight) {
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int maxAllowed = availableWidth;
        int width = maxAllowed - margin.leftMargin - margin.rightMargin;
        int contentWidth = Math.min(width, textMaxWidth);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
    }
}
