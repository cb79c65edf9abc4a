/*
 * Supplies a fixed composable body that renders ErrorDialog with a sample rate-limit error, its
 * three button labels and a drawable. Every callback is an empty lambda.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

import androidx.compose.runtime.Composable

import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.idmnc.R

internal class ErrorDialogErrorDialogPreviewClosure4(private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because all four lambdas are empty, taps on the buttons or link run no code from here.
        ErrorDialog(
            dialogWrapper = DialogWrapper(
                title = "Too many login attempts",
                message = "Please try again after 10 minutes.",
                textPositive = "OK",
                textNegative = "Forgot Password",
                textDismiss = "Close",
                painter = R.drawable.ic_error_server,
            ),
            setShowDialog = {},
            secondaryAction = {},
            linkAction = {},
            primaryAction = {},
        )
    }
}
