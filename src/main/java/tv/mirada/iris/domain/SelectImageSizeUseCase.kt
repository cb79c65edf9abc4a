/*
 * Turns an image locator and a requested width and height into a URL. It picks the first size, in
 * sorted order, whose configured dimensions for this image type cover the request.
 */
package tv.mirada.iris.domain

import org.apache.commons.lang3.ArrayUtils
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageSizesConfiguration
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator

class SelectImageSizeUseCase public constructor(
    private val config: ImageSizesConfiguration,
    private val imageType: ImageType
) {
    /**
     * Falls back to the locator's plain url, or an empty string, when there is no locator, no
     * sizes or no type.
     */
    fun getImageUrl(locator: URLImageLocator?, width: Int, height: Int): String =
        locator?.takeIf { ArrayUtils.getLength(it.sizes) != 0 && it.type != null }
            ?.let { it.urlForSize(selectBestSize(it.sizes, width, height)) }
            ?: locator?.url.orEmpty()

    /**
     * Returns null for an empty array; if no size is big enough, the last size in sorted order is
     * used.
     */
    fun selectBestSize(sizes: Array<ImageSize>, width: Int, height: Int) =
        sizes.sorted()
            .takeIf { it.isNotEmpty() }
            ?.let { sortedSizes ->
                sortedSizes.firstOrNull { size ->
                    height <= config.getHeight(
                        imageType,
                        size
                    ) && width <= config.getWidth(imageType, size)
                } ?: sortedSizes.last()
            }
}
