/*
 * Parcelable result of a Kvision OTP request, including the OTP's expiry time.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * expiredTime is nullable but has no default, so it must still be passed, even as null.
 */
@Parcelize
data class ResponseOtpKvision(
    val status: String? = "",
    val message: String? = "",
    @SerializedName("expired_time")
    val expiredTime: Int?,
    @SerializedName("code")
    val code: Int
) : Parcelable
