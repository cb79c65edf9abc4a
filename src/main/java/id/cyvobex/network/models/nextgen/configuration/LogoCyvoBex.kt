/*
 * Gson model for the Android logo and the Android TV watermark strings.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class LogoCyvoBex(
    @SerializedName("logo_android") var logoAndroid: String? = "",
    @SerializedName("logo_watermark_androidtv") var watermark: String? = "",
)
