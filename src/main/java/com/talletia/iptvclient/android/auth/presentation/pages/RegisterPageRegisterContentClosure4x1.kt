package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.utils.DialogAction

/**
 * Negative button action of a dialog.
 *
 * Dispatches [DialogAction.negatif].
 *
 * @param onNegativeAction Callback to invoke when the negative action is triggered.
 */
internal class RegisterPageRegisterContentClosure4x1(
    private val onNegativeAction: (DialogAction) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // Only the negatif action is dispatched; the dialog's visibility is left to the receiver.
        onNegativeAction(DialogAction.negatif)
    }
}
