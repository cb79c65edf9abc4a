/*
 * Shows a list of string options as radio buttons in a radio group, checks the one equal to the
 * given selection, and passes each clicked option to a listener. The options and the selection are
 * read from the fragment arguments under ARG_OPTIONS and ARG_SELECTED_OPTION in onCreate, before
 * onCreateView builds the buttons from them. The listener is supplied separately through
 * setOptionClickedListener.
 */
package tv.mirada.iris.screens.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R

class OptionListSelectorDialogFragment : Fragment() {

    private var listener: OnOptionClicked? = null
    private var options : ArrayList<String>? = null
    private var selectedOption : String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, options and selectedOption stay null, so the group is shown empty and
        // nothing is checked.
        arguments?.let {
            options  = it.getStringArrayList(ARG_OPTIONS)
            selectedOption = it.getString(ARG_SELECTED_OPTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.option_list_dialog, container, false) as ViewGroup
        val radioGroup = view.requireViewById<RadioGroup>(R.id.option_list_dialog_radio_group)
        options?.let { optionsList ->
           for( option in optionsList) {
               val radioButtonView =
                   inflater.inflate(R.layout.list_item_radio_button, radioGroup, false)

               radioButtonView.requireViewById<RadioButton>(R.id.list_radio_button).apply {
                   // The tag carries the option string, so the click handler reports the option
                   // without looking it up again.
                   tag = option
                   text = option
                   // Only an exact string match is checked; a null selection checks no button.
                   isChecked = option == selectedOption
                   // Clicks have no effect until the owner sets a listener.
                   setOnClickListener {
                       if (listener != null)
                           listener!!.onOptionSelected(tag as String)
                   }
               }
               radioGroup.addView(radioButtonView)
           }
       }

        return view
    }

    /** Sets the listener told of the option the user picks. */
    fun setOptionClickedListener(listener: OnOptionClicked) {
        this.listener = listener
    }

    interface OnOptionClicked
    {
        fun onOptionSelected(option : String)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
