/*
 * Draw callback that first draws the receiver's own content and then paints the stored brush over
 * it. It uses the offset, size and shape captured at construction, and is invoked with a content
 * draw scope each time drawing runs.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BrushDrawLambda extends TaskBase implements Callback1 {
    public final Brush brush;
    public final long offset;
    public final long size;
    public final DeviceBase shape;

    public BrushDrawLambda(Brush brush, long offset, long size, DeviceBase shape) {
        super(1);
        this.brush = brush;
        this.offset = offset;
        this.size = size;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope onDrawWithContent = (ContentDrawScope) obj;
        // The scope must be non-null; the Kotlin intrinsic throws on null before any drawing
        // starts.
        Intrinsics.checkNotNullParameter(onDrawWithContent, "$this$onDrawWithContent");
        ((DrawScopeWrapper) onDrawWithContent).drawContent();
        // The brush is drawn after drawContent above, so it lands on top of the content; swapping
        // the two calls would hide the brush under the content.
        DrawScope.drawBrush(onDrawWithContent, this.brush, this.offset, this.size, 0.0f, this.shape, 104);
        return Unit.INSTANCE;
    }
}
