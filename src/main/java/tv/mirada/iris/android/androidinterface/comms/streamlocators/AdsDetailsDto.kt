/*
 * Ad settings for a stream: an ad tag plus initial and optional further unresolved URLs, mapped by
 * Gson.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import com.google.gson.annotations.SerializedName

data class AdsDetailsDto(

    @SerializedName("adTag")
    val adTag: String,
    @SerializedName("initial")
    val initial: UnresolvedUrlDto,
    @SerializedName("further")
    val further: UnresolvedUrlDto?)
