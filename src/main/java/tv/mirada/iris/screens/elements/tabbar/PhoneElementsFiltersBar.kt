/*
 * A phone filter bar that shows a one-line summary of the selected filter options and opens a
 * filters screen when tapped. setFilters stores the list and redraws the summary text. On each tap
 * a new filters screen gets this bar as its listener plus the last stored list. Each choice that
 * screen reports is passed on to the listener given through setListener.
 */
package tv.mirada.iris.screens.elements.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.utils.ElementsFiltersTexts
import unnamed.BindingUtils

class PhoneElementsFiltersBar(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, DEFAULT_VALUE, DEFAULT_VALUE), ElementsFiltersBar,
    ElementsFiltersBar.Listener {

    private val binding: PhoneFiltersBarBinding
    private var filters: List<ElementsFilter>? = null

    init {
        // Inflated without attaching so the layout's own root comes back, which the binding below
        // casts to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.elements_tabbar_filter_bar_phone, this, false)
        addView(view)
        val activeFiltersTextView =
            BindingUtils.findChildViewById(R.id.activeFiltersTextView, view) as TextView?
        if (activeFiltersTextView == null) {
            val resourceName = view.resources.getResourceName(R.id.activeFiltersTextView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = PhoneFiltersBarBinding(view as ConstraintLayout, activeFiltersTextView)

        // A tap opens the filters screen, which reports each choice back to this bar.
        setOnClickListener {
            Assemblers.getNavigationManager().showFragment(ElementsPhoneFiltersFragment().also {
                it.listener = this
                // Read at tap time, so the screen gets whatever setFilters last stored, possibly
                // null.
                it.filters = filters
            })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The views of elements_tabbar_filter_bar_phone. */
    class PhoneFiltersBarBinding(val root: ConstraintLayout, val activeFiltersTextView: TextView)

    private var listener: ElementsFiltersBar.Listener? = null

    /**
     * Gives null when no filters are set. Otherwise it finds each filter's selected option by
     * valueId and labels it ("All" options give ""), then joins with spaces and trims the ends.
     * For example, ["", "Movies"] gives " Movies", which becomes "Movies".
     */
    private fun getActiveFiltersText(): String? = filters?.map {
        it.filterValues?.find { option ->
            option.valueId == it.currentSelectedValueId
        }.let { option ->
            val optionId = option?.valueId
            val filterLabelStringId = option?.text
            when (optionId) {
                // "All" options add no text to the summary
                "TYPE_ALL", "SUBCATEGORY_ALL" -> ""
                else -> ElementsFiltersTexts.resolveLabel(context, optionId, filterLabelStringId)
            }
        }?.trim()
    }?.joinToString(" ")?.trim()

    override fun setListener(listener: ElementsFiltersBar.Listener) {
        this.listener = listener
    }

    override fun onFilterSelected(filterId: String, optionId: String?) {
        // Choices arriving before setListener is called are dropped.
        listener?.onFilterSelected(filterId, optionId)
    }

    override fun setFilters(filters: List<ElementsFilter>?) {
        this.filters = filters
        binding.activeFiltersTextView.text = getActiveFiltersText()
    }
}
