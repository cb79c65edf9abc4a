/*
 * Category record that Gson fills from the JSON keys named by @SerializedName; the slug key lands
 * in deeplinkCategories.
 */
package id.cyvobex.network.api.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The defaults apply only to Kotlin callers. With no no-arg constructor, Gson skips the
 * constructor, so missing keys give null and a missing status gives 0.
 */
@Parcelize
data class DataClusterCategories(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("url_square_poster")
        val urlSquarePoster: String? = "",
        @SerializedName("url_landscape_poster")
        val urlLandscapePoster: String? = "",
        @SerializedName("sorting")
        val sorting: Int? = 0,
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("api_url")
        val urlApi: String? = "",
        @SerializedName("status")
        val status: Int,
        @SerializedName("slug")
        val deeplinkCategories: String? = ""
) : Parcelable
