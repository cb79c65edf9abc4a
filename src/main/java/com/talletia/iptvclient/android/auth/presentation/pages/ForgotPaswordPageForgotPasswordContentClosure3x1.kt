/*
 * Handles a dialog's positive button and picks the action from the button's text.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.Validation

internal class ForgotPaswordPageForgotPasswordContentClosure3x1(
    private val dialog: DialogWrapper,
    private val onAction: (DialogAction) -> Unit,
    private val identity: String,
    private val phoneNumber: String
) : () -> Unit {

    override fun invoke(): Unit {
        // The match is exact and case-sensitive: "OK" leads to dismiss, while "Ok" or any other
        // text sends positif.
        if (dialog.textPositive == "OK") {
            onAction.invoke(DialogAction.dismiss)
            // Event properties are built here and not used further
            if (Validation.getIdentityType(identity) == "phone") {
                val map = hashMapOf(
                    "event_category" to "login register",
                    "event_action" to "click ok otp request forgot password"
                )
                map.put("platform", "android")
                map.put("msisdn", "${phoneNumber}${identity}")
            } else {
                val map = hashMapOf(
                    "event_category" to "login register",
                    "event_action" to "click ok otp request forgot password"
                )
                map.put("platform", "android")
                map.put("email_address", identity)
            }
            // Returning here means positif is never sent after a dismiss.
            return
        } else {
            onAction.invoke(DialogAction.positif)
            return
        }
    }
}
