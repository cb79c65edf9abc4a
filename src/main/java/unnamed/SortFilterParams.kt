/*
 * Gson payload for the sort filter. filterId and parameterName are fixed to FILTER_SORTBY and
 * localisation starts null. The three constructor arguments are copied unchanged into their
 * serialised fields, null values included.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SortFilterParams (
    selectedValueId: String?,
    filterValues: ArrayList<SortOption>?,
    local: Boolean?)
{
    @SerializedName("filterId")
    val filterId = "FILTER_SORTBY"

    @SerializedName("localisation")
    val localisation: MutableList<LocalisationDto>? = null

    @SerializedName("parameterName")
    val parameterName = "FILTER_SORTBY"

    @SerializedName("selectedValueId")
    val selectedValueId: String? = selectedValueId

    @SerializedName("filterValues")
    val filterValues: MutableList<SortOption>? = filterValues

    @SerializedName("local")
    val local: Boolean? = local
}
