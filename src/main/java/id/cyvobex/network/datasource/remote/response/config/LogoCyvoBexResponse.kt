/*
 * Gson maps the logo_android and logo_watermark_androidtv JSON keys onto two nullable strings.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class LogoCyvoBexResponse(
    @SerializedName("logo_android")
    var logoAndroid: String?,

    @SerializedName("logo_watermark_androidtv")
    var watermark: String?
) {

}
