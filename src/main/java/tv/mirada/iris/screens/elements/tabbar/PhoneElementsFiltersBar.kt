package tv.mirada.iris.screens.elements.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import unnamed.AppHelpers
import unnamed.Filter
import unnamed.FilterListener
import unnamed.FiltersView
import unnamed.PhoneFiltersBarBinding
import unnamed.BindingUtils
import unnamed.ViewClickListener

class PhoneElementsFiltersBar(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, DEFAULT_VALUE, DEFAULT_VALUE), FiltersView,
    FilterListener {

    private val binding: PhoneFiltersBarBinding
    private var filters: List<Filter>? = null

    init {
        // Inflated with attachToRoot false and added explicitly, so the returned view is the
        // layout root rather than this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.elements_tabbar_filter_bar_phone, this, false)
        addView(view)
        val activeFiltersTextView =
            BindingUtils.findChildViewById(R.id.activeFiltersTextView, view) as TextView?
        if (activeFiltersTextView == null) {
            // Fails fast during construction when the layout lacks the summary TextView.
            val resourceName = view.resources.getResourceName(R.id.activeFiltersTextView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The inflated root is cast to ConstraintLayout, so the layout's root must be one or this
        // throws ClassCastException.
        binding = PhoneFiltersBarBinding(view as ConstraintLayout, activeFiltersTextView)

        setOnClickListener(ViewClickListener(this, 8))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var listener: FilterListener? = null

    /**
     * Builds one summary line from each filter's selected option, joined by spaces. A filter whose
     * selectedId matches no option yields a null option, so getSortLabel receives null id and
     * label. Returns null only while setFilters has never run.
     */
    private fun getActiveFiltersText(): String? = filters?.map {
        it.options.find { option ->
            option.id == it.selectedId
        }.let { option ->
            val optionId = option?.id
            val filterLabelStringId = option?.label
            when (optionId) {
                // "All" options add no text to the summary
                "TYPE_ALL", "SUBCATEGORY_ALL" -> ""
                else -> AppHelpers.getSortLabel(context, optionId, filterLabelStringId)
            }
        }?.trim()
    }?.joinToString(" ")?.trim()

    override fun setFilterListener(listener: FilterListener) {
        this.listener = listener
    }

    /**
     * Forwards changes unchanged; nothing happens until setFilterListener has supplied a listener.
     */
    override fun onFilterChanged(filterId: String, optionId: String?) {
        listener?.onFilterChanged(filterId, optionId)
    }

    override fun setFilters(filters: List<Filter>) {
        // The summary text is recomputed only here, so mutating the list afterwards does not
        // refresh it.
        this.filters = filters
        binding.activeFiltersTextView.text = getActiveFiltersText()
    }
}
