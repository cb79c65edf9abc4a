package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.navigation.NavController

/**
 * Navigation handler that pops the captured controller back one page.
 */
internal class ForgotPaswordPageForgotPasswordContentClosure9x1(
    private val controller: NavController
) : () -> Unit {

    override fun invoke(): Unit {
        controller.popBackStack()
        return Unit
    }
}
