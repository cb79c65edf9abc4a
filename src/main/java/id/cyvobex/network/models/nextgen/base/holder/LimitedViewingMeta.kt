/*
 * Wraps the limited_viewing JSON object; metaDataToJsonObject in this package reads its type and
 * message to build JSON.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

import id.cyvobex.network.models.nextgen.limitedviewing.LimitedViewing

data class LimitedViewingMeta(
    @SerializedName("limited_viewing")
    var limitView : LimitedViewing
)
