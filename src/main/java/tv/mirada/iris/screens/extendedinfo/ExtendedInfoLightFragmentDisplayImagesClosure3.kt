/*
 * When the image fails to load, calls the fragment's displayImages again one second later with the
 * same images and genre. The retries are limited by the fragment's pendingCount.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.uiframework.core.image.ImageRequestManager

class ExtendedInfoLightFragmentDisplayImagesClosure3(private val fragment: ExtendedInfoLightFragment,
                                                     private val images: Images?,
                                                     private val genre: Genre?) : ImageRequestManager.OnErrorCallback {
    override fun onError() {
        // Counts 0, 1 and 2 each schedule a retry, so at most three follow. The count still rises
        // when the binding or background image is missing and nothing is posted.
        if (fragment.pendingCount < 3) {
            fragment.lightBinding?.backgroundImage?.postDelayed({ fragment.displayImages(images, genre) }, 1000L)
            fragment.pendingCount++
        }
    }
}
