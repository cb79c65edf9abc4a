/*
 * Takes its height from the height spec and scales the width to keep the drawable's aspect ratio,
 * e.g. height 100 with a 400 by 200 drawable gives width 200.
 */
package tv.mirada.iris.uiframework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

class InspireFixedHeightImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = View.resolveSizeAndState(suggestedMinimumHeight, heightMeasureSpec, 0).toFloat()

        val bitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, null)
        val width = height / bitmap.height * bitmap.width

        // The width is still resolved against its own spec, so an exact or at-most width spec can
        // override or cap it.
        setMeasuredDimension(View.resolveSizeAndState(width.toInt(), widthMeasureSpec, 0), heightMeasureSpec)
    }

}
