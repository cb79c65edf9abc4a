/*
 * Forwards a selector choice to the filters bar's listener as a keyed filter change, unwrapping
 * the selected filter value.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.ElementsFilterValue
import tv.mirada.iris.android.androidcomponents.common.SelectorView
import tv.mirada.iris.screens.elements.tabbar.TabletElementsFiltersBar

class FilterSelectionListener(
        private val view: TabletElementsFiltersBar,
        private val selectorType: Int
) : SelectorOptionListener {
    override fun onOptionSelected(selector: SelectorView, value: Any?) {
        // A selector type of 0 reports FILTER_TYPE and any other value reports FILTER_SUBCATEGORY.
        // If the listener is null nothing happens, but a null value still throws.
        when (selectorType) {
            0 -> view.listener?.onFilterChanged("FILTER_TYPE", (value as ElementsFilterValue).value!!)
            else -> view.listener?.onFilterChanged("FILTER_SUBCATEGORY", (value as ElementsFilterValue).value!!)
        }
    }

}
