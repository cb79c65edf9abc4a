/*
 * Renders the phone form of the forgot-password screen and decides how an OTP request is made. The
 * raw phone number goes into an InputWrapper whose error text comes from
 * InputValidator.validatePhone and is resolved through the Context string resources. All other
 * inputs and callbacks go straight to FormPhone. When the form asks for a code, the stored
 * "otp_method" preference chooses between calling onSendOtpClick and opening the shared OTP
 * dialog.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.talletia.iptvclient.android.auth.VPAuth
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormPhone
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

class ForgotPaswordPageForgotPasswordContentClosure11x1x1x2(
    private val phoneNumber: String,
    private val viewState: ViewState,
    private val identity: String,
    private val phoneInput: InputWrapper,
    private val passwordInput: InputWrapper,
    private val requestCode: Int,
    private val onPhoneCodeValue: (String) -> Unit,
    private val onIdentityValue: (String) -> Unit,
    private val onPasswordValue: (String) -> Unit,
    private val onOtpValue: (String) -> Unit,
    private val onSendOtpClick: (String) -> Unit,
    private val showOtpDialog: MutableState<Boolean>,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // validatePhone yields a string resource id or null. A null result becomes an empty error
        // string through orEmpty.
        FormPhone(
            viewState,
            identity,
            InputWrapper(
                phoneNumber,
                InputValidator.validatePhone(phoneNumber)?.let { context.getString(it) }
                    .orEmpty()
            ),
            phoneInput,
            passwordInput,
            requestCode,
            R.string.label_create_password,
            onPhoneCodeValue,
            onIdentityValue,
            onPasswordValue,
            onOtpValue,
            { phoneNumber: String ->
                val configManager = VPAuth.sharedConfigManager
                // With no shared config manager, otpMethod stays null, which is not "sms", so the
                // dialog opens. A missing preference defaults to "sms".
                val otpMethod = if (configManager != null) {
                    configManager.prefs.getString("otp_method", "sms").orEmpty()
                } else {
                    null
                }

                // Only the "sms" method sends the code directly; any other method asks through the OTP dialog
                if (otpMethod == "sms") {
                    onSendOtpClick(phoneNumber)
                } else {
                    // This state is owned by ForgotPasswordContent, which shows OtpDialog while it
                    // is true.
                    showOtpDialog.value = true
                }
            },
        )
    }
}
