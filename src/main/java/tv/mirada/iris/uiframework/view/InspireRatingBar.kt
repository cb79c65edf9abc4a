/*
 * Draws starNumber square stars as tall as the view, filled for indexes below rating and empty
 * otherwise, and centres them horizontally. onMeasure takes the height from the height spec and
 * derives the width from the star count and margin. Changing the properties does not invalidate
 * the view.
 */
package tv.mirada.iris.uiframework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.talletia.iptvclient.android.idmnc.R
import unnamed.DimensionUtils
import androidx.core.content.ContextCompat

class InspireRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs, 0, 0) {

    var starMargin = DimensionUtils.dpToPx(1.5, resources)
    var starNumber = 5
    var rating = 3

    private val starFilled = ContextCompat.getDrawable(context, R.drawable.icon_star_rate_feature)
    private val starEmpty = ContextCompat.getDrawable(context, R.drawable.icon_star_rate)
    private val starBounds = Rect(0, 0, 0, 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            // contentWidth is the space left over beside the stars, and half of it goes to the
            // left; e.g. width 200, height 20, 5 stars and margin 2 give 92 and a start of 46.
            val contentWidth = (width - (height * starNumber + (starNumber - 1) * starMargin)).toFloat()
            val starLeft = contentWidth / 2f

            canvas.save()
            canvas.translate(starLeft, 0f)

            repeat(starNumber) { index ->
                val drawable = if (index < rating) starFilled else starEmpty

                if (drawable != null) {
                    starBounds.top = 0
                    starBounds.bottom = height
                    starBounds.left = (starMargin + height) * index
                    starBounds.right = starBounds.left + height
                    drawable.bounds = starBounds
                }
                if (drawable != null) {
                    drawable.draw(canvas)
                }
            }

            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Here width holds the resolved height and height holds the total star width, e.g. 20 with
        // 5 stars and margin 2 gives 108.
        val width = View.resolveSizeAndState(suggestedMinimumHeight, heightMeasureSpec, 0)
        val height = starNumber * width + (starNumber - 1) * starMargin

        setMeasuredDimension(View.resolveSizeAndState(height, widthMeasureSpec, 0), width)
    }
}
