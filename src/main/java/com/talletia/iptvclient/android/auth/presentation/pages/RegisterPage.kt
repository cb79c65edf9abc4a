/*
 * Builds the register screen in Compose. RegisterPage sets up the back handler and gives
 * ConfigLayoutDevice a phone lambda and a tablet lambda, each built by a closure factory that
 * receives every argument unchanged. RegisterContent draws the dialogs, the top bar, the register
 * button and the form. Field values, the view state and the dialog wrappers all come from the
 * caller, and every edit or press goes back out through a callback. The only state the page holds
 * itself is showOtpDialog, which RegisterContent passes to the content closure and to the three
 * OTP dialog callbacks.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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
import com.talletia.iptvclient.android.auth.presentation.dialogs.EmergencyDialog
import com.talletia.iptvclient.android.auth.presentation.dialogs.ErrorDialog
import com.talletia.iptvclient.android.auth.presentation.dialogs.OtpDialog
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.Validation
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Entry point for the register screen, written from the closures that call it
 * (RegisterPageRegisterPageClosure1x1 to 4 and RegisterPageRegisterContentClosure2x1 to 12). All
 * state lives with the caller; this function only forwards values and callbacks.
 */
@Composable
fun RegisterPage(
    state: ViewState = ViewState.INITIAL,
    navController: NavController,
    phoneCode: String,
    identity: String,
    password: InputWrapper,
    otp: InputWrapper,
    codeLength: Int,
    onPhoneCodeValue: (String) -> Unit,
    onIdentityValue: (String) -> Unit,
    onPasswordValue: (String) -> Unit,
    onOtpValue: (String) -> Unit,
    onSendOtp: (String) -> Unit,
    facebookManager: CallbackManager,
    onRegisterGoogle: () -> Unit,
    onRegisterFacebook: (Boolean) -> Unit,
    clickBack: () -> Unit,
    onRegister: () -> Unit,
    errorDialog: DialogWrapper? = null,
    onDialogAction: (DialogAction) -> Unit,
    initialTab: Int = 0,
    emergencyDialog: DialogWrapper? = null,
) {
    // Every Android back press goes to clickBack.
    BackHandler(onBack = remember(clickBack) { RegisterPageRegisterPageClosure1x1(clickBack) })

    // Each lambda calls its closure factory and then invokes the result. Both calls pass the same
    // 21 arguments in the order of RegisterPage's parameters, so a new parameter must be added to
    // both calls and to both factories.
    ConfigLayoutDevice(
        screenMobile = { RegisterPageRegisterPageClosure3(
            state, navController, phoneCode, identity, password, otp, codeLength,
            onPhoneCodeValue, onIdentityValue, onPasswordValue, onOtpValue, onSendOtp,
            facebookManager, onRegisterGoogle, onRegisterFacebook, clickBack, onRegister,
            errorDialog, onDialogAction, initialTab, emergencyDialog
        )() },
        screenTablet = { RegisterPageRegisterPageClosure2(
            state, navController, phoneCode, identity, password, otp, codeLength,
            onPhoneCodeValue, onIdentityValue, onPasswordValue, onOtpValue, onSendOtp,
            facebookManager, onRegisterGoogle, onRegisterFacebook, clickBack, onRegister,
            errorDialog, onDialogAction, initialTab, emergencyDialog
        )() }
    )
}

/**
 * Takes the same parameters as RegisterPage. Each dialog is composed only while its wrapper is
 * non-null (or, for OTP, while showOtpDialog is true), so the caller hides a dialog by passing
 * null on a later recomposition.
 */
@Composable
fun RegisterContent(
    state: ViewState = ViewState.INITIAL,
    navController: NavController,
    phoneCode: String,
    identity: String,
    password: InputWrapper,
    otp: InputWrapper,
    codeLength: Int,
    onPhoneCodeValue: (String) -> Unit,
    onIdentityValue: (String) -> Unit,
    onPasswordValue: (String) -> Unit,
    onOtpValue: (String) -> Unit,
    onSendOtp: (String) -> Unit,
    facebookManager: CallbackManager,
    onRegisterGoogle: () -> Unit,
    onRegisterFacebook: (Boolean) -> Unit,
    clickBack: () -> Unit,
    onRegister: () -> Unit,
    errorDialog: DialogWrapper? = null,
    onDialogAction: (DialogAction) -> Unit,
    initialTab: Int = 0,
    emergencyDialog: DialogWrapper? = null,
) {
    // LocalContext can only be read inside a composable, so it is read here and handed to the
    // content closure as a plain value.
    val context = LocalContext.current
    // Starts hidden; the send-OTP handler of the phone form opens it when the OTP method is not
    // "sms", and its buttons report the chosen channel through onDialogAction.
    val showOtpDialog = remember { mutableStateOf(false) }

    // A non-null emergencyDialog is composed on every recomposition until the caller clears it.
    if (emergencyDialog != null) {
        // Both the dismiss callback and the button callback send DialogAction.dismiss, and the
        // Boolean the dialog reports is ignored.
        EmergencyDialog(
            emergencyDialog.title,
            emergencyDialog.message,
            emergencyDialog.textNegative,
            emergencyDialog.url,
            { onDialogAction(DialogAction.dismiss) },
            { _: Boolean -> onDialogAction(DialogAction.dismiss) },
        )
    }

    // The error dialog is composed whenever a wrapper is present, independently of the emergency
    // and OTP dialogs.
    if (errorDialog != null) {
        // The four callbacks are remembered with keys, so the same callback instances are kept
        // across recompositions until a key changes.
        ErrorDialog(
            errorDialog,
            remember(onDialogAction) { RegisterPageRegisterContentClosure2x1(onDialogAction) },
            remember(errorDialog, onDialogAction, identity, phoneCode) {
                // This callback also takes the identity and phone code as keys, so it is rebuilt
                // whenever either field changes, not only when the dialog or onDialogAction does.
                RegisterPageRegisterContentClosure3x1(errorDialog, onDialogAction, identity, phoneCode)
            },
            remember(onDialogAction) { RegisterPageRegisterContentClosure4x1(onDialogAction) },
            remember(onDialogAction) { RegisterPageRegisterContentClosure5x1(onDialogAction) },
        )
    }

    // showOtpDialog is a MutableState, so changing its value from the form or from a dialog
    // callback makes this check run again.
    if (showOtpDialog.value) {
        // The dialog gets identity after InputValidator.applyPhonePrefix has combined it with
        // phoneCode. Its three callbacks receive the showOtpDialog state object itself, not its
        // current value.
        OtpDialog(
            InputValidator.applyPhonePrefix(phoneCode, identity),
            remember(showOtpDialog, onDialogAction) { RegisterPageRegisterContentClosure6x1(showOtpDialog, onDialogAction) },
            remember(showOtpDialog, onDialogAction) { RegisterPageRegisterContentClosure7x1(showOtpDialog, onDialogAction) },
            remember(showOtpDialog, onDialogAction) { RegisterPageRegisterContentClosure8x1(showOtpDialog, onDialogAction) },
        )
    }

    // The register button needs a valid password and OTP, as on the forgot-password page.
    Scaffold(
        topBar = { RegisterPageRegisterContentClosure9(0, clickBack)() },
        bottomBar = {
            ButtonMain(
                Modifier
                    .fillMaxWidth()
                    .background(statusBarColor)
                    .padding(16.dp),
                stringResource(R.string.label_register),
                Validation.isValidPasswordAndOtp(password.value, otp.value),
                { onRegister() },
            )
        },
        containerColor = statusBarColor,
        content = { RegisterPageRegisterContentClosure11(
            state,
            onIdentityValue,
            onPasswordValue,
            0,
            initialTab,
            0,
            onRegisterGoogle,
            facebookManager,
            onRegisterFacebook,
            identity,
            phoneCode,
            password,
            otp,
            codeLength,
            onPhoneCodeValue,
            onOtpValue,
            onSendOtp,
            showOtpDialog,
            context,
            navController,
        )(it) },
    )
}
