/*
 * Click handler that sends DialogAction.dismiss to onAction on each call and leaves any dialog
 * visibility state alone.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.utils.DialogAction

internal class ForgotPaswordPageForgotPasswordContentClosure5x1(
    private val onAction: (DialogAction) -> Unit
) : () -> Unit {

    override fun invoke(): Unit {
        onAction.invoke(DialogAction.dismiss)
        return Unit
    }
}
