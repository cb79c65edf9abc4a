package com.talletia.iptvclient.android.auth.presentation.pages

import com.talletia.iptvclient.android.auth.utils.DialogAction

/**
 * Ignores the received boolean flag and dispatches [DialogAction.dismiss].
 *
 * @param onDialogAction Callback to invoke with the dismiss action.
 */
internal class RegisterPageRegisterContentClosure2x1(
    private val onDialogAction: (DialogAction) -> Unit,
) : Function1<Boolean, Unit> {

    override fun invoke(flag: Boolean) {
        // The flag is ignored: every state change of the caller results in a dismiss.
        onDialogAction(DialogAction.dismiss)
    }
}
