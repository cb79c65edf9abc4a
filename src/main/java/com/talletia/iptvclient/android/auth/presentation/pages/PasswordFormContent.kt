package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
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
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Skips recomposition when the caller marks every input unchanged and the composer allows
        // skipping; the body is not re-run in that case.
        if ((changed and 11) == 2) {
            if (composer.i()) {
                composer.E()
                return
            }
        }
        val function3 = ComposerKt.a
        val number = InputValidator.validatePhone(
            value
        )
        // A non-null result from validatePhone is treated as a string resource id for the error
        // text; null yields an empty error, so the phone input shows no message.
        val str = if (number != null) context.getString(number.toInt()) else ""
        // The caller's packed change flags are shifted into the slots FormEmail expects, and each
        // mask below keeps one parameter's bits; changing the parameter order of FormEmail means
        // redoing these shifts.
        val shiftedInput = inputFlags shr 6
        val shiftedLayout = layoutFlags shl 24
        FormEmail(
            viewState = viewState,
            phoneInput = InputWrapper(value, str),
            identityInput = emailInput,
            passwordInput = passwordInput,
            flags = flags,
            ctaTextResId = R.string.label_create_password,
            onPhoneCodeChange = onPhoneCodeValue,
            onIdentityChange = onIdentityValue,
            onPasswordVisibilityChange = onPasswordValue,
            onCtaClick = onOtpValue,
            emailInput = false,
            showErrorMessage = false,
            isReset = false,
            modifier = null,
            composer = composer,
            inputFlags = (shiftedInput and 0x1c00000) or ((inputFlags and 0xe) or (shiftedInput and 0x380) or (shiftedInput and 0x1c00) or (0xe000 and shiftedInput) or (0x380000 and shiftedInput)) or (0xe000000 and shiftedLayout) or (shiftedLayout and 0x70000000),
            layoutFlags = 0,
            buttonFlags = 15360
        )
    }
}
