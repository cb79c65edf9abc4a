/*
 * Wraps the pagination JSON object in a Pagination value.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

data class PaginateMeta(
    @SerializedName("pagination")
    var pagination: Pagination
)
