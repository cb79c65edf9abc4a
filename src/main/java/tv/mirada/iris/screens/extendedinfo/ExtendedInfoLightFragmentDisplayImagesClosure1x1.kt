/*
 * When the image loads, sets the view to scale it to fit, aligned to the view's start, replacing
 * the earlier scale type.
 */
package tv.mirada.iris.screens.extendedinfo

import android.widget.ImageView
import tv.mirada.iris.uiframework.core.image.ImageRequestManager

class ExtendedInfoLightFragmentDisplayImagesClosure1x1(private val view: ImageView) : ImageRequestManager.OnLoadCallback {
    override fun onLoad() {
        view.scaleType = ImageView.ScaleType.FIT_START
    }
}
