/*
 * Calls ButtonOtp with a fixed sample phone number and no click callback, packaged as an invokable
 * composable.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composable

internal class ButtonOtpButtonOtpPreviewClosure(private val changed: Int) {
    @Composable
    operator fun invoke() {
        ButtonOtp(phoneNumber = "+6280000000000")
    }
}
