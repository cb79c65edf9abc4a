/*
 * Painter wrapping a RoundRect that prepares a Path only when the four corners do not share one
 * radius; path stays null for uniform corners. Equality and hash use only the rect, since the path
 * follows from it.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.geometry.RoundRect;
import kotlin.jvm.internal.Intrinsics;

public final class RoundRectPainter extends Painter {
    public final RoundRect rect;
    public final Path path;

    public RoundRectPainter(RoundRect roundRect) {
        super();
        this.rect = roundRect;

        // a path is only needed when the corner radii are not all equal
        boolean checkLeftCorners = CornerUtils.getX(roundRect.bottomLeftCornerRadius) == CornerUtils.getX(roundRect.bottomRightCornerRadius);
        // X radii are compared as a chain over all four corners: bottom-left, bottom-right,
        // top-right, then top-left.
        boolean checkRightCorners = CornerUtils.getX(roundRect.bottomRightCornerRadius) == CornerUtils.getX(roundRect.topRightCornerRadius);
        boolean checkBottomCorners = CornerUtils.getX(roundRect.topRightCornerRadius) == CornerUtils.getX(roundRect.topLeftCornerRadius);
        if (checkLeftCorners && checkRightCorners && checkBottomCorners) {
            // Y radii are checked only when all X radii match, again as a chain. For example, four
            // 8x8 corners leave path null, while a single 8x4 corner builds a path.
            checkLeftCorners = CornerUtils.getY(roundRect.bottomLeftCornerRadius) == CornerUtils.getY(roundRect.bottomRightCornerRadius);
            checkBottomCorners = CornerUtils.getY(roundRect.bottomRightCornerRadius) == CornerUtils.getY(roundRect.topRightCornerRadius);
            checkRightCorners = CornerUtils.getY(roundRect.topRightCornerRadius) == CornerUtils.getY(roundRect.topLeftCornerRadius);
            if (checkLeftCorners && checkBottomCorners && checkRightCorners) {
                this.path = null;
                return;
            }
        }

        Path path = androidx.compose.ui.graphics.a.g();
        // The path outlines the whole rounded rect, not only the differing corners.
        path.addRoundRect(this.rect);
        this.path = path;
    }

    public final boolean equals(Object roundRect) {
        if (this == roundRect) {
            return true;
        } else if (!(roundRect instanceof RoundRectPainter)) {
            return false;
        } else {
            RoundRectPainter otherRoundRect = (RoundRectPainter) roundRect;
            return Intrinsics.areEqual(this.rect, otherRoundRect.rect);
        }
    }

    public final int hashCode() {
        return rect.hashCode();
    }
}
