package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Unlike the other closures, this one calls LoginPage rather than LoginContent. The fifteen
 * captured values are forwarded by position, so their order must match LoginPage's signature;
 * swapping same-typed callbacks would still compile.
 */
internal class LoginPageLoginPageClosure4(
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

    // Recomposes the login page with the captured arguments
    @Composable
    override fun invoke() {
        // Each invocation reads the stored fields, so recomposition always sees the values given
        // at construction.
        LoginPage(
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
