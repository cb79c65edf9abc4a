/*
 * Trailer entry read by Gson, with duration_minute mapped to duration and link_trailer to url;
 * Parcelize generates its Parcelable code.
 */
package id.cyvobex.network.models.nextgen

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Trailer(
    @SerializedName("title")
    var title : String,
    @SerializedName("description")
    var description : String,
    @SerializedName("thumbnail")
    var thumbnail : String,
    @SerializedName("duration_minute")
    var duration : Int,
    @SerializedName("link_trailer")
    var url : String,
): Parcelable
