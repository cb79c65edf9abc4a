package id.cyvobex.network.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How an Indosat bundle is bought: by SMS to sms_destination, by UMB code or on the WAP page.
 * Like ResponseIndosat, the snake_case property names are the JSON keys.
 */
@Parcelize
data class IndosatBundlingInfo(
    val code: String? = "",
    val quota: String? = "",
    val sms_destination: String? = "",
    val umb_code: String? = "",
    val wap_url: String? = ""
) : Parcelable
