/*
 * Scales by densityDpi / DENSITY_DEFAULT (160). At 320 dpi the factor is 2, so 100 px gives 50 dp
 * and 10 dp gives 20 px.
 */
package id.brisaza.exoplayer.utils

import android.content.Context
import android.util.DisplayMetrics

/**
 * Converts sizes between pixels and density-independent pixels.
 */
object SizeUtil {
    fun convertPixelsToDp(context: Context, px: Int): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun convertDpToPixel(context: Context, dp: Int): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
