/*
 * Gson-mapped focus target read from the JSON keys "element" and "node" into componentOrdinal and
 * nodeOrdinal, both defaulting to null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class FocusDto(
    @SerializedName(value = "element")
    var componentOrdinal: Int? = null,
    @SerializedName(value = "node")
    var nodeOrdinal: Int? = null
)
