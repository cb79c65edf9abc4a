/*
 * Gson model pairing an image directory path with its image count.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ImageDto(@SerializedName("dir") val basePath: String, @SerializedName("img_cnt") val imgCount: ImageCount)
