/*
 * Image error hook that switches the given image view to CENTER_INSIDE scaling, doing nothing when
 * the view is null.
 */
package tv.mirada.iris.screens.extendedinfo

import android.widget.ImageView
import tv.mirada.iris.uiframework.core.image.ImageRequestManager

class ExtendedInfoDenseErrorCallback(private val imageView: ImageView?) : ImageRequestManager.OnErrorCallback {
    override fun onError() {
        imageView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}
