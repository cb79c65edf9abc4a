/*
 * Renders an email-and-password form with an optional password-criteria note, an optional
 * forgot-password link and an optional OTP row with its input field. The caller owns every text
 * value: each one arrives as an InputWrapper, and each edit goes back out through a callback. The
 * form keeps only a local countdown and a hideResend flag. Whenever hideResend becomes true, the
 * LaunchedEffect counts countdown down from otpCountdown, once per second, and clears the flag at
 * zero. This swaps the countdown text back to the send-OTP link. Whether controls are enabled or
 * coloured depends on viewState and on whether the email and password both pass Validation.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.common.util.DeviceProperties
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade10
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade7
import com.talletia.iptvclient.android.auth.utils.DeviceProperties as DeviceSize
import com.talletia.iptvclient.android.auth.utils.Validation
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.auth.utils.ViewUtils
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.delay

@Composable
fun FormEmail(
    viewState: ViewState,
    email: InputWrapper,
    password: InputWrapper,
    otp: InputWrapper,
    otpCountdown: Int,
    passwordLabel: Int = R.string.label_enter_password,
    onEmailValue: (String) -> Unit,
    onPasswordValue: (String) -> Unit,
    onOtpValue: (String) -> Unit,
    onSendOtp: (String) -> Unit,
    showPasswordCriteria: Boolean = true,
    showOtp: Boolean = true,
    showForgotPassword: Boolean = false,
    onForgotPassword: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // The starting value comes from otpCountdown on first composition only, because remember has
    // no key; later resets happen inside the effect.
    var countdown by remember { mutableIntStateOf(otpCountdown) }
    // Kept as a MutableState object rather than a delegate so it can be handed to the send-OTP
    // click handler and written there; true means the countdown text replaces the send link.
    val hideResend = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Font size picked by DeviceSize.MEDIUM for tablet or phone; it is used only for the
    // forgot-password link.
    val device = DeviceSize.MEDIUM.fontSize(DeviceProperties.isTablet(context))
    // Recomputed on every recomposition; it sets the OTP label and link colours, is passed to the
    // send handler and helps enable the OTP field.
    val isValidated = Validation.isValidEmail(email.value) &&
            Validation.isValidPassword(password.value)

    // Counts the resend timer down once an OTP has been sent
    LaunchedEffect(hideResend.value, otpCountdown) {
        // The effect is keyed on the flag, so clearing it at zero restarts the effect, and this
        // early return makes that restart do nothing.
        if (!hideResend.value) return@LaunchedEffect
        // Reset on each start so a new send counts from the full value. With otpCountdown 60, the
        // text first shows 60, then 59 after one second, and so on; at 0 the flag clears. If
        // otpCountdown is 0 or less, the loop never runs and the flag stays true, but the link
        // still shows because of the countdown > 0 check in the row.
        countdown = otpCountdown
        while (countdown > 0) {
            delay(1000L)
            countdown--
            if (countdown == 0) {
                hideResend.value = false
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Disabled while LOADING; the IME Next action moves focus down to the password field.
        TextFieldEmail(
            inputWrapper = email,
            label = stringResource(R.string.label_email),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            onValueChange = { onEmailValue(it) },
            enabled = viewState != ViewState.LOADING,
            keyboardOptions = remember {
                KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                )
            },
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            )
        )
        // The error state is on only when the email is valid and viewState is neither LOADING nor
        // SUCCESS. It is also off in the single case where the countdown flag is set and viewState
        // is FAILED. The password value itself does not enter this check.
        TextFieldPassword(
            inputWrapper = password,
            label = stringResource(passwordLabel),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            placeHolder = stringResource(R.string.label_password),
            onPasswordChange = { onPasswordValue(it) },
            isError = Validation.isValidEmail(email.value)
                    && viewState != ViewState.LOADING && viewState != ViewState.SUCCESS && (!hideResend.value || viewState != ViewState.FAILED)
        )
        if (showPasswordCriteria) {
            Text(
                text = stringResource(R.string.label_password_criteria),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Start,
                color = paletteShade7
            )
        }
        if (showForgotPassword) {
            // Aligned to the end and sized by device; the click goes to
            // FormEmailFormEmailClosure3x5x1, built from onForgotPassword.
            ClickableText(
                text = AnnotatedString(stringResource(id = R.string.label_forgot_password)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = paletteShade6,
                    fontSize = device.sp,
                    textAlign = TextAlign.End,
                ),
                onClick = FormEmailFormEmailClosure3x5x1(onForgotPassword)
            )
        }
        if (showOtp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.label_enter_otp),
                    color = if (isValidated) paletteShade5 else paletteShade6,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleSmall,
                )
                // The countdown text shows only while the flag is set and countdown is positive,
                // formatted by ViewUtils.formatDuration; in every other case the send link is
                // shown.
                if (hideResend.value && countdown > 0) {
                    Text(
                        text = "${stringResource(R.string.label_resend_otp)} ${ViewUtils.formatDuration(countdown)}",
                        style = MaterialTheme.typography.labelSmall,
                        textAlign = TextAlign.Start,
                        color = paletteShade6
                    )
                } else {
                    // Coloured paletteShade1 when the inputs validate and paletteShade10
                    // otherwise. Its handler captures hideResend, this composition's isValidated,
                    // onSendOtp and email.
                    ClickableText(
                        text = AnnotatedString(stringResource(R.string.label_send_otp)),
                        style = TextStyle(
                            color = if (isValidated) paletteShade1 else paletteShade10,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                        onClick = FormEmailFormEmailClosure3x6x1x1(hideResend, isValidated, onSendOtp, email)
                    )
                }
            }
            // Enabled only when the inputs validate and the otpCountdown parameter, not the local
            // countdown, is positive. Edits go through a handler built from email, password and
            // onOtpValue.
            TextFieldOTP(
                modifier = Modifier.fillMaxWidth(),
                inputWrapper = otp,
                enabled = isValidated && otpCountdown > 0,
                onOtpTextChange = FormEmailFormEmailClosure3x7x1(email, password, onOtpValue)
            )
        }
    }
}
