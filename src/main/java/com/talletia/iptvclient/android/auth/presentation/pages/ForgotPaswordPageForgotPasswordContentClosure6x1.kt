/*
 * Hides the dialog by setting showDialog to false, then sends DialogAction.custom with its value
 * set to "whatsapp" to onAction.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.utils.DialogAction

internal class ForgotPaswordPageForgotPasswordContentClosure6x1(
    private val showDialog: MutableState<Boolean>,
    private val onAction: (DialogAction) -> Unit
) : () -> Unit {

    override fun invoke(): Unit {
        showDialog.value = false
        val action = DialogAction.custom
        // The value is set before the invoke, so onAction already sees "whatsapp".
        action.value = "whatsapp"
        onAction.invoke(action)
        return Unit
    }
}
