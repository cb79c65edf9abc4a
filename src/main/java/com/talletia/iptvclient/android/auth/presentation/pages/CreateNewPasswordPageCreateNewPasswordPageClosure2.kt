package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.navigation.NavController

/**
 * Cancel or back action bound to the given NavController.
 */
internal class CreateNewPasswordPageCreateNewPasswordPageClosure2(
    val navController: NavController
) : () -> Unit {
    /**
     * Each call pops the stored navController back one page. Nothing checks the back stack first.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}
