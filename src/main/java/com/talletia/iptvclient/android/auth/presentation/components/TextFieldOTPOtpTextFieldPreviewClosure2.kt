package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.InputWrapper

// Renders the OTP field preview with a fixed sample value
internal class TextFieldOTPOtpTextFieldPreviewClosure2(private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Uses three digits of the default four so filled and empty boxes render together; changed
        // is not read here.
        TextFieldOTP(
            inputWrapper = InputWrapper("555", null),
            onOtpTextChange = { _, _ -> },
        )
    }
}
