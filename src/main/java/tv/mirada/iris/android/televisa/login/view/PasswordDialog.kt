/*
 * Shows a password prompt as an alert dialog wrapped around an inflated binding, and on accept
 * passes the typed text to a caller-set callback. The binding is created in onCreateDialog, and
 * its container becomes the dialog's view. The callback is a plain field that onDestroy clears, so
 * the owner must set it again on any new instance.
 */
package tv.mirada.iris.android.televisa.login.view

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.utility.applyInspireStyling
import tv.mirada.iris.android.televisa.databinding.PasswordDialogBinding

import unnamed.PasswordDialogKeyListener

class PasswordDialog : DialogFragment() {

    var binding: PasswordDialogBinding? = null

    /**
     * The callback that is called from the dialog depending on user behavior.
     */
    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = PasswordDialogBinding.inflate(layoutInflater)

        binding!!.titleView.text = getString(R.string.password_popup_label)


        val dialogBuilder = AlertDialog.Builder(requireContext())
        binding!!.labelTextView.text = getString(R.string.pref_not_logged_login_password)
        dialogBuilder
            .setPositiveButton(R.string.GENERIC_ACCEPT) { dialog, id ->
                dismiss()
                // The field still holds the binding after dismiss, so the text is read after
                // dismissal. A null callback silently drops the password.
                callback?.onPasswordSubmitted(binding!!.labelEditText.text.toString())
            }
            .setNegativeButton(R.string.GENERIC_CANCEL) {
                    dialog, _ -> dismiss()
            }
            .setOnKeyListener(PasswordDialogKeyListener())
            .setView(binding!!.container)
        val dialog = dialogBuilder.create()

        applyInspireStyling(dialog)

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here releases the owner's reference once the fragment is destroyed.
        callback = null
    }

    companion object {
        const val initialCode = 0
    }

    /**
     * The callback that is called from the dialog depending on user behavior.
     */
    interface Callback {
        fun onPasswordSubmitted(password: String)
    }
}
