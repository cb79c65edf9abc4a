/*
 * Gson maps the short JSON keys rat, cid and tim onto these nullable properties.
 */
package tv.mirada.iris.android.androidinterface.comms.tvinfo

import com.google.gson.annotations.SerializedName

data class ContentRatingResponseDto(
    @SerializedName("rat") private val value: Int?,
    @SerializedName("cid") private val contentId: String?,
    @SerializedName("tim") private val timestamp: String?
)
