/*
 * Wraps the JSON title object, which holds en_US and id_ID strings.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

data class TitleMeta(
    @SerializedName("title")
    var title: Title
)
