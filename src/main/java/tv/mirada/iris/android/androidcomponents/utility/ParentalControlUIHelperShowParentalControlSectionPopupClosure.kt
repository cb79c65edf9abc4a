package tv.mirada.iris.android.androidcomponents.utility

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler

class ParentalControlUIHelperShowParentalControlSectionPopupClosure() : PinPopupListener {

    override fun onPinEntered(pin: String) {
        // A correct PIN does nothing further here.
        if (!UseCaseAssembler.createValidateSubscriberPinUseCase().isPinValid(pin)) {
            // Passing a null activity makes showParentalControlErrorPopup throw on a wrong PIN.
            ParentalControlUIHelper.showParentalControlErrorPopup(null, null)
        }
    }

    override fun onPinCancelled() {
    }
}
