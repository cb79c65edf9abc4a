package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.navigation.NavController

/**
 * Navigates to the Login screen.
 *
 * Used as the click action of the [TextSwitchAuth] link on the register screen.
 *
 * @property navController The [NavController] used to perform the navigation.
 */
internal class NavigateToLoginAction(
    private val navController: NavController,
) : Function0<Unit> {

    override fun invoke() {
        // "LOGIN" must match the route name registered in the navigation graph, otherwise navigate
        // fails at runtime.
        navController.navigate("LOGIN")
    }
}
