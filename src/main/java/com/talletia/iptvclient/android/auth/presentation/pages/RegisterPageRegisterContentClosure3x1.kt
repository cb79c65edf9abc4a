package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.Validation

/**
 * Positive button action of the OTP request dialog.
 *
 * When the positive button text is "OK", this action dismisses the dialog via
 * [DialogAction.dismiss] and builds an event attribute map holding the user's
 * phone number or e-mail address; the map is not used further.
 *
 * Otherwise it dispatches [DialogAction.positif].
 *
 * @param dialogState The current [DialogWrapper] state.
 * @param onDialogAction Callback to dispatch dialog actions.
 * @param userIdentifier The email or phone number associated with the OTP request.
 * @param baseDecoration Prefix put in front of a phone number.
 *
 * @see DialogWrapper
 */
internal class RegisterPageRegisterContentClosure3x1(
    private val dialogState: DialogWrapper,
    private val onDialogAction: (DialogAction) -> Unit,
    private val userIdentifier: String,
    private val baseDecoration: String,
) : Function0<Unit> {

    override fun invoke() {
        // The match is exact and case-sensitive, so any other positive label, including a
        // translated one, falls through to positif.
        if (dialogState.textPositive == "OK") {
            onDialogAction(DialogAction.dismiss)
            if (Validation.getIdentityType(userIdentifier) == "phone") {
                // A phone identifier gets baseDecoration prepended; an e-mail is used as entered.
                val fullPhone = baseDecoration + userIdentifier
                val customAttrs = hashMapOf(
                    "event_category" to "login register",
                    "event_action" to "click ok otp request register"
                )
                customAttrs["platform"] = "android"
                // The phone map also records the platform, which the e-mail branch does not set.
                customAttrs["msisdn"] = fullPhone
            } else {
                val customAttrs = hashMapOf(
                    "event_category" to "login register",
                    "event_action" to "click ok otp request register"
                )
                customAttrs["email_address"] = userIdentifier
            }
        } else {
            onDialogAction(DialogAction.positif)
        }
    }
}
