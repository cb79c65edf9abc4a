package id.cyvobex.network.datasource.remote.response.meta

import com.google.gson.annotations.SerializedName

/**
 * Meta of a cluster response: the cluster's title.
 */
data class MetaTitleResponse(
    @SerializedName("title")
    val title: TitleResponse?
)
