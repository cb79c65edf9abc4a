/*
 * Holds the paint and pixel width of the guide's now bar, along with the presenter it was given.
 */
package tv.mirada.iris.screens.tvepg.painter

import android.graphics.Paint

import tv.mirada.iris.screens.tvepg.EPGContract
import tv.mirada.iris.uiframework.utils.toPx

class EPGNowBarPainter(val presenter: EPGContract.Presenter) {
    val paint = Paint()
    val barWidth = 4.toPx
}
