package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * The categories of a cluster (or the children of a category).
 * The list is non-null in Kotlin, but Gson can leave it null if "data" is absent.
 */
data class ResponseClusterCategories(
    @SerializedName("data")
    val data: List<DataClusterCategories>
) : WrapperResponseStatus()
