package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormEmail
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Composable content of the email slot of [TabForm].
 *
 * Renders a [FormEmail] component. The entered text is wrapped into an
 * [InputWrapper] together with the validation message resolved from
 * [InputValidator] (empty when the input is valid).
 *
 * @param labelIconRes Int value passed on to [FormEmail].
 * @param changed Change bitmask of the surrounding composable.
 * @param changed1 Secondary change bitmask of the surrounding composable.
 * @param context Context used to resolve the validation message.
 * @param dialogState Second [InputWrapper] passed on to [FormEmail].
 * @param defaultText Third [InputWrapper] passed on to [FormEmail].
 * @param state The current [ViewState] of the surrounding screen.
 * @param emailInput The entered text.
 * @param onTextChange Callback passed on to [FormEmail].
 * @param onCountryChange Callback passed on to [FormEmail].
 * @param onDialogAction Callback passed on to [FormEmail].
 * @param onErrorAction Callback passed on to [FormEmail].
 *
 * @see FormEmail
 * @see TabForm
 */
internal class EmailFormContent(
    private val labelIconRes: Int,
    private val changed: Int,
    private val changed1: Int,
    private val context: Context,
    private val dialogState: InputWrapper,
    private val defaultText: InputWrapper,
    private val state: ViewState,
    private val emailInput: String,
    private val onTextChange: (String) -> Unit,
    private val onCountryChange: (String) -> Unit,
    private val onDialogAction: (String) -> Unit,
    private val onErrorAction: (String) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The validation message is recomputed from emailInput on every composition. A null
        // result from validateEmail gives an empty message, so an empty message means the
        // input is valid. The password label and the trailing options keep FormEmail's defaults.
        FormEmail(
            state,
            InputWrapper(emailInput, InputValidator.validateEmail(emailInput)?.toInt()?.let { context.getString(it) } ?: ""),
            dialogState,
            defaultText,
            labelIconRes,
            onEmailValue = onTextChange,
            onPasswordValue = onCountryChange,
            onOtpValue = onDialogAction,
            onSendOtp = onErrorAction,
        )
    }
}
