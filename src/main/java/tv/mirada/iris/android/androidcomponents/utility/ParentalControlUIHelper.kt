/*
 * Shows the parental-control dialogs: an adult-content warning alert, a household PIN popup, and
 * an error popup after a wrong PIN. An entered PIN is checked by the subscriber PIN use case. A
 * valid PIN calls the listener's onSuccess. A wrong one opens the error popup, whose callback
 * reopens the PIN popup with the same listener, so the user can retry until success or cancel.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.pin.PasswordConfirmationDialogFragment
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler

object ParentalControlUIHelper {

    /**
     * Shows adult content not available popup
     *
     * @param context Context
     * @param lifeCycleOwner LifecycleOwner?
     */
    @JvmStatic
    fun showAdultContentUnavailablePopup(context: Context, lifeCycleOwner: LifecycleOwner?) {
        val dialog: AlertDialog = showAlertDialogFromResId(
            context = context,
            optTitle = R.string.alert_dialog_warning_title,
            optErrorCode = context.getString(R.string.iris_warning_adult_content_not_available_code),
            optMessage = context.getString(R.string.iris_warning_adult_content_not_available),
            optPositiveButtonTextResource = R.string.GENERIC_ACCEPT,
            optPositiveClickListener = { _, _ ->
                //Nothing to do
            },
            optNegativeButtonTextResource = null,
            optNegativeClickListener = null
        )

        // With no owner, the dialog is shown but not bound to any lifecycle.
        lifeCycleOwner?.let {
            bindDialogToLifecycle(dialog, it)
        }
    }


    /**
     * ParentalPopupListener implements OnParentalPopupListener, so this overload only forwards to
     * the method below.
     */
    @JvmStatic
    fun showParentalControlPopup(activity: FragmentActivity, onParentalPopupListener: ParentalPopupListener?): PasswordConfirmationDialogFragment {
        return showParentalControlPasswordPopup(activity, onParentalPopupListener)
    }

    /**
     * Shows password popup to disable parental control
     *
     * @return PasswordConfirmationDialogFragment
     */
    @JvmStatic
    fun showParentalControlPasswordPopup(activity: FragmentActivity, listener: OnParentalPopupListener?): PasswordConfirmationDialogFragment {
        return activity.showPasswordConfirmationWithDefaults(
            fragmentManager = activity.supportFragmentManager,
            headerTextRes = R.string.HOUSEHOLD_PIN_TITLE,
            positiveButtonTextRes = R.string.parental_control_disable_popup_button,
            pinPopupListener = object : PinPopupListener {
                override fun onPinCancelled() {
                    listener?.onCancel()
                }

                override fun onPinEntered(pin: String) {
                    // A new validation use case is created for each entered PIN.
                    if (UseCaseAssembler.createValidateSubscriberPinUseCase().isPinValid(pin)) {
                        listener?.onSuccess()
                    } else {
                        // A wrong PIN does not call the listener. Instead the listener is carried
                        // into the error popup, so a later retry still reports to it.
                        showParentalControlErrorPopup(activity, listener)
                    }
                }
            },
            isParentalControl = true
        )
    }

    /**
     * Shows password error popup
     *
     * @param activity FragmentActivity?
     * @param listener OnParentalPopupListener?
     */
    @JvmStatic
    fun showParentalControlErrorPopup(activity: FragmentActivity?, listener: OnParentalPopupListener?) {
        // Needs a non-null activity, because the !! throws otherwise.
        showErrorDialog(
            activity!!.supportFragmentManager,
            R.string.parental_control_error_popup_title,
            null,
            R.string.alert_dialog_warning_title,
            android.R.drawable.ic_dialog_info,
            {
                // Reopens the PIN popup with the original listener, which closes the retry loop.
                showParentalControlPasswordPopup(activity, listener)
            })
    }

    /**
     * onCancel is called only when the PIN popup is cancelled. Failed attempts do not call it.
     */
    interface OnParentalPopupListener{
        fun onSuccess()
        fun onCancel()
    }
}
