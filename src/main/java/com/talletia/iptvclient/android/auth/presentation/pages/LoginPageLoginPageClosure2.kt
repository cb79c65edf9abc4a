package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Captures every argument of LoginContent so the page can be handed around as a plain
 * composable lambda. The fifteen values are stored unchanged, and their order must match the
 * LoginContent parameter list exactly, since several neighbours share a type and would compile
 * if swapped.
 */
internal class LoginPageLoginPageClosure2(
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
        // Positional call: reordering constructor fields or LoginContent parameters silently
        // mixes up same-typed callbacks such as the (String) -> Unit handlers or the two DialogWrapper
        // values.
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
