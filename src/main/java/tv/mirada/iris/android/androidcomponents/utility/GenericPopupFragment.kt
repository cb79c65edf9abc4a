/*
 * Builds an alert dialog from a popup layout, set up entirely from the fragment's arguments: a
 * theme, an optional title resource, and optional message and error-code texts. The view binding
 * is created in onCreateDialog and cleared in onDestroyView, so it holds the view only while that
 * view exists. Each optional text view is made visible and filled only when its argument is
 * present and not empty.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.databinding.GenericTextPopupBinding
import tv.mirada.iris.uiframework.utils.setVisible

public class GenericPopupFragment : DialogFragment() {
    private var binding: GenericTextPopupBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.generic_text_popup, null, false)
        binding = GenericTextPopupBinding.bind(view)


        val arguments = arguments
        var theme = 0
        // Without arguments the theme stays 0, which the dialog builder treats as the context's
        // default alert dialog theme.
        if (arguments != null) theme = arguments.getInt("theme")
        val builder = AlertDialog.Builder(requireContext(), theme)
        builder.setView(binding!!.root)
        if (arguments != null) {
            val titleId = arguments.getInt(
                "titleId",
                Integer.MIN_VALUE
            )
            // Integer.MIN_VALUE marks a missing title id, so no title is set when the key is
            // absent.
            if (titleId != Integer.MIN_VALUE) {
                builder.setTitle(titleId)
            }

            val message = getCharSequenceOrNull(arguments, "message")
            if (message != null) {
                with(binding!!.popupMessage) {
                    setVisible(true)
                    text = message
                }
            }
            val errorCode = getCharSequenceOrNull(arguments, "errorCode")
            if (errorCode != null) {
                with(binding!!.popupErrorCode) {
                    setVisible(true)
                    text = errorCode
                }
            }
        }


        return builder.create()
    }

    private fun getCharSequenceOrNull(
        bundle: Bundle,
        key: String
    ): CharSequence? {
        // Missing keys default to the empty string, so an absent key and an empty text both come
        // back as null. For example, a message of "" leaves the message view as it was inflated.
        val sequence = bundle.getCharSequence(key, "")
        return if (sequence != "") sequence else null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    public companion object
}
