/*
 * Forgot-password click handler: it logs the click, clears identity and password through the
 * callbacks, then navigates to the FORGOT_PASSWORD route.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.navigation.NavController
import com.talletia.iptvclient.android.auth.utils.AnalyticsHelper

internal class LoginPageLoginContentClosure8x1x1x2x4(
    private val onIdentityChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        AnalyticsHelper.trackLoginAction("click forgot password login phone")

        onIdentityChange("")
        onPasswordChange("")

        // The route must match a destination in the navigation graph, or navigate throws.
        navController.navigate("FORGOT_PASSWORD")
    }
}
