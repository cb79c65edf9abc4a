package tv.mirada.iris.screens.profiles.view.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.applyInspireStyling
import tv.mirada.iris.android.televisa.databinding.ThreeButtonDialogBinding
import unnamed.ViewFinder

/**
 * Three Button Pin Dialog: shown after a wrong personal PIN, the user can type the PIN again
 * (OK), reset the PIN or cancel. The choice goes to [callback].
 */
class ThreeButtonDialog : DialogFragment() {

    interface Callback {
        fun onPinSubmitted(pin: String)
        fun onPinReset()
        fun cancel()
    }

    var callback: Callback? = null
    private lateinit var ui: ThreeButtonDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams")
        val root = inflater.inflate(R.layout.three_button_dialog, null, false)

        // Error for a child view the layout is required to contain
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each required view must be present; a missing one throws NullPointerException with its
        // resource name.
        val progress = ViewFinder.findChildViewById(R.id.buttonFirst, root) as Button?
            ?: throw missingView(R.id.buttonFirst)
        val action = ViewFinder.findChildViewById(R.id.buttonSecond, root) as Button?
            ?: throw missingView(R.id.buttonSecond)
        val footer = ViewFinder.findChildViewById(R.id.buttonThird, root) as Button?
            ?: throw missingView(R.id.buttonThird)
        val container = ViewFinder.findChildViewById(R.id.edit_text_pin, root) as AppCompatEditText?
            ?: throw missingView(R.id.edit_text_pin)
        val subtitle = ViewFinder.findChildViewById(R.id.subtitle, root) as TextView?
            ?: throw missingView(R.id.subtitle)
        val title = ViewFinder.findChildViewById(R.id.title, root) as TextView?
            ?: throw missingView(R.id.title)

        // The root cast assumes the layout's top view is a ConstraintLayout.
        ui = ThreeButtonDialogBinding(root as ConstraintLayout, title, subtitle, container, progress, action, footer)

        title.text = getString(R.string.PROFILE_PERSONAL_PIN_ERROR_TITLE)

        val retryMessage = getString(R.string.GENERIC_TRY_AGAIN)
        ui.subtitle.text = retryMessage

        // The PIN is limited to 4 characters, and OK is only enabled once all 4 are typed.
        ui.editTextPin.filters = arrayOf(InputFilter.LengthFilter(4))
        ui.editTextPin.doAfterTextChanged { text ->
            ui.buttonThird.isEnabled = text?.length == 4
        }

        val builder = AlertDialog.Builder(requireContext())

        ui.buttonThird.text = getString(R.string.popup_ok)
        // OK starts disabled, so it cannot be pressed before the text watcher enables it.
        ui.buttonThird.isEnabled = false
        ui.buttonThird.setOnClickListener {
            callback?.onPinSubmitted(ui.editTextPin.text.toString())
            dismiss()
        }

        ui.buttonFirst.text = getString(R.string.GENERIC_CANCEL)
        ui.buttonFirst.setOnClickListener {
            callback?.cancel()
            dismiss()
        }

        ui.buttonSecond.text = getString(R.string.PROFILE_PERSONAL_PIN_RESET_BUTTON)
        ui.buttonSecond.setOnClickListener {
            callback?.onPinReset()
            dismiss()
        }

        // A dismiss listener on the builder would be replaced by the DialogFragment's own;
        // back or a touch outside reaches the caller through onCancel below.
        builder.setView(ui.root)

        val dialog = builder.create()
        // On show the PIN field takes the focus and the keyboard opens.
        dialog.setOnShowListener {
            ui.editTextPin.requestFocus()
            val imm = ui.editTextPin.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(ui.editTextPin, InputMethodManager.SHOW_IMPLICIT)
        }
        applyInspireStyling(dialog)
        return dialog
    }

    /**
     * Back or a touch outside counts as cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback so the destroyed fragment no longer holds on to its caller.
        callback = null
    }
}
