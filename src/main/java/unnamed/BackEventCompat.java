/*
 * Immutable snapshot of a platform BackEvent that copies the touch position, progress and swipe
 * edge into final fields, reading each value through the BackEventReader singleton.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.window.BackEvent;

public final class BackEventCompat {

    public final float touchX;

    public final float touchY;

    public final float progress;

    public final int swipeEdge;

    /**
     * Fails fast on a null event; all four values are read before any field is assigned.
     */
    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        BackEventReader backEventReader = BackEventReader.INSTANCE;
        float touchX = backEventReader.getTouchX(backEvent);
        float touchY = backEventReader.getTouchY(backEvent);
        float progress = backEventReader.getProgress(backEvent);
        int swipeEdge = backEventReader.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        StringBuilder sbV = new StringBuilder("BackEventCompat{touchX=");
        sbV.append(this.touchX);
        sbV.append(", touchY=");
        sbV.append(this.touchY);
        sbV.append(", progress=");
        sbV.append(this.progress);
        sbV.append(", swipeEdge=");
        // The helper receives the edge value and the closing brace to finish the text built above,
        // giving the shape BackEventCompat{touchX=…, touchY=…, progress=…, swipeEdge=…}.
        return AccessibilityManagerHelper.appendTail(sbV, this.swipeEdge, '}');
    }
}
