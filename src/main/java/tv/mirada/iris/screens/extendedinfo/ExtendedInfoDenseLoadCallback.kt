/*
 * Image success hook that switches the given image view, if present, to FIT_START, replacing the
 * CENTER_INSIDE set on the request.
 */
package tv.mirada.iris.screens.extendedinfo

import android.widget.ImageView
import tv.mirada.iris.uiframework.core.image.ImageRequestManager

class ExtendedInfoDenseLoadCallback(private val imageView: ImageView?) : ImageRequestManager.OnLoadCallback {
    override fun onLoad() {
        imageView?.scaleType = ImageView.ScaleType.FIT_START
    }
}
