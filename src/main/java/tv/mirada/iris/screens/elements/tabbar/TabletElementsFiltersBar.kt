/*
 * Shows a tablet filter bar with two sort-by buttons and two dropdown selectors, one for type and
 * one for subcategory, and reports each user choice to a listener as a filter id and a value id.
 * setFilters stores the filter list and fills the views, matching each filter by its id. Later,
 * the selectors' option listeners look back into that stored list to turn a chosen label into its
 * value id. The sort-by group starts hidden and appears only once a sort-by filter with values
 * arrives. Choices made before setListener is called are dropped.
 */
package tv.mirada.iris.screens.elements.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.common.SelectorView

import androidx.core.content.ContextCompat
import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.android.androidinterface.model.ElementsFilterValue
import tv.mirada.iris.uiframework.utils.ElementsFiltersTexts
import unnamed.BindingUtils
import unnamed.SelectorOptionListener

class TabletElementsFiltersBar(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0, 0), ElementsFiltersBar {

    companion object {

        /**
         * These ids are matched against ElementsFilter.id and ElementsFilterValue.valueId in
         * setFilters, the option listeners and sortBy.
         */
        private const val SORTBY_NEW = "SORTBY_NEW"
        private const val SORTBY_ALPHA = "SORTBY_ALPHA"
        private const val FILTER_SORTBY = "FILTER_SORTBY"
        private const val FILTER_TYPE = "FILTER_TYPE"
        private const val FILTER_SUBCATEGORY = "FILTER_SUBCATEGORY"

        /**
         * Returns early when the filter has no values or the selector is null, so the selector
         * keeps whatever options it already had.
         */
        fun setSelectorOptions(filter: ElementsFilter, selectorView: SelectorView?) {

            val options = filter.filterValues.orEmpty()
            if (options.isEmpty()) return

            // The selector shows each value's label and hands the chosen label back.
            val context = selectorView?.context ?: return
            selectorView.setOptions(options.map { label(context, it) }.toTypedArray())
            // The current choice is shown only when currentSelectedValueId matches a value;
            // otherwise the selector's own default stays.
            options.find { it.valueId == filter.currentSelectedValueId }?.let { selectedFilterOption ->
                selectorView.setOption(label(context, selectedFilterOption))
            }
        }

        /**
         * A null resolved label becomes an empty string, so two unlabelled values would share the
         * same label.
         */
        private fun label(context: Context, value: ElementsFilterValue): String =
            ElementsFiltersTexts.resolveLabel(context, value.valueId, value.text).orEmpty()
    }

    /**
     * Stays null until setListener is called, so earlier sort clicks and selector picks are not
     * reported.
     */
    private var listener: ElementsFiltersBar.Listener? = null
    private val binding: FilterBarBinding

    // The filters shown, read back to turn a chosen label into its value.
    private var filters: List<ElementsFilter> = emptyList()
    /**
     * Records the order last highlighted; it starts as SORTBY_NEW before any highlight call has
     * coloured the buttons.
     */
    private var sortOrder = SORTBY_NEW

    init {
        // The layout is inflated without attaching it and then added explicitly as this
        // FrameLayout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.elements_tabbar_filter_bar_tablet, this, false)
        addView(view)

        // Looks up every child at construction, so a layout missing any of these ids throws before
        // the bar can be used.
        binding = with(view) {
            FilterBarBinding(
                requireChild(R.id.orderByFilterGroup) as Group,
                requireChild(R.id.sortByButton1) as Button,
                requireChild(R.id.sortByButton2) as Button,
                requireChild(R.id.sortByFilterTitle) as TextView,
                requireChild(R.id.sortBySeparator),
                requireChild(R.id.subcategorySelector) as SelectorView,
                requireChild(R.id.typeSelector) as SelectorView
            )
        }

        // Hidden until setFilters finds a sort-by filter with at least one value.
        binding.group.visibility = View.GONE
        (binding.typeSelector as SelectorView).optionListener = optionListener(FILTER_TYPE)
        (binding.subcategorySelector as SelectorView).optionListener = optionListener(FILTER_SUBCATEGORY)
    }

    // Finds a required child of the inflated layout, failing when the layout lacks it
    private fun View.requireChild(id: Int): View =
        BindingUtils.findChildViewById(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Values other than the two sort orders are ignored and the button colours stay as they were.
     */
    private fun setOrderBySelectedValueFocus(orderBy: String) {
        when (orderBy) {
            SORTBY_NEW -> {
                highlightSortByNew()
            }
            SORTBY_ALPHA -> {
                highlightSortByAlpha()
            }
        }
    }

    override fun setListener(listener: ElementsFiltersBar.Listener) {
        this.listener = listener
    }

    // Reports the value whose label was picked in the selector of the given filter.
    private fun optionListener(filterId: String) = SelectorOptionListener { selector, option ->
        val filter = filters.lastOrNull { it.id == filterId && !it.filterValues.isNullOrEmpty() } ?: return@SelectorOptionListener
        // The first value whose label equals the picked text wins, so duplicate labels always
        // resolve to the earlier value; no match or a null valueId reports nothing.
        filter.filterValues?.firstOrNull { label(selector.context, it) == option }?.valueId?.let {
            listener?.onFilterSelected(filterId, it)
        }
    }

    /**
     * Gives the "new" button the focus colour and the other button the plain colour.
     */
    fun highlightSortByNew() {
        (binding.sortByNew as Button).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.focus
            )
        )
        (binding.sortByAlpha as Button).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primary_companion
            )
        )
        sortOrder = SORTBY_NEW
    }

    fun highlightSortByAlpha() {
        (binding.sortByAlpha as Button).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.focus
            )
        )
        (binding.sortByNew as Button).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.primary_companion
            )
        )
        sortOrder = SORTBY_ALPHA
    }

    override fun setFilters(filters: List<ElementsFilter>?) {
        // Null is stored as an empty list, so later selector picks find no filter. Views filled by
        // an earlier call are not cleared.
        this.filters = filters.orEmpty()
        filters?.forEach { filter ->
            when (filter.id) {
                FILTER_SORTBY -> {

                    // The sort-by title takes the resolved label of the filter itself, not of a
                    // value.
                    binding.title.text = ElementsFiltersTexts.resolveLabel(context, filter.id, filter.text)
                    filter.filterValues.orEmpty().forEach { option ->

                        when (option.valueId) {
                            // Each button reports its own option, so the two sort orders
                            // stay apart.
                            SORTBY_NEW -> {
                                val sortByNew = binding.sortByNew as Button
                                sortByNew.text = label(context, option)
                                sortByNew.setOnClickListener { sortBy(option) }
                            }
                            SORTBY_ALPHA -> {
                                val sortByAlpha = binding.sortByAlpha as Button
                                sortByAlpha.text = label(context, option)
                                sortByAlpha.setOnClickListener { sortBy(option) }
                            }
                        }
                        // This runs once per value, so with two values the highlight and
                        // visibility are applied twice; with no values the group stays hidden.
                        filter.currentSelectedValueId?.let { setOrderBySelectedValueFocus(it) }
                        binding.group.visibility = View.VISIBLE
                    }
                }
                FILTER_TYPE -> {
                    setSelectorOptions(filter, binding.typeSelector as SelectorView)
                }
                FILTER_SUBCATEGORY -> {
                    setSelectorOptions(filter, binding.subcategorySelector as SelectorView)
                }
            }
        }
    }

    // A sort button reports its order, which is highlighted at once.
    private fun sortBy(option: ElementsFilterValue) {
        // A value without an id neither highlights nor reports.
        val valueId = option.valueId ?: return
        // The highlight changes before the listener hears of the new order.
        setOrderBySelectedValueFocus(valueId)
        listener?.onFilterSelected(FILTER_SORTBY, valueId)
    }

    /** The views of elements_tabbar_filter_bar_tablet. */
    class FilterBarBinding(
        val group: Group,
        val sortByNew: Button,
        val sortByAlpha: Button,
        val title: TextView,
        val separator: View,
        val subcategorySelector: SelectorView,
        val typeSelector: SelectorView
    )
}
