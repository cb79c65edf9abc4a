package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.utils.DialogAction

/**
 * WhatsApp OTP selection action.
 *
 * Hides the OTP selection dialog and triggers [DialogAction.custom]
 * with the "whatsapp" action identifier.
 *
 * @param showDialog Mutable state controlling the dialog visibility.
 * @param onCustomAction Callback to dispatch the custom WhatsApp OTP action.
 */
internal class RegisterPageRegisterContentClosure6x1(
    private val showDialog: MutableState<Boolean>,
    private val onCustomAction: (DialogAction) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // The dialog is hidden before the action is dispatched, so the dialog is already closed
        // when the handler runs.
        showDialog.value = false
        onCustomAction(
            DialogAction.custom.also { it.value = "whatsapp" }
        )
    }
}
