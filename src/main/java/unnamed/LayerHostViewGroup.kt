/*
 * A zero-size host view whose children are visible to the framework only while it draws them:
 * getChildCount reports 0 unless drawing is set, and dispatchDraw sets it only when some child
 * ViewLayer is invalidated.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import com.talletia.iptvclient.android.idmnc.R

open class LayerHostViewGroup(context: Context?) : ViewGroup(context) {
    @JvmField
    var drawing = false

    init {
        // Keeps children from being clipped to this view's zero-size bounds.
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Only draw when at least one layer is flagged
        var isAnyLayerDrawing = false
        // Uses super.getChildCount because the override returns 0 here; every child must be a
        // ViewLayer or the cast throws.
        for (i in 0 until super.getChildCount()) {
            val view = getChildAt(i)
            if ((view as ViewLayer).isInvalidated) {
                isAnyLayerDrawing = true
                break
            }
        }
        if (isAnyLayerDrawing) {
            drawing = true
            // The flag is reset in finally, so a failing draw cannot leave the children exposed to
            // getChildCount.
            try {
                super.dispatchDraw(canvas)
            } finally {
                drawing = false
            }
        }
    }

    override fun getChildCount(): Int =
        if (drawing) super.getChildCount() else 0

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    final override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Do nothing
    }

    fun drawChild(canvas: Canvas2, child: View, drawingTime: Long) {
        // reads the shared canvas holder; the value is not used
        SharedCanvasHolder.canvas
        super.drawChild((canvas as NativeCanvasHolder).nativeCanvas, child, drawingTime)
    }
}
