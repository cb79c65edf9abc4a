/*
 * Ignores the Boolean it gets and always sends DialogAction.dismiss to onAction, so true and false
 * lead to the same action.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.utils.DialogAction

internal class ForgotPaswordPageForgotPasswordContentClosure2x1(
    private val onAction: (DialogAction) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(boolean: Boolean): Unit {
        onAction.invoke(DialogAction.dismiss)
        return Unit
    }
}
