/*
 * Contract for a view that shows a list of filters and reports each chosen value to one listener.
 */
package tv.mirada.iris.screens.elements.tabbar

import tv.mirada.iris.android.androidinterface.model.ElementsFilter

interface ElementsFiltersBar {

    interface Listener {
        fun onFilterSelected(parameterName: String, valueId: String?)
    }

    fun setListener(listener: Listener)
    fun setFilters(filters: List<ElementsFilter>?)
}
