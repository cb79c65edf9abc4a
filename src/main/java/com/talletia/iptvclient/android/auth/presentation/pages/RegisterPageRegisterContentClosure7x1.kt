package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.utils.DialogAction

/**
 * SMS OTP selection action.
 *
 * Hides the OTP selection dialog and triggers [DialogAction.custom]
 * with the "sms" action identifier.
 *
 * @param showDialog Mutable state controlling the dialog visibility.
 * @param onCustomAction Callback to dispatch the custom SMS OTP action.
 */
internal class RegisterPageRegisterContentClosure7x1(
    private val showDialog: MutableState<Boolean>,
    private val onCustomAction: (DialogAction) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // Hiding comes first here as well, so the handler never sees the dialog still showing.
        showDialog.value = false
        onCustomAction(
            DialogAction.custom.also { it.value = "sms" }
        )
    }
}
