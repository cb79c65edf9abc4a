/*
 * Sets showDialog to false and then sends DialogAction.dismiss to onAction, so the state is
 * already cleared when the callback runs.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.utils.DialogAction

internal class ForgotPaswordPageForgotPasswordContentClosure8x1(
    private val showDialog: MutableState<Boolean>,
    private val onAction: (DialogAction) -> Unit
) : () -> Unit {

    override fun invoke(): Unit {
        showDialog.value = false
        onAction.invoke(DialogAction.dismiss)
        return Unit
    }
}
