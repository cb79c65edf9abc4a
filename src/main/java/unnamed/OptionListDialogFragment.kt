/*
 * Shows one radio button per string option passed in the arguments, with the given selected option
 * pre-checked. onCreate reads both values from the arguments bundle. onCreateView then inflates
 * one row per option into the radio group. A click on any button hands the clicked view to
 * listener, and that view's tag holds the option string.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

class OptionListDialogFragment : Fragment() {
    private var options: ArrayList<String>? = null
    private var selectedOption: String? = null
    var listener: ((View?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, both values stay null and no rows are built.
        arguments?.let {
            options = it.getStringArrayList(ARG_OPTIONS)
            selectedOption = it.getString(ARG_SELECTED_OPTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.option_list_dialog, container, false) as ViewGroup
        val radioGroup = root.findViewById<RadioGroup>(R.id.option_list_dialog_radio_group)

        // A null option list leaves the radio group empty.
        options?.forEach { option ->
            val itemView = inflater.inflate(R.layout.list_item_radio_button, radioGroup, false)
            val radioButton = itemView.findViewById<RadioButton>(R.id.list_radio_button)

            radioButton.tag = option
            radioButton.text = option
            // Matching is by string value, so a null or unmatched selectedOption leaves every
            // button unchecked.
            radioButton.isChecked = option == selectedOption

            radioButton.setOnClickListener { listener?.invoke(it) }
            radioGroup.addView(itemView)
        }

        return root
    }

    companion object {
        private const val ARG_OPTIONS = "ARG_OPTIONS"
        private const val ARG_SELECTED_OPTION = "ARG_SELECTED_OPTION"
    }
}
