/*
 * Renders OtpDialog for a sample phone number with every callback left null, so every tap does
 * nothing.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

import androidx.compose.runtime.Composable

internal class OtpDialogOtpDialogPreviewClosure(private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OtpDialog(
            phoneNumber = "+620000000000"
        )
    }
}
