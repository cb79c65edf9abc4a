package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Same shape as the other closures: it holds all fifteen LoginContent arguments and replays
 * them on each invocation. Constructor order must track LoginContent's parameter order,
 * because same-typed neighbours like the two DialogWrapper values would swap without a compile
 * error.
 */
internal class LoginPageLoginPageClosure3(
    val viewState: ViewState,
    val text: String,
    val inputWrapper: InputWrapper,
    val onPhoneCodeValue: (String) -> Unit,
    val onIdentityValue: (String) -> Unit,
    val onPasswordValue: (String) -> Unit,
    val onRegisterGoogle: () -> Unit,
    val callbackManager: CallbackManager,
    val onRegisterFacebook: (Boolean) -> Unit,
    val clickBack: () -> Unit,
    val navController: NavController,
    val onLogin: () -> Unit,
    val infoDialog: DialogWrapper?,
    val onDialogAction: (DialogAction) -> Unit,
    val secondDialog: DialogWrapper?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so adding or reordering a parameter in
        // LoginContent requires the same change here.
        LoginContent(
            viewState,
            text,
            inputWrapper,
            onPhoneCodeValue,
            onIdentityValue,
            onPasswordValue,
            onRegisterGoogle,
            callbackManager,
            onRegisterFacebook,
            clickBack,
            navController,
            onLogin,
            infoDialog,
            onDialogAction,
            secondDialog
        )
    }
}
