/*
 * Click handler that sends DialogAction.negatif to onAction on each call and keeps no state.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.utils.DialogAction

internal class ForgotPaswordPageForgotPasswordContentClosure4x1(
    private val onAction: (DialogAction) -> Unit
) : () -> Unit {

    override fun invoke(): Unit {
        onAction.invoke(DialogAction.negatif)
        return Unit
    }
}
