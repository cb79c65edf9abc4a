/*
 * Shows an alert dialog built from fragment arguments and reports button clicks to the host
 * activity, together with the error code the dialog was given. The message comes from the "title"
 * argument, the optional button label from "positiveButton" and the code from "errorcode". The
 * host must implement NoticeDialogListener to receive either click.
 */
package tv.mirada.iris.screens.profiles.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import com.talletia.iptvclient.android.idmnc.R

class ProfileDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These stay at their defaults when no activity is attached, and a null alertDialog then
        // ends in the IllegalStateException below.
        var alertDialog: AlertDialog? = null
        var title: String? = null
        var errorCode = DEFAULT_CODE
        var btnText: Int? = null

        activity?.let { activity ->
            title = arguments?.getString("title", "")
            // Falls back to DEFAULT_CODE both when the key is missing and when there are no
            // arguments at all.
            errorCode = arguments?.getInt("errorcode", DEFAULT_CODE) ?: DEFAULT_CODE
            // getInt returns 0 when the key is missing, and 0 is not a valid string resource,
            // so no positive button is added in that case.
            btnText = arguments?.getInt("positiveButton")?.takeIf { it != 0 }

            // Use the Builder class for convenient dialog construction
            val builder = AlertDialog.Builder(activity).apply {
                setMessage(title)
                btnText?.let { buttonText ->
                    setPositiveButton(buttonText) { _, _ ->
                        if (activity is NoticeDialogListener) {
                            (activity as NoticeDialogListener).onDialogPositiveClickProfile(
                                    (this@ProfileDialogFragment),
                                    errorCode
                            )
                        }
                    }
                }
                // The cancel button is always added. It reports the same errorCode as the positive
                // button, so the host tells the two clicks apart only by which callback runs.
                setNegativeButton(R.string.GENERIC_CANCEL) { _, _ ->
                    // User cancelled the dialog
                    if (activity is NoticeDialogListener) {
                        (activity as NoticeDialogListener).onDialogNegativeClickProfile(
                                (this@ProfileDialogFragment),
                                errorCode
                        )
                    }
                }
            }
            alertDialog = builder.create()
        }
        return alertDialog
                ?: throw IllegalStateException("Activity cannot be null")
    }

    interface NoticeDialogListener {
        fun onDialogPositiveClickProfile(dialog: DialogFragment, errorCode: Int)
        fun onDialogNegativeClickProfile(dialog: DialogFragment, errorCode: Int)
    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
