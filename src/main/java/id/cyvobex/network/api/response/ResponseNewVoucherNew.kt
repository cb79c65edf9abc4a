/*
 * Parcelable result carrying a single voucher amount mapped from JSON.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * amount stays null when it is not supplied, so callers must handle it being absent.
 */
@Parcelize
data class ResponseNewVoucherNew(
    @SerializedName("amount")
    val amount: Int? = null
) : Parcelable
