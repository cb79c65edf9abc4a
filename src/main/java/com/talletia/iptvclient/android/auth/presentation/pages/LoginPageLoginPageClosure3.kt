package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Same shape as the other closures: it holds all fifteen LoginPageContent arguments and replays
 * them on each invocation. Constructor order must track LoginPageContent's parameter order,
 * because same-typed neighbours like the two DialogWrapper values would swap without a compile
 * error.
 */
internal class LoginPageLoginPageClosure3(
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
        // Arguments are passed by position, so adding or reordering a parameter in
        // LoginPageContent requires the same change here.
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
