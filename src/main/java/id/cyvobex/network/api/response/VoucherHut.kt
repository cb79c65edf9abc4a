/*
 * Describes a voucher brand, banner and remaining count, Gson-parsed and Parcelable so UserVoucher
 * can nest it.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Fields without SerializedName, such as brand, must match their JSON keys exactly.
 */
@Parcelize
data class VoucherHut(
    @SerializedName("banner_url")
    val bannerUrl: String,
    val brand: String,
    @SerializedName("brand_code")
    val brandCode: String,
    @SerializedName("created_at")
    val createdAt: String,
    val id: Int,
    val remaining: Int,
    val status: Boolean,
    @SerializedName("updated_at")
    val updatedAt: String
) : Parcelable
