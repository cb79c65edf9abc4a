/*
 * One Gson-mapped FilterDto choice, whose localisation sits outside the constructor, so a filter
 * value built in Kotlin always starts with it null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

class FilterValueDto(
    @SerializedName(value = "filterValueId")
    val filterValueId: String?,
    @SerializedName(value = "filterValue")
    val filterValue: String?,
) {
    @SerializedName(value = "localisation")
    val localisation: List<LocalisationDto>? = null
}
