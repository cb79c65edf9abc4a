/*
 * A Gson model of one selectable interest, with two labels read from en_label and id_label, an
 * image source and an is_active string.
 */
package id.cyvobex.network.models.nextgen.preference

import com.google.gson.annotations.SerializedName

/**
 * isSelectedByUser and icon have no annotation, so Gson fills them from JSON keys of the same
 * names.
 */
data class Preference(
    @SerializedName("id")
    val id: String,
    @SerializedName("interest_id")
    val interestId: String,
    @SerializedName("en_label")
    val labelEN: String,
    @SerializedName("id_label")
    val labelID: String,
    @SerializedName("imgsrc")
    val imgSrc: String,
    @SerializedName("is_active")
    val isActive: String,
    var isSelectedByUser: Boolean,
    var icon: String)
