package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Captures every argument of LoginPageContent so the page can be handed around as a plain
 * composable lambda. The fifteen values are stored unchanged, and their order must match the
 * LoginPageContent parameter list exactly, since several neighbours share a type and would compile
 * if swapped.
 */
internal class LoginPageLoginPageClosure2(
    val viewState: ViewState,
    val text: String,
    val inputWrapper: InputWrapper,
    val onValueChangePrivacy: (Boolean) -> Unit,
    val onValueChangeTerms: (Boolean) -> Unit,
    val onValueChange: (TextFieldValue) -> Unit,
    val onClickDisplayPassword: () -> Unit,
    val callbackManager: CallbackManager,
    val onValueChangeRecoveryCodeInputField: (String) -> Unit,
    val onClickResendCode: () -> Unit,
    val navController: NavController,
    val onPrivacy: () -> Unit,
    val onErrorDialog: DialogWrapper,
    val onValueChangeCheckRecoveryCode: (String) -> Unit,
    val onSuccessDialog: DialogWrapper
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Positional call: reordering constructor fields or LoginPageContent parameters silently
        // mixes up same-typed callbacks such as the two Boolean handlers or the two DialogWrapper
        // values.
        LoginPageContent(
            viewState,
            text,
            inputWrapper,
            onValueChangePrivacy,
            onValueChangeTerms,
            onValueChange,
            onClickDisplayPassword,
            callbackManager,
            onValueChangeRecoveryCodeInputField,
            onClickResendCode,
            navController,
            onPrivacy,
            onErrorDialog,
            onValueChangeCheckRecoveryCode,
            onSuccessDialog
        )
    }
}
