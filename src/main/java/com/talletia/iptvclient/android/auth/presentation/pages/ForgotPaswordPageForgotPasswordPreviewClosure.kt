package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable

/**
 * Takes no state, so one instance can be reused for every preview composition.
 */
internal class ForgotPaswordPageForgotPasswordPreviewClosure : @Composable () -> Unit {

    // Runs the preview again on recomposition.
    @Composable
    override fun invoke() {
        ForgotPasswordPreview()
    }
}
