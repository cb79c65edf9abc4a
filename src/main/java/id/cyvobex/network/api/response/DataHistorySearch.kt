/*
 * Carries the search keywords parsed from the keywords JSON key.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DataHistorySearch(
        @SerializedName("keywords")
        val keywords: List<String>
) : Parcelable
