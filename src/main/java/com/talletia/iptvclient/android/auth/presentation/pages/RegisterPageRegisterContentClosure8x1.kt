package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.utils.DialogAction

/**
 * Hides the OTP selection dialog and triggers dismiss.
 *
 * Sets the [showDialog] [MutableState] to `false` and triggers
 * [DialogAction.dismiss] via [onDialogAction].
 *
 * @param showDialog Mutable state controlling the dialog visibility.
 * @param onDialogAction Callback to dispatch the dismiss action.
 *
 * @see DialogAction
 */
internal class RegisterPageRegisterContentClosure8x1(
    private val showDialog: MutableState<Boolean>,
    private val onDialogAction: (DialogAction) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // The local visibility flag is cleared together with the dismiss, so the dialog does not
        // reappear on recomposition.
        showDialog.value = false
        onDialogAction(DialogAction.dismiss)
    }
}
