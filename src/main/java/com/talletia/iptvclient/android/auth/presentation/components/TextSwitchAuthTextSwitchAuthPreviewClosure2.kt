package com.talletia.iptvclient.android.auth.presentation.components

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Recomposition entry for the auth switch preview; changed holds the restart flags.
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class TextSwitchAuthTextSwitchAuthPreviewClosure2(private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The trailing space in the question text separates it from "Register", because the Row
        // adds no spacing.
        TextSwitchAuth(
            Modifier, "Have not created an account? ", "Register",
            {}
        )
    }
}
