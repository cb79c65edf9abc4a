/*
 * Stores the fifteen values that LoginContent takes so the call can be made later through a
 * parameterless composable invoke. invoke hands them on unchanged and in constructor order.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Every field is captured once at construction. A new instance is needed to render with different
 * state, such as a changed viewState or dialog.
 */
internal class LoginPageLoginContentClosure9(
    private val viewState: ViewState,
    private val inputText: String,
    private val password: InputWrapper,
    private val onPhoneFieldChange: (String) -> Unit,
    private val onInputChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val onSocialLogin: () -> Unit,
    private val callbackManager: CallbackManager,
    private val onSocialResult: (Boolean) -> Unit,
    private val onForgotPassword: () -> Unit,
    private val navController: NavController,
    private val onRegister: () -> Unit,
    private val errorDialog: DialogWrapper,
    private val onDialogDismiss: (DialogAction) -> Unit,
    private val infoDialog: DialogWrapper
) {

    // Recomposes LoginContent with the same arguments
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match LoginContent's parameters.
        // onPhoneFieldChange, onInputChange and onPasswordChange are all (String) -> Unit, so
        // swapping any two of them would still compile but route edits to the wrong field.
        LoginContent(
            viewState,
            inputText,
            password,
            onPhoneFieldChange,
            onInputChange,
            onPasswordChange,
            onSocialLogin,
            callbackManager,
            onSocialResult,
            onForgotPassword,
            navController,
            onRegister,
            errorDialog,
            onDialogDismiss,
            infoDialog
        )
    }
}
