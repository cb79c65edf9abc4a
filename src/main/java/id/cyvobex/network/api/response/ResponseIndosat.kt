/*
 * Parcelable model of one Indosat package offer, carrying its pricing, period, bundling info,
 * payment methods and a playbox QR code URL.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * id, package_id, periode, price and indosat_bundling_info have no defaults, so every construction
 * must supply them.
 */
@Parcelize
data class ResponseIndosat(
    val category: String? = "",
    val description: String? = "",
    val id: Int,
    val indosat_bundling_info: IndosatBundlingInfo,
    val name: String? = "",
    val package_id: Int,
    val payment_methods: List<paymentMethod>? = null,
    val periode: Int,
    val price: Int,
    val qrcode_url_playbox: String? = "",
    val sku: String? = ""
) : Parcelable
