/*
 * Builds the forgot-password screen from values and callbacks supplied by the caller.
 * ForgotPasswordPage wraps the content in the app theme and installs a back handler.
 * ForgotPasswordContent lays out the dialogs, a save button and the tab and form body. The screen
 * keeps only two pieces of local state: the selected tab and whether the OTP dialog is visible.
 * Every input value, error dialog and emergency dialog arrives as a parameter, and every change
 * leaves through a callback. Handlers are named closure classes, and several are remembered
 * against their captured arguments.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.ButtonMain
import com.talletia.iptvclient.android.auth.presentation.dialogs.EmergencyDialog
import com.talletia.iptvclient.android.auth.presentation.dialogs.ErrorDialog
import com.talletia.iptvclient.android.auth.presentation.dialogs.OtpDialog
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.auth.utils.Validation
import com.talletia.iptvclient.android.idmnc.R

@Composable
fun ForgotPasswordPage(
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
    onForgotPassword: () -> Unit,
    errorDialog: DialogWrapper? = null,
    onDialogAction: (action: DialogAction) -> Unit,
    initialTab: Int = 0,
    emergencyDialog: DialogWrapper? = null,
) {
    // The page closure is built from all page arguments and invoked in the same step each time the
    // theme content composes.
    VisionplusbssandroidTheme(
        content = { ForgotPaswordPageForgotPasswordPageClosure(
            state,
            navController,
            phoneCode,
            identity,
            password,
            otp,
            codeLength,
            onPhoneCodeValue,
            onIdentityValue,
            onPasswordValue,
            onOtpValue,
            onSendOtp,
            onForgotPassword,
            errorDialog,
            onDialogAction,
            initialTab,
            emergencyDialog,
        )() }
    )

    // Back presses go to a closure that receives only navController, so no other page state
    // reaches it.
    BackHandler(onBack = ForgotPaswordPageForgotPasswordPageClosure2(navController))
}

@Composable
fun ForgotPasswordContent(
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
    onForgotPassword: () -> Unit,
    errorDialog: DialogWrapper? = null,
    onDialogAction: (action: DialogAction) -> Unit,
    initialTab: Int = 0,
    emergencyDialog: DialogWrapper? = null,
) {
    // The context is read on each composition and passed into the content closure along with the
    // other inputs.
    val context = LocalContext.current
    // remember has no key here, so a later change to initialTab does not move the tab; it only
    // sets the starting value.
    val selectedTab = remember { mutableIntStateOf(initialTab) }
    // Starts hidden and turns true from the form's send-OTP path when the otp_method preference is
    // not "sms".
    val showOtpDialog = remember { mutableStateOf(false) }

    // The emergency and error dialogs are checked separately, so both can be composed at once, and
    // both are composed before the Scaffold.
    if (emergencyDialog != null) {
        // Both the close action and the Boolean callback map to DialogAction.dismiss, and the
        // Boolean is ignored.
        EmergencyDialog(
            emergencyDialog.title,
            emergencyDialog.message,
            emergencyDialog.textNegative,
            emergencyDialog.url,
            { onDialogAction(DialogAction.dismiss) },
            { _: Boolean -> onDialogAction(DialogAction.dismiss) },
        )
    }

    if (errorDialog != null) {
        ErrorDialog(
            errorDialog,
            remember(onDialogAction) { ForgotPaswordPageForgotPasswordContentClosure2x1(onDialogAction) },
            remember(errorDialog, onDialogAction, identity, phoneCode) {
                ForgotPaswordPageForgotPasswordContentClosure3x1(errorDialog, onDialogAction, identity, phoneCode)
            },
            remember(onDialogAction) { ForgotPaswordPageForgotPasswordContentClosure4x1(onDialogAction) },
            remember(onDialogAction) { ForgotPaswordPageForgotPasswordContentClosure5x1(onDialogAction) },
        )
    }

    if (showOtpDialog.value) {
        // The dialog is given the phone code and identity joined by
        // InputValidator.applyPhonePrefix. Each of its three handlers receives showOtpDialog and
        // onDialogAction.
        OtpDialog(
            InputValidator.applyPhonePrefix(phoneCode, identity),
            remember(showOtpDialog, onDialogAction) {
                ForgotPaswordPageForgotPasswordContentClosure6x1(showOtpDialog, onDialogAction)
            },
            remember(showOtpDialog, onDialogAction) {
                ForgotPaswordPageForgotPasswordContentClosure7x1(showOtpDialog, onDialogAction)
            },
            remember(showOtpDialog, onDialogAction) {
                ForgotPaswordPageForgotPasswordContentClosure8x1(showOtpDialog, onDialogAction)
            },
        )
    }

    // The save button is enabled only when Validation.isValidPasswordAndOtp accepts both the password and
    // the OTP values; identity is not part of that check.
    Scaffold(
        topBar = { ForgotPaswordPageForgotPasswordContentClosure9(navController)() },
        bottomBar = {
            ButtonMain(
                Modifier
                    .fillMaxWidth()
                    .background(statusBarColor)
                    .padding(16.dp),
                stringResource(R.string.label_save_password),
                Validation.isValidPasswordAndOtp(password.value, otp.value),
                { onForgotPassword() },
            )
        },
        content = { ForgotPaswordPageForgotPasswordContentClosure11(
            state,
            selectedTab,
            onIdentityValue,
            onPasswordValue,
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
        )(it) },
    )
}

/** Preview of the empty forgot-password page (ForgotPaswordPageForgotPasswordPreviewClosure). */
@Preview(showBackground = true)
@Composable
fun ForgotPasswordPreview() {
    // Empty strings, null errors, a code length of zero and no-op callbacks render the page in its
    // INITIAL state on tab 0.
    ForgotPasswordPage(
        navController = rememberNavController(),
        phoneCode = "",
        identity = "",
        password = InputWrapper("", null),
        otp = InputWrapper("", null),
        codeLength = 0,
        onPhoneCodeValue = {},
        onIdentityValue = {},
        onPasswordValue = {},
        onOtpValue = {},
        onSendOtp = {},
        onForgotPassword = {},
        onDialogAction = {}
    )
}
