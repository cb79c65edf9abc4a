/*
 * Holds a user's voucher record, read from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * SerializedName maps the snake_case keys, and the nested VoucherHut must also be Parcelable.
 */
@Parcelize
data class UserVoucher(
    @SerializedName("created_at")
    val createdAt: String,
    val email: String,
    val id: Int,
    @SerializedName("is_taken")
    val isTaken: Boolean,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("voucher_code")
    val voucherCode: String,
    @SerializedName("voucher_id")
    val voucherId: Int,
    val voucher: VoucherHut
) : Parcelable
