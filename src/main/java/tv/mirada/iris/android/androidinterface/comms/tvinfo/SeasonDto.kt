/*
 * A season entry decoded by Gson, with each property named after its JSON key. Only cid and oti
 * are non-nullable, and the rest are optional.
 */
package tv.mirada.iris.android.androidinterface.comms.tvinfo

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ImageDto

data class SeasonDto(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("images")
    val images: ImageDto?,
    @SerializedName("oti")
    val oti: String,
    @SerializedName("par")
    val par: Int?,
    @SerializedName("sea")
    val sea: String?
)
