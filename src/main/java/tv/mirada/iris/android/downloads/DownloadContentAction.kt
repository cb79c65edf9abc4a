/*
 * Builds a PENDING DownloadInfo record for a content delivery and saves it with an optional icon
 * image. It starts the download only when the save succeeds and the URLs can be used. invoke first
 * resolves the product icon: it reuses an image stored under the icon's resource entry name, or
 * renders the drawable to lossless WebP bytes. It then picks a snapshot image URL sized to the
 * screen width. After queueing a bookmark fetch, saving the record and sending a notify task, it
 * either fails the download or hands the manifest, title, height limit and, for DRM content, a
 * license key set id to a DownloadSessionTask on the manager's executor.
 */
package tv.mirada.iris.android.downloads

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.util.Date
import tv.mirada.iris.android.androidcomponents.utility.ConsumableHelper
import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelper
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadInfo
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.ImageSizesConfiguration
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.SelectImageSizeUseCase
import tv.mirada.iris.uiframework.core.image.ImageHelper
import tv.mirada.iris.uiframework.utils.isLargeScreen
import unnamed.DownloadSessionTask
import unnamed.NotifyDownloadTask

/**
 * maxHeight is passed unchanged to the session task. A null or blank manifestUrl, or a DRM item
 * without a non-blank licenseUrl, ends in an INVALIDS_URLS failure after the record has been
 * saved.
 */
class DownloadContentAction(
    private val manager: DownloadsManager,
    private val delivery: ContentDelivery,
    private val content: Content,
    private val drm: Playable.DRM,
    private val playable: Playable,
    private val downloadId: String,
    private val contentTitle: String,
    private val episodeTitle: String,
    private val fullTitle: String,
    private val subtitle: String,
    private val quality: DownloadQuality,
    private val product: Product,
    private val manifestUrl: String?,
    private val licenseUrl: String?,
    private val maxHeight: Int
) : () -> Result<*, *> {

    /**
     * Returns data true once a session task is queued, an error Result for license or URL
     * failures, or the repository's own save result when saving fails.
     */
    override fun invoke(): Result<*, *> {
        val productImages = Assemblers.getContext().run {
            ConsumableHelper.resolveProductImages(
                delivery.content,
                delivery
            )
        }
        // A resource id of 0 counts as no icon, so nothing is looked up or rendered for it.
        val rId = productImages?.iconResId?.takeIf { it != 0 }
        val productImageUrl = (productImages?.logo as? URLImageLocator)?.url

        val useCase = manager.downloadUseCase
        // The resource entry name is the key used both to find a stored image here and to save new
        // bytes in saveDownload below.
        val storageId = rId?.let {
            Assemblers.getContext().resources.getResourceEntryName(rId)
        }

        var imagePath = storageId?.let {
            useCase.run {
                downloadAndPlayRepository.findStoredImage(storageId)
            }
        }

        // Bytes are produced only when no stored image exists and an icon id is known; otherwise
        // saveDownload receives null bytes.
        val imageBytes = if (imagePath == null && rId != null) {
            val drawable = ContextCompat.getDrawable(Assemblers.getContext(), rId)
            drawable?.let {
                // Only bitmap and vector drawables are handled; any other drawable type yields no
                // image bytes.
                val bitmap = when (drawable) {
                    is BitmapDrawable -> drawable.bitmap
                    is VectorDrawable -> {
                        // A vector drawable is rasterised at its intrinsic size into a new
                        // ARGB_8888 bitmap, which is filled by drawing across the whole canvas.
                        Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        ).also { bitmap ->
                            val canvas = Canvas(bitmap)
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)
                        }
                    }

                    else -> null
                }
                bitmap?.let {
                    ByteArrayOutputStream().use { stream ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // API 30 (R) and above use lossless WebP; older versions use the
                            // deprecated WEBP format, both at quality 100.
                            it.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, stream)
                        } else {
                            @Suppress("DEPRECATION")
                            it.compress(Bitmap.CompressFormat.WEBP, 100, stream)
                        }
                        // The bitmap is recycled after compressing, except a BitmapDrawable's
                        // own bitmap, which the drawable still shares.
                        if (drawable !is BitmapDrawable) it.recycle()
                        stream.toByteArray()
                    }
                }
            }
        } else {
            null
        }
        // The selector is built for SNAPSHOT images from the configured image sizes; the cast
        // expects that configuration to be already set.
        val selector = SelectImageSizeUseCase(
            Assemblers.imageSizesConfiguration.value as ImageSizesConfiguration,
            ImageType.SNAPSHOT
        )
        val imageLocator = ImageHelper.getImageLocator(
            content.images,
            ImageType.SNAPSHOT,
            Assemblers.getContext()
        )
        val imageUrlString = imageLocator?.run {
            // Large screens target half the display width and others a quarter, with Int.MAX_VALUE
            // as the second bound; for a 1080 px wide display that is 540 or 270.
            val imageSize = if (isLargeScreen()) {
                selector.selectBestSize(
                    sizes,
                    Assemblers.getContext().resources.displayMetrics.widthPixels / 2,
                    Int.MAX_VALUE
                )
            } else {
                selector.selectBestSize(
                    sizes,
                    Assemblers.getContext().resources.displayMetrics.widthPixels / 4,
                    Int.MAX_VALUE
                )
            }
            // With no snapshot locator the whole expression is null, so the record is saved
            // without an image URL.
            urlForSize(imageSize)
        }
        // The record starts as PENDING and is stamped with the current time; the DRM type is
        // stored through its toString text.
        val downloadInfo = DownloadInfo(
            downloadId,
            contentTitle,
            episodeTitle,
            fullTitle,
            subtitle,
            drm.toString(),
            playable.startPadding,
            playable.endPadding,
            imageUrlString,
            null,
            productImageUrl,
            imagePath,
            DownloadStatus.PENDING,
            quality,
            delivery,
            product,
            Date(),
            false
        )
        // A bookmark fetch for this content and delivery is handed to the manager before the
        // record is saved.
        manager.runTask(DownloadBookmarkFunction(
            manager,
            downloadInfo.contentId,
            downloadInfo.contentDelivery.deliveryId)
        )

        // The result of the save decides the branches below; an error here skips both the license
        // request and the session task.
        val res = useCase.downloadAndPlayRepository.saveDownload(
            downloadInfo,
            imageBytes,
            storageId
        )

        // The notify task runs only if the record can be read back, and it receives code 1 with
        // the manifest URL or the literal text "null".
        manager.findDownloadInfo(downloadInfo.downloadId)?.also {
            manager.executor.execute(NotifyDownloadTask(1, manifestUrl ?: "null", it))
        }

        // For example, Widevine content with a blank licenseUrl fails the second check and falls
        // to INVALIDS_URLS, while CLEAR content needs only a non-blank manifest.
        if (res.error != null) {
            manager.failDownload(downloadInfo)
        } else if (this.manifestUrl != null && this.manifestUrl.isNotBlank() && (drm == Playable.DRM.CLEAR || licenseUrl?.isNotBlank() == true)) {
            // Start the download, requesting a license first for DRM content
            val executor = manager.executor
            // These locals shadow the properties, and manifestUrl is known here to be non-null
            // from the check above.
            val manifestUrl = this.manifestUrl
            val downloadId = this.downloadId
            val maxHeight = this.maxHeight
            val fullTitle = this.fullTitle
            if (drm != Playable.DRM.CLEAR) {
                // Request license
                val keySetId = if (licenseUrl != null) {
                    // The license request runs on the calling thread and finishes before any
                    // session task is queued.
                    manager.downloadHelper.requestLicense(
                        downloadId = downloadId,
                        downloadUrl = manifestUrl,
                        licenseUrl = licenseUrl
                    )
                } else {
                    null
                }

                // A null keySetId means no license was obtained, so the download is failed and no
                // session task runs.
                if (keySetId != null) {
                    executor.execute(
                        DownloadSessionTask(
                            manager,
                            downloadId,
                            manifestUrl,
                            fullTitle,
                            maxHeight,
                            keySetId
                        )
                    )
                    return Result<Any?, Boolean>(
                        error = null,
                        data = true
                    )
                } else {
                    manager.failDownload(downloadInfo)
                    return Result<Any?, Nothing>(
                        error = DownloadError.FAILED_TO_DOWNLOAD_LICENSE,
                        data = null
                    )
                }
            } else {
                // CLEAR content needs no license, so the session task gets a null key set id.
                executor.execute(
                    DownloadSessionTask(
                        manager,
                        downloadId,
                        manifestUrl,
                        fullTitle,
                        maxHeight,
                        null
                    )
                )
                return Result<Any?, Boolean>(
                    error = null,
                    data = true
                )
            }
        } else {
            // Reached when the manifest is null or blank, or DRM content lacks a usable license
            // URL; the already saved record is failed.
            manager.failDownload(downloadInfo)
            return Result<Any?, Nothing>(
                error = DownloadError.INVALIDS_URLS,
                data = null
            )
        }
        // Reached only after a save error, so the caller receives the repository's error result.
        return res
    }
}
