package com.talletia.iptvclient.android.auth.presentation.pages

/**
 * Confirm action that delegates directly to [onConfirmAction].
 *
 * @param onConfirmAction Callback to invoke when the confirm action is triggered.
 */
internal class RegisterPageRegisterContentClosure9x1x1(
    private val onConfirmAction: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // This runs the stored callback unchanged, with no checks and no extra arguments.
        onConfirmAction()
    }
}
