package tv.mirada.iris.screens.profiles.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.televisa.databinding.ThreeButtonDialogBinding

/**
 * Dialog shown after a wrong personal PIN: the user can type the PIN again (OK), reset the PIN or
 * cancel. The choice goes to [callback].
 */
class ThreeButtonDialog : DialogFragment() {

    interface Callback {
        fun onPinSubmitted(pin: String)
        fun onPinReset()
        fun cancel()
    }

    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ui = ThreeButtonDialogBinding.inflate(LayoutInflater.from(requireContext()))

        ui.title.text = getString(R.string.PROFILE_PERSONAL_PIN_ERROR_TITLE)
        ui.subtitle.text = getString(R.string.GENERIC_TRY_AGAIN)

        // The PIN is limited to 4 characters, and OK is only enabled once all 4 are typed.
        ui.editTextPin.filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        ui.editTextPin.doAfterTextChanged { text ->
            ui.buttonThird.isEnabled = text?.length == PIN_LENGTH
        }

        ui.buttonThird.text = getString(R.string.popup_ok)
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

        return AlertDialog.Builder(requireContext())
            .setView(ui.root)
            .create()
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
        // The destroyed fragment no longer holds on to its caller.
        callback = null
    }

    companion object {
        private const val PIN_LENGTH = 4
    }
}
