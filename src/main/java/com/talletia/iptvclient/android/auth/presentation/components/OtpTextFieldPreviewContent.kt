/*
 * Preview that shows the OTP field holding three digits with no error and a change callback that
 * ignores input.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.talletia.iptvclient.android.auth.data.model.InputWrapper

@Preview
@Composable
fun OtpTextFieldPreviewContent() {
    TextFieldOTP(inputWrapper = InputWrapper(value = "555", null), onOtpTextChange = { s, b -> })
}
