/*
 * Gson-mapped interaction rules: a SelectDto for select, a FocusDto for each arrow direction, and
 * the short keys "arun" and "prerun" read into autoRun and preRun. Every field is a nullable var
 * that defaults to null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class InteractionDto(
    @SerializedName(value = "select")
    var select: SelectDto? = null,
    @SerializedName(value = "up")
    var up: FocusDto? = null,
    @SerializedName(value = "down")
    var down: FocusDto? = null,
    @SerializedName(value = "left")
    var left: FocusDto? = null,
    @SerializedName(value = "right")
    var right: FocusDto? = null,
    @SerializedName(value = "arun")
    var autoRun: Boolean? = null,
    @SerializedName(value = "prerun")
    var preRun: Int? = null
)
