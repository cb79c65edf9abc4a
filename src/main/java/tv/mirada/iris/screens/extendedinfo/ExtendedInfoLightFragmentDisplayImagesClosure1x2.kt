/*
 * When the image fails to load, centres the drawable and only shrinks it, never enlarging it
 * beyond its own size.
 */
package tv.mirada.iris.screens.extendedinfo

import android.widget.ImageView
import tv.mirada.iris.uiframework.core.image.ImageRequestManager

class ExtendedInfoLightFragmentDisplayImagesClosure1x2(private val view: ImageView) : ImageRequestManager.OnErrorCallback {
    override fun onError() {
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}
