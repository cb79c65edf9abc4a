/*
 * Holds the integer widths from the "width" object, keyed "android" and "tab_android", both
 * nullable.
 */
package id.cyvobex.network.datasource.remote.response.fab

import com.google.gson.annotations.SerializedName

data class WidthResponse(
    @SerializedName("android")
    var android: Int?,

    @SerializedName("tab_android")
    var tabAndroid: Int?
)
