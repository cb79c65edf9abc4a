/*
 * Holds an optional voucher title and description, parsed by Gson and Parcelable.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Because both fields default to null, Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class Voucher(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null
) : Parcelable
