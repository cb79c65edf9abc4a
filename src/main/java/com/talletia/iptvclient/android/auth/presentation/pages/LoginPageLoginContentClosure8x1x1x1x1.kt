/*
 * Tab-switch handler: it logs the phone tab for index 0 and the email tab for any other index,
 * then clears identity and password through the callbacks.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.utils.AnalyticsHelper

internal class LoginPageLoginContentClosure8x1x1x1x1(
    private val onIdentityChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        if (it == 0) {
            AnalyticsHelper.trackLoginAction("click phone tab login")
        } else {
            AnalyticsHelper.trackLoginAction("click email tab login")
        }

        onIdentityChange("")
        onPasswordChange("")
    }
}
