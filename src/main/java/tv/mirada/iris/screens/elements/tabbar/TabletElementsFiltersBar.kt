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

import unnamed.ColorResolver
import unnamed.FilterBarBinding
import unnamed.FilterItem
import unnamed.FilterSelectionListener
import unnamed.FilterSortClickListener
import unnamed.FiltersBarView
import unnamed.FiltersListener
import unnamed.BindingUtils

class TabletElementsFiltersBar(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0, 0), FiltersBarView {

    companion object {

        private const val SORTBY_NEW = "SORTBY_NEW"
        private const val SORTBY_ALPHA = "SORTBY_ALPHA"
        private const val FILTER_SORTBY = "FILTER_SORTBY"
        private const val FILTER_TYPE = "FILTER_TYPE"
        private const val FILTER_SUBCATEGORY = "FILTER_SUBCATEGORY"

        fun setSelectorOptions(filter: FilterItem, selectorView: SelectorView?) {

            // An empty option list leaves the selector untouched, keeping whatever options and
            // selection it already had.
            if (filter.options.isEmpty()) return

            selectorView?.setOptions(filter.options.toTypedArray())
            // The selection is set only when some option's value equals selectedValue; a null or
            // unmatched value leaves the current selection in place.
            filter.options.find { it.value == filter.selectedValue }?.let { selectedFilterOption ->
                selectorView?.setOption(selectedFilterOption)
            }
        }
    }

    var listener: FiltersListener? = null
    private val binding: FilterBarBinding
    /**
     * Starts at SORTBY_NEW before any filter arrives; the highlight methods keep this field in
     * step with the button colours.
     */
    private var sortOrder = SORTBY_NEW

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.elements_tabbar_filter_bar_tablet, this, false)
        addView(view)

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

        // The sort row stays hidden until setFilters receives a sort filter with at least one
        // option.
        binding.group.visibility = View.GONE
        (binding.typeSelector as SelectorView).optionListener = FilterSelectionListener(this, 0)
        (binding.subcategorySelector as SelectorView).optionListener = FilterSelectionListener(this, 1)
    }

    // Finds a required child of the inflated layout, failing when the layout lacks it
    private fun View.requireChild(id: Int): View =
        BindingUtils.findChildViewById(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Values other than the two sort keys are ignored, leaving both the colours and sortOrder
     * unchanged.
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

    override fun setFiltersListener(listener: FiltersListener) {
        this.listener = listener
    }

    /**
     * Gives the "new" button the focus colour and the other button the companion colour, then
     * records the order.
     */
    fun highlightSortByNew() {
        (binding.sortByNew as Button).setTextColor(
            ColorResolver.getColor(
                context,
                R.color.focus
            )
        )
        (binding.sortByAlpha as Button).setTextColor(
            ColorResolver.getColor(
                context,
                R.color.primary_companion
            )
        )
        sortOrder = SORTBY_NEW
    }

    fun highlightSortByAlpha() {
        (binding.sortByAlpha as Button).setTextColor(
            ColorResolver.getColor(
                context,
                R.color.focus
            )
        )
        (binding.sortByNew as Button).setTextColor(
            ColorResolver.getColor(
                context,
                R.color.primary_companion
            )
        )
        sortOrder = SORTBY_ALPHA
    }

    /**
     * Filters of unknown type are skipped, and a later filter of the same type overrides an
     * earlier one. Sort options with other values are not wired to any button.
     */
    override fun setFilters(filters: List<FilterItem>) {
        filters.forEach { filter ->
            when (filter.type) {
                FILTER_SORTBY -> {

                    binding.title.text = filter.title
                    filter.options.forEach { option ->

                        when (option.value) {
                            // Index 0 here and 1 for the alpha button are passed to
                            // FilterSortClickListener to tell the two sort options apart.
                            SORTBY_NEW -> {
                                val sortByNew = binding.sortByNew as Button
                                sortByNew.text = option.label
                                sortByNew.setOnClickListener(FilterSortClickListener(this, option, 0))
                            }
                            SORTBY_ALPHA -> {
                                val sortByAlpha = binding.sortByAlpha as Button
                                sortByAlpha.text = option.label
                                sortByAlpha.setOnClickListener(FilterSortClickListener(this, option, 1))
                            }
                        }
                        // Runs once per option, so the highlight is reapplied on each pass and the
                        // row is shown only when the sort filter has at least one option.
                        filter.selectedValue?.let { setOrderBySelectedValueFocus(it) }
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

}
