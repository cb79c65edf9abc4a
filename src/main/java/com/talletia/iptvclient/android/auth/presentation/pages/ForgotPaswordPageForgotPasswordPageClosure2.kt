/*
 * Back-navigation callback whose invoke pops the current destination off the captured
 * NavController's back stack.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.navigation.NavController

internal class ForgotPaswordPageForgotPasswordPageClosure2(
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
