/*
 * Pairs two titles read by Gson from title_id and title_en.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class MetaAds(

    @SerializedName("title_id")
    var titleId: String? = "",

    @SerializedName("title_en")
    var titleEn: String? = ""

)
