/*
 * Extended info screen variant that fills the two image slots of its dense layout from an item's
 * Images. displayImages sends one request for the content image, either snapshot or poster, with
 * load and error callbacks that adjust its scaling. It sends a second request for the background.
 * Each slot is skipped when its view or the binding is absent.
 */
package tv.mirada.iris.screens.extendedinfo

import android.widget.ImageView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.core.image.ImageHelper
import tv.mirada.iris.uiframework.utils.isSnapshotPreferred
import tv.mirada.iris.uiframework.utils.viewBindingNullable

open class ExtendedInfoDenseFragment : ExtendedInfoFragment(R.layout.extended_info_dense_view_layout) {
    /**
     * The binding is nullable, so every use below goes through a safe call.
     */
    private val bindingDelegate = viewBindingNullable(ExtendedInfoDenseBinder)
    private val imagesBinding by bindingDelegate

    /**
     * These fields hold strong references because the request manager only gets WeakReferences to
     * them. Without the fields, the callbacks could be collected before the image finishes, and
     * the scaling change would be lost.
     */
    private var loadCallback: ExtendedInfoDenseLoadCallback? = null
    private var errorCallback: ExtendedInfoDenseErrorCallback? = null

    final override fun displayImages(images: Images?, genre: Genre?) {
        // The placeholder and fallback are the generic snapshot drawable whichever type is chosen.
        val contentImageType = if (isSnapshotPreferred()) ImageType.SNAPSHOT else ImageType.POSTER
        val poster = imagesBinding?.secondImage
        // Each call replaces the previous pair, which drops the old strong references.
        loadCallback = ExtendedInfoDenseLoadCallback(poster)
        errorCallback = ExtendedInfoDenseErrorCallback(poster)
        ImageDownloader.createRequestManager(context).apply {
            locator = ImageHelper.getImageLocator(images, contentImageType, this@ExtendedInfoDenseFragment.context)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            placeholderResId = R.drawable.snapshot_generic
            fallbackResId = R.drawable.snapshot_generic
            fallbackScaleType = ImageView.ScaleType.CENTER_INSIDE
            // The this@ qualifier is needed because inside apply the bare name means the manager's
            // own property. The !! cannot fail, since both fields were assigned just above.
            loadCallback = WeakReference(this@ExtendedInfoDenseFragment.loadCallback!!)
            errorCallback = WeakReference(this@ExtendedInfoDenseFragment.errorCallback!!)
        }.let { manager -> if (poster != null) manager.display(poster) }
        imagesBinding?.firstImage?.let { background ->
            ImageDownloader.createRequestManager(context).apply {
                locator = ImageHelper.getImageLocator(images, ImageType.BACKGROUND, this@ExtendedInfoDenseFragment.context)
            }.display(background)
            // Set after display starts: crop or fit, as chosen by the default capability
            // decisions.
            background.scaleType =
                if (CapabilityDecisions.getDefault().cropBgImages) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        }
    }

    companion object
}
