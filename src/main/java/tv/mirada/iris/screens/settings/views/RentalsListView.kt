/*
 * A ListView that, during drawing, sets its own height to the item count times the first child's
 * height whenever the adapter's item count has changed since the last resize.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ListView

class RentalsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    @JvmField
    var lastItemCount = 0


    override fun onDraw(canvas: Canvas) {
        // Waits for a child to exist unless the list is empty. For example, 4 items with 120-pixel
        // rows give a height of 480, and 0 items give 0.
        if (count != lastItemCount && (count == 0 || childCount > 0)) {
            lastItemCount = count

            val lp = getLayoutParams()
            lp.height = count * if (lastItemCount > 0) getChildAt(0).height else 0
            layoutParams = lp
        }

        super.onDraw(canvas)
    }
}
