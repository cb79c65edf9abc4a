package unnamed

/**
 * Told when the user picks another option of a filter; optionId is null when the filter is
 * cleared.
 */
interface FilterListener {
    fun onFilterChanged(filterId: String, optionId: String?)
}
