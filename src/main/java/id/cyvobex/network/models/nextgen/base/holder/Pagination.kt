/*
 * Paging values from JSON; totalPage maps total_page and deeplinkCluster maps cluster_category,
 * which may be null while the numeric fields are non-null Ints.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("limit")
    var limit: Int,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("page")
    var page: Int,
    @SerializedName("total")
    var total: Int,
    @SerializedName("total_page")
    var totalPage: Int,
    @SerializedName("cluster_category")
    var deeplinkCluster: DeeplinkCluster?,
)
