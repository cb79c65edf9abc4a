/*
 * Maps an image type and size to integer width and height.
 */
package tv.mirada.iris.android.androidinterface.model

interface ImageSizesConfiguration {
    fun getWidth(imageType: ImageType, imageSize: ImageSize): Int
    fun getHeight(imageType: ImageType, imageSize: ImageSize): Int
}
