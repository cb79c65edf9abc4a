/*
 * Describes a floating promo button from config JSON: whether it is active, its placement flags,
 * logo, link, title and widths.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

/**
 * Keys are upper-case FLOATING_BUTTON_* names, and widthTab reads FLOATING_BUTTON_WIDTHTAB
 * separately from width. Any value may be null.
 */
data class FloatingConfigResponse(
    @SerializedName("FLOATING_BUTTON_PROMO")  var isActive: Boolean?,
    @SerializedName("FLOATING_BUTTON_ISRIGHT")  var isRight: Boolean?,
    @SerializedName("FLOATING_BUTTON_ISCENTER")  var isCenter: Boolean?,
    @SerializedName("FLOATING_BUTTON_LOGO")  var logo : String?,
    @SerializedName("FLOATING_BUTTON_LINK")  var link : String?,
    @SerializedName("FLOATING_BUTTON_TITLE")  var title : String?,
    @SerializedName("FLOATING_BUTTON_WIDTH")  var width : Int?,
    @SerializedName("FLOATING_BUTTON_WIDTHTAB")  var widthTab : Int?
)
