/*
 * A PIN listener that reacts only to a wrong PIN, by opening the error popup without a listener.
 * Its retries therefore report to no one, and a correct PIN or a cancel does nothing.
 */
package tv.mirada.iris.android.androidcomponents.utility

import androidx.fragment.app.FragmentActivity
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler

class ParentalControlUIHelperShowParentalControlSectionPopupClosure(private val activity: FragmentActivity) : PinPopupListener {

    override fun onPinEntered(pin: String) {
        if (!UseCaseAssembler.createValidateSubscriberPinUseCase().isPinValid(pin)) {
            ParentalControlUIHelper.showParentalControlErrorPopup(activity, null)
        }
    }

    override fun onPinCancelled() {
    }
}
