package com.talletia.iptvclient.android.auth.presentation.pages

import unnamed.PropertyFactory

/**
 * Tab change handler: 0 is the phone tab, and any other index counts as the email tab.
 */
internal class LoginPageLoginContentClosure8x1x1x1x1(
    private val onIdentityChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        if (it == 0) {
            PropertyFactory.create("event_category", "login register", "event_action", "click phone tab login")
                .put("platform", "android")
        } else {
            PropertyFactory.create("event_category", "login register", "event_action", "click email tab login")
                .put("platform", "android")
        }

        // Switching tabs clears both the identity and the password fields, so text never carries
        // over from one tab to the other.
        onIdentityChange("")
        onPasswordChange("")
    }
}
