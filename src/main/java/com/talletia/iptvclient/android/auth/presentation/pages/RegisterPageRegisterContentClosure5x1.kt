package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.utils.DialogAction

/**
 * Dismiss action of a dialog.
 *
 * Dispatches [DialogAction.dismiss].
 *
 * @param onDismissAction Callback to invoke when the dismiss action is triggered.
 */
internal class RegisterPageRegisterContentClosure5x1(
    private val onDismissAction: (DialogAction) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // Unlike the selection actions, this does not touch any visibility state itself.
        onDismissAction(DialogAction.dismiss)
    }
}
