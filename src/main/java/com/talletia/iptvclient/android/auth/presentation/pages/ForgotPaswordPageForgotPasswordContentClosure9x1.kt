package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.navigation.NavController

/**
 * Navigation handler that calls k on the captured controller.
 */
internal class ForgotPaswordPageForgotPasswordContentClosure9x1(
    private val controller: NavController
) : () -> Unit {

    override fun invoke(): Unit {
        controller.k()
        return Unit
    }
}
