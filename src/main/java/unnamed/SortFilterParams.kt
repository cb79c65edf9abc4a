package unnamed

/**
 * Sort-by filter parameters. filterId and parameterName are fixed, and localisation is always
 * null.
 */
class SortFilterParams (
    selectedValueId: String?,
    filterValues: ArrayList<SortOption>?,
    local: Boolean?)
{
    @i98("filterId")
    val filterId = "FILTER_SORTBY"

    @i98("localisation")
    val localisation: MutableList<LocalisationDto>? = null

    @i98("parameterName")
    val parameterName = "FILTER_SORTBY"

    @i98("selectedValueId")
    val selectedValueId: String? = selectedValueId

    @i98("filterValues")
    val filterValues: MutableList<SortOption>? = filterValues

    @i98("local")
    val local: Boolean? = local
}
