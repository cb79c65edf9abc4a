/*
 * Builds the login screen. LoginPage sets up back handling and passes its fifteen arguments
 * unchanged to closure objects for the tablet and mobile layouts. LoginContent draws the optional
 * emergency and info dialogs over a Scaffold that holds a back toolbar, a login button enabled
 * only by valid input, and a body built by another closure. Nothing here keeps local state: field
 * edits, login, back and dialog actions all leave through the passed callbacks, so the caller owns
 * every value, and a dialog stays on screen until the caller passes null for it.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.ButtonMain
import com.talletia.iptvclient.android.auth.presentation.components.ConfigLayoutDevice
import com.talletia.iptvclient.android.auth.presentation.components.ToolbarMain
import com.talletia.iptvclient.android.auth.presentation.dialogs.EmergencyDialog
import com.talletia.iptvclient.android.auth.presentation.dialogs.ErrorDialog
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.Validation
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Has no layout of its own. Both lambdas below pass the same arguments in the same order, so a
 * parameter added here must also be added to both closure constructors.
 */
@Composable
fun LoginPage(
    state: ViewState = ViewState.INITIAL,
    identity: String,
    password: InputWrapper,
    onPhoneCodeValue: (String) -> Unit,
    onIdentityValue: (String) -> Unit,
    onPasswordValue: (String) -> Unit,
    onRegisterGoogle: () -> Unit,
    facebookManager: CallbackManager,
    onRegisterFacebook: (Boolean) -> Unit,
    clickBack: () -> Unit,
    navController: NavController,
    onLogin: () -> Unit,
    infoDialog: DialogWrapper? = null,
    onDialogAction: (DialogAction) -> Unit,
    secondDialog: DialogWrapper? = null
) {

    // remember keyed on clickBack keeps one closure instance across recompositions and builds a
    // new one only when a different clickBack is passed.
    BackHandler(onBack = remember(clickBack) { LoginPageLoginPageClosure1x1(clickBack) })

    // Each slot builds its closure and invokes it at once; ConfigLayoutDevice decides which slot
    // is shown.
    ConfigLayoutDevice(
        screenTablet = { LoginPageLoginPageClosure2(
            state,
            identity,
            password,
            onPhoneCodeValue,
            onIdentityValue,
            onPasswordValue,
            onRegisterGoogle,
            facebookManager,
            onRegisterFacebook,
            clickBack,
            navController,
            onLogin,
            infoDialog,
            onDialogAction,
            secondDialog
        )() },
        screenMobile = { LoginPageLoginPageClosure3(
            state,
            identity,
            password,
            onPhoneCodeValue,
            onIdentityValue,
            onPasswordValue,
            onRegisterGoogle,
            facebookManager,
            onRegisterFacebook,
            clickBack,
            navController,
            onLogin,
            infoDialog,
            onDialogAction,
            secondDialog
        )() }
    )
}

/**
 * Nothing is remembered here, so every recomposition works out the dialogs and the button state
 * again from the current arguments.
 */
@Composable
fun LoginContent(
    viewState: ViewState = ViewState.INITIAL,
    identity: String,
    inputWrapper: InputWrapper,
    onTabChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSocialLogin: () -> Unit,
    callbackManager: CallbackManager,
    onSocialResult: (Boolean) -> Unit,
    onBack: () -> Unit,
    navController: NavController,
    onLogin: () -> Unit,
    infoDialog: DialogWrapper? = null,
    onDialogDismiss: (DialogAction) -> Unit,
    emergencyDialog: DialogWrapper? = null
) {
    // Read in composable scope and passed to the content closure as a constructor argument.
    val context = LocalContext.current

    // Shown whenever emergencyDialog is non-null. The URL click and the plain dismissal both
    // report DialogAction.dismiss, so the caller cannot tell them apart.
    if (emergencyDialog != null) {
        EmergencyDialog(
            textTitle = emergencyDialog.title,
            textDescription = emergencyDialog.message,
            textButton = emergencyDialog.textNegative,
            url = emergencyDialog.url,
            onUrlClick = { onDialogDismiss(DialogAction.dismiss) }
        ) { onDialogDismiss(DialogAction.dismiss) }
    }

    // The primary action compares textPositive to exactly "OK", case-sensitive: "OK" sends
    // dismiss, while "Ok" or "Retry" send positif. The link sends negatif; closing the dialog and
    // the secondary button both send dismiss.
    infoDialog?.let { dialogWrapper ->
        ErrorDialog(
            dialogWrapper = dialogWrapper,
            setShowDialog = { onDialogDismiss(DialogAction.dismiss) },
            primaryAction = {
                if (dialogWrapper.textPositive == "OK") onDialogDismiss(
                    DialogAction.dismiss
                ) else onDialogDismiss(DialogAction.positif)
            },
            linkAction = { onDialogDismiss(DialogAction.negatif) },
            secondaryAction = { onDialogDismiss(DialogAction.dismiss) }
        )
    }

    // The login button is enabled only when identity validates as an email or a phone number and
    // the password passes validatePasswordLength (a null result counts as passing) and is not
    // empty. For example, a valid email with an empty password keeps the button disabled. Tapping
    // it only calls onLogin and does not check the input again.
    Scaffold(
        topBar = {
            ToolbarMain(
                modifier = Modifier.fillMaxSize(),
                stringResource(R.string.label_login)
            ) {
                // The toolbar's back arrow calls onBack directly.
                onBack()
            }
        },
        bottomBar = {
            ButtonMain(
                text = stringResource(R.string.label_login),
                enabled = ((Validation.isValidEmail(identity) || Validation.isValidPhone(identity)) && (InputValidator.validatePasswordLength(
                    inputWrapper.value
                ) == null && (inputWrapper.value.isNotEmpty() == true))),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .background(statusBarColor),
                onButtonClick = {
                    onLogin()
                }
            )
        },
        containerColor = statusBarColor,
        content = { LoginPageLoginContentClosure8(
            viewState,
            onEmailChange,
            onPasswordChange,
            onSocialLogin,
            callbackManager,
            onSocialResult,
            identity,
            inputWrapper,
            onTabChange,
            context,
            navController
        )(it) }
    )

}
