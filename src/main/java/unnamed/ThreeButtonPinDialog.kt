package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R

/**
 * Three Button Pin Dialog
 */
class ThreeButtonPinDialog : DialogFragment() {

    var listener: PinDialogListener2? = null
    private lateinit var ui: ViewBindings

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
        // The title id comes from the io.evdezo R class, not the app's R.
        val title = ViewFinder.findChildViewById(io.evdezo.R.id.title, root) as TextView?
            ?: throw missingView(io.evdezo.R.id.title)

        // The root cast assumes the layout's top view is a ConstraintLayout.
        ui = ViewBindings(root as ConstraintLayout, progress, action, footer, container, subtitle, title)

        title.text = getString(R.string.PROFILE_PERSONAL_PIN_ERROR_TITLE)

        val retryMessage = getString(R.string.GENERIC_TRY_AGAIN)
        ui.subtitle.text = retryMessage

        // The PIN is limited to 4 characters.
        ui.container.filters = arrayOf(InputFilter.LengthFilter(4))
        ui.container.addTextChangedListener(PinTextWatcher(this, 2))

        val builder = AlertDialogBuilder(requireContext())

        ui.footer.text = getString(R.string.popup_ok)
        // OK starts disabled, so it cannot be pressed before the text watcher enables it.
        ui.footer.isEnabled = false
        ui.footer.setOnClickListener(ButtonClickListener(this, 0))

        ui.progress.text = getString(R.string.GENERIC_CANCEL)
        ui.progress.setOnClickListener(ButtonClickListener(this, 1))

        ui.action.text = getString(R.string.PROFILE_PERSONAL_PIN_RESET_BUTTON)
        ui.action.setOnClickListener(ButtonClickListener(this, 2))

        // The dismiss listener goes on the builder, so it applies to the dialog that create()
        // returns.
        builder.setOnDismissListener(DismissListener(this, 1))
        builder.setView(ui.root as ConstraintLayout)

        val dialog = builder.create()
        dialog.setOnShowListener(ShowListener(this, 6))
        DialogUtils.prepare(dialog)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the destroyed fragment no longer holds on to it.
        listener = null
    }
}
