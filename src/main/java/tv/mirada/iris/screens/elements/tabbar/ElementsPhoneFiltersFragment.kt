/*
 * Builds a phone screen of filter controls from a filters list that is set before the view exists,
 * and reports each change through listener. Type and subcategory filters get a title, their
 * current value and a button that opens an option list screen. The sort filter becomes a group of
 * radio buttons built at runtime. Each chosen value goes through updateFilterValue, which tells
 * the listener and writes the value back into the matching filter, so the list keeps the current
 * choice for later views.
 */
package tv.mirada.iris.screens.elements.tabbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.android.televisa.databinding.FragmentElementsPhoneFiltersBinding
import tv.mirada.iris.android.televisa.navigation.ScreenFactory
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.filters.OptionListSelectorDialogFragment
import tv.mirada.iris.uiframework.utils.ElementsFiltersTexts
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.viewBinding

class ElementsPhoneFiltersFragment : Fragment() {

    /**
     * Both must be set before onViewCreated runs; they are read there and in the callbacks it
     * installs.
     */
    var listener: ElementsFiltersBar.Listener? = null
    var filters: List<ElementsFilter>? = null

    private val binding: FragmentElementsPhoneFiltersBinding by viewBinding(FragmentElementsPhoneFiltersBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_elements_phone_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (filters ?: return).let {
            // Only the first filter with each id is used. Type and subcategory share one selector
            // setup and differ only in which bound views they fill.
            val typeFilter = it.firstOrNull { filter -> filter.id == "FILTER_TYPE" }

            (typeFilter)?.run {
                val typeFilterLayout = binding.typeFilterRelativeLayout
                val typeSelectorTitle = binding.selectorTypeTitle
                val typeSelectorSelectedValue = binding.selectorTypeValue
                val typeSelectorButton = binding.selectorTypeButton
                configureGenericFilter(this, typeFilterLayout, typeSelectorTitle, typeSelectorSelectedValue, typeSelectorButton)
            }

            val subCategoryFilter = it.firstOrNull { filter -> filter.id == "FILTER_SUBCATEGORY" }

            (subCategoryFilter)?.run {
                val subCategoryFilterLayout = binding.subcategoryFilterRelativeLayout
                val subCategorySelectorTitle = binding.selectorSubcategoryTitle
                val subCategorySelectorSelectedValue = binding.selectorSubcategoryValue
                val subCategorySelectorButton = binding.selectorSubcategoryButton
                configureGenericFilter(this, subCategoryFilterLayout, subCategorySelectorTitle, subCategorySelectorSelectedValue, subCategorySelectorButton)
            }

            val sortByFilter = it.firstOrNull { filter -> filter.id == "FILTER_SORTBY" }

            (sortByFilter)?.let { sortBy ->
                val context = requireContext()
                ElementsFiltersTexts.resolveLabel(context, sortBy.id, sortBy.text)?.let { text -> binding.sortByHeader.text = text }
                binding.sortByHeader.setVisible(true)
                binding.sortByRadioGroup.setVisible(true)

                // The radio group reports a checked view id, so this map turns each generated id
                // back into its filter value id. Values without a valueId get no button.
                val valuesMap = HashMap<Int, String>()
                for (filterValue in sortBy.filterValues.orEmpty()) {
                    val valueId = filterValue.valueId ?: continue
                    val radioButton = RadioButton(requireContext(), null, 0, R.style.ChallengerListRadioButton)
                    radioButton.id = View.generateViewId()
                    // Each row is 48 dp tall, converted to pixels with the button's resources.
                    radioButton.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48, radioButton.resources))
                    // The current choice is checked here, before the group's listener is set
                    // below, so building the list reports no selection.
                    radioButton.isChecked = sortBy.currentSelectedValueId == valueId
                    radioButton.text = ElementsFiltersTexts.resolveLabel(context, filterValue.valueId, filterValue.text)
                    valuesMap[radioButton.id] = valueId
                    binding.sortByRadioGroup.addView(radioButton)
                }

                // Ids not in the map are ignored, and a sort filter whose id is null reports
                // nothing.
                binding.sortByRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                    valuesMap[checkedId]?.let { valueId ->
                        sortBy.id?.let { filterId -> updateFilterValue(filterId, valueId) }
                    }
                }
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Does nothing when the filter has no id. Otherwise it shows the shared filters header and
     * this filter's row, then fills the title and current value labels.
     */
    private fun configureGenericFilter(filter: ElementsFilter, filterLayout: RelativeLayout, selectorTitle: TextView, selectorSelectedValue: TextView, selectorButton: Button) =
        filter.id?.let { filterId ->
            binding.filtersHeader.setVisible(true)
            filterLayout.setVisible(true)

            val context = requireContext()
            ElementsFiltersTexts.resolveLabel(context, filterId, filter.text)?.let { text -> selectorTitle.text = text }

            // If no value matches currentSelectedValueId, the value text stays as laid out.
            filter.filterValues?.firstOrNull {
                it.valueId == filter.currentSelectedValueId
            }?.let {
                ElementsFiltersTexts.resolveLabel(context, it.valueId, it.text)?.let { text -> selectorSelectedValue.text = text }
            }

            selectorButton.setOnClickListener {
                // The result is a value id. The listener and the stored filter are updated and the
                // label refreshed, and the selection screen is closed even when no value matched.
                openFilterValuesSelectionFragment(filter) { result ->
                    filter.filterValues?.firstOrNull { it.valueId == result }
                        ?.also { value ->
                            value.valueId?.let { valueId ->
                                updateFilterValue(filterId, valueId)
                                ElementsFiltersTexts.resolveLabel(requireContext(), valueId, value.text)
                                    ?.let { text -> selectorSelectedValue.text = text }
                            }
                        }

                    // leave the value selection screen
                    requireActivity().onBackPressed()
                }
            }
        }

    private fun openFilterValuesSelectionFragment(filter: ElementsFilter, onValueSelected: (String) -> Unit) {
        val activityContext = Assemblers.getNavigationManager()
        // Options are display labels, with an empty string where a label can't be resolved; the
        // current value's label marks the preselected option.
        val options = filter.filterValues.orEmpty().map { ElementsFiltersTexts.resolveLabel(requireContext(), it.valueId, it.text) ?: "" }
        val filterCurrentValue = filter.filterValues?.firstOrNull { it.valueId == filter.currentSelectedValueId }
        val valueSelectorFragment = ScreenFactory.createOptionListScreen(
            ArrayList(options),
            ElementsFiltersTexts.resolveLabel(requireContext(), filterCurrentValue?.valueId, filterCurrentValue?.text).orEmpty(),
            filter.text.orEmpty(),
            object : OptionListSelectorDialogFragment.OnOptionClicked {
                override fun onOptionSelected(option: String) {
                    // Maps the clicked label back to a value by resolving the labels again. If two
                    // values share a label, the first one wins: with labels A, A, B, a click on A
                    // picks the first value.
                    filter.filterValues?.firstOrNull { value -> requireContext().let { ElementsFiltersTexts.resolveLabel(it, value.valueId, value.text).orEmpty() } == option }
                        ?.valueId
                        ?.also { onValueSelected(it) }
                }
            }
        )

        activityContext.showFragment(valueSelectorFragment)
    }

    private fun updateFilterValue(parameterName: String, valueId: String) {
        // The listener hears of the change first; the matching filter then keeps valueId as its
        // current choice. When no filter has that id, only the listener is told.
        listener?.onFilterSelected(parameterName, valueId)
        filters?.firstOrNull { it.id == parameterName }
            ?.also { it.currentSelectedValueId = valueId }
    }

    companion object

}
