package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Unlike the other closures, this one calls LoginPage rather than LoginPageContent. The fifteen
 * captured values are forwarded by position, so their order must match LoginPage's signature;
 * swapping same-typed callbacks would still compile.
 */
internal class LoginPageLoginPageClosure4(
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

    // Recomposes the login page with the captured arguments
    @Composable
    override fun invoke() {
        // Each invocation reads the stored fields, so recomposition always sees the values given
        // at construction.
        LoginPage(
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
