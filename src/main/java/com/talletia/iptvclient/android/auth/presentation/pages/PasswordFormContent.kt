package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormEmail
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Content of the email tab in the forgot-password form, rendered through FormEmail with a fixed
 * create-password CTA label.
 */
internal class PasswordFormContent(
    private val value: String,
    private val viewState: ViewState,
    private val emailInput: InputWrapper,
    private val passwordInput: InputWrapper,
    private val flags: Int,
    private val onPhoneCodeValue: (String) -> Unit,
    private val onIdentityValue: (String) -> Unit,
    private val onPasswordValue: (String) -> Unit,
    private val onOtpValue: (String) -> Unit,
    private val inputFlags: Int,
    private val layoutFlags: Int,
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val number = InputValidator.validateEmail(
            value
        )
        // A non-null result from validateEmail is treated as a string resource id for the error
        // text; null yields an empty error, so the email input shows no message.
        val str = if (number != null) context.getString(number.toInt()) else ""
        // The trailing options keep FormEmail's defaults: criteria and OTP shown, no forgot link.
        FormEmail(
            viewState,
            InputWrapper(value, str),
            emailInput,
            passwordInput,
            flags,
            R.string.label_create_password,
            onPhoneCodeValue,
            onIdentityValue,
            onPasswordValue,
            onOtpValue
        )
    }
}
