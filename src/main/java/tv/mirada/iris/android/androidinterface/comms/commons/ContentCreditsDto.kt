/*
 * Gson model holding credits as a nullable list of localized entries under the key "loc".
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

data class ContentCreditsDto(
    @SerializedName("loc")
    val localizedData: List<LocalizedDataDto>? = null
)
