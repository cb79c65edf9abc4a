/*
 * Gson-mapped filter whose constructor takes the selected value id, a list of FilterValueDto
 * choices and a local flag.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

class FilterDto(
    @SerializedName(value = "selectedValueId")
    val selectedValueId: String?,
    @SerializedName(value = "filterValues")
    val filterValues: List<FilterValueDto>?,
    @SerializedName(value = "local")
    val local: Boolean?,
) {

    /**
     * These fields sit in the class body, so a filter built in Kotlin always gets "FILTER_SORTBY"
     * here and in parameterName, with null localisation.
     */
    @SerializedName(value = "filterId")
    val filterId: String? = "FILTER_SORTBY"

    @SerializedName(value = "localisation")
    val localisation: List<LocalisationDto>? = null

    @SerializedName(value = "parameterName")
    val parameterName: String? = "FILTER_SORTBY"
}
