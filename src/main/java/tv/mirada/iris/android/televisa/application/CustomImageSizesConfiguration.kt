/*
 * Loads every ImageType's width and height arrays from resources once, in the constructor, into
 * two EnumMaps. getWidth and getHeight then only index the type's array by the ImageSize ordinal,
 * so no resource is read per image request.
 */
package tv.mirada.iris.android.televisa.application

import android.content.res.Resources
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageSizesConfiguration
import tv.mirada.iris.android.androidinterface.model.ImageType
import java.util.EnumMap

/**
 * The pixel width and height of each image size (S, M, L, XL) of each image type, read from the
 * app's resources; the types of one shape (posters, snapshots, squares, backgrounds, logos, ad
 * banners) share one pair of arrays.
 */
class CustomImageSizesConfiguration(resources: Resources) : ImageSizesConfiguration {

    private val widths = EnumMap<ImageType, IntArray>(ImageType::class.java)
    private val heights = EnumMap<ImageType, IntArray>(ImageType::class.java)

    init {
        for (type in ImageType.values()) {
            // The when is an expression with no else branch, so it must name every ImageType: a
            // new type does not compile until it is given a resource pair here.
            val (widthsId, heightsId) = when (type) {
                ImageType.POSTER, ImageType.BIG_POSTER, ImageType.JUMBO_POSTER,
                ImageType.VERTICAL_POSTER_MEDIUM, ImageType.VERTICAL_POSTER_SMALL ->
                    R.array.iris_image_poster_widths to R.array.iris_image_poster_heights
                ImageType.SNAPSHOT, ImageType.REDUCED_SNAPSHOT, ImageType.BIG_SNAPSHOT,
                ImageType.JUMBO_SNAPSHOT, ImageType.SNAPSHOT_DEFAULT, ImageType.SNAPSHOT_MEDIUM,
                ImageType.SNAPSHOT_SMALL, ImageType.NOTIFICATION ->
                    R.array.iris_image_snapshot_widths to R.array.iris_image_snapshot_heights
                ImageType.SQUARE, ImageType.BIG_SQUARE, ImageType.CIRCLE, ImageType.BIG_CIRCLE,
                ImageType.AVATAR ->
                    R.array.iris_image_square_widths to R.array.iris_image_square_heights
                ImageType.BACKGROUND, ImageType.AD_FULLSCREEN ->
                    R.array.iris_image_background_widths to R.array.iris_image_background_heights
                ImageType.LOGO ->
                    R.array.iris_image_logo_widths to R.array.iris_image_logo_heights
                ImageType.AD_SLIDER, ImageType.AD_INLINE ->
                    R.array.iris_image_banner_widths to R.array.iris_image_banner_heights
            }
            // Every type is filled here, which keeps getValue in the getters from throwing
            // NoSuchElementException.
            widths[type] = resources.getIntArray(widthsId)
            heights[type] = resources.getIntArray(heightsId)
        }
    }

    /**
     * The array entries must follow ImageSize's declaration order. With sizes declared S, M, L,
     * XL, getWidth(LOGO, L) returns the third entry of the logo widths array. An array with fewer
     * entries than there are sizes throws ArrayIndexOutOfBoundsException for the missing ones.
     */
    override fun getWidth(imageType: ImageType, imageSize: ImageSize): Int =
        widths.getValue(imageType)[imageSize.ordinal]

    override fun getHeight(imageType: ImageType, imageSize: ImageSize): Int =
        heights.getValue(imageType)[imageSize.ordinal]
}
