/*
 * Renders a phone sign-in form with a phone number field, a password field, optional password
 * hints, an optional forgot-password link and an optional OTP section with a resend countdown.
 * Text and validity come in through InputWrapper parameters, and each edit or click is passed out
 * through the callback lambdas. Local state covers only the chosen phone code, whether an OTP
 * request is running and the seconds left. A LaunchedEffect ticks the countdown, and recomposition
 * switches the OTP row between the send link and the remaining-time label.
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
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
import com.talletia.iptvclient.android.auth.presentation.theme.DisabledLinkColor
import com.talletia.iptvclient.android.auth.presentation.theme.EnabledLabelColor
import com.talletia.iptvclient.android.auth.presentation.theme.EnabledLinkColor
import com.talletia.iptvclient.android.auth.presentation.theme.PasswordCriteriaColor
import com.talletia.iptvclient.android.auth.presentation.theme.SecondaryTextColor
import com.talletia.iptvclient.android.auth.utils.Validation
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.auth.utils.ViewUtils
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.delay

@Composable
fun FormPhone(
    viewState: ViewState,
    phoneCode: String = "",
    phoneNumber: InputWrapper,
    password: InputWrapper,
    otp: InputWrapper,
    countdownSeconds: Int,
    passwordLabel: Int = R.string.label_enter_password,
    onPhoneNumberValue: (String) -> Unit,
    onPasswordValue: (String) -> Unit,
    onPhoneCodeValue: (String) -> Unit,
    onOtpValue: (String) -> Unit,
    onSendOtp: (String) -> Unit,
    showPasswordCriteria: Boolean = true,
    showOtp: Boolean = true,
    showForgotPassword: Boolean = false,
    onForgotPassword: () -> Unit = {}
) {

    // Recomputed on every recomposition from the current values; it drives the OTP label colour,
    // the send-link colour and whether the OTP field is enabled.
    val validInputs = Validation.isValidPhone(phoneNumber.value) && Validation.isValidPassword(password.value)

    // Set to false only by the countdown below; the send-OTP click handler is the one place in
    // this function handed this holder, so it is how a countdown can begin.
    val otpStarted = remember { mutableStateOf(false) }
    val countdown =
        remember {
            // Read only on first composition; later values of countdownSeconds reach the counter
            // only when the effect below restarts and resets it.
            mutableIntStateOf(countdownSeconds)
        }
    // Counts the resend timer down once per second while an OTP request is active.
    LaunchedEffect(otpStarted.value, countdownSeconds) {
        // Setting otpStarted back to false restarts this effect, and this early return ends that
        // run without touching the counter.
        if (!otpStarted.value) return@LaunchedEffect
        // Each start resets to the full length; with countdownSeconds = 60 the counter reaches 0
        // after about 60 one-second ticks.
        countdown.intValue = countdownSeconds
        // With countdownSeconds of 0 or less the loop never runs and otpStarted stays true, but
        // the row below still shows the send link because it also requires countdown > 0.
        while (countdown.intValue > 0) {
            delay(1000L)
            countdown.intValue--
            if (countdown.intValue == 0) {
                // Changing this key cancels and relaunches the effect, so nothing runs after this
                // assignment in the old coroutine.
                otpStarted.value = false
            }
        }
    }

    val focusManager = LocalFocusManager.current

    val context = LocalContext.current

    // Font size for the forgot-password link is picked by whether the device is a tablet; the
    // project's DeviceProperties is fully qualified because the imported one is the Google Play
    // services class.
    val textSizeSp = com.talletia.iptvclient.android.auth.utils.DeviceProperties.MEDIUM.fontSize(DeviceProperties.isTablet(context))

    // Seeded once from phoneCode with no remember key, so a changed phoneCode argument does not
    // replace a code already held here.
    val phoneCodeState = remember { mutableStateOf(phoneCode) }

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Editing is blocked only while viewState is LOADING.
        TextFieldPhoneNumber(
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
            label = stringResource(R.string.label_phone_number),
            inputWrapper = phoneNumber,
            enabled = viewState != ViewState.LOADING,
            onPhoneNumberChange = FormPhoneFormPhoneClosure3x3x1(onPhoneNumberValue),
            phoneCode = phoneCodeState.value,
            phonePrefix = FormPhoneFormPhoneClosure3x4x1(phoneCodeState, onPhoneCodeValue),
            options = remember {
                // Remembered so the same options object is reused across recompositions.
                KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Next)
            },
            actions = KeyboardActions(onNext = FormPhoneFormPhoneClosure3x2(focusManager))
        )

        // isError needs a valid phone and a state that is neither LOADING nor SUCCESS, and then
        // either no OTP running or a state other than FAILED; for example a valid phone, FAILED
        // and a running OTP gives false.
        TextFieldPassword(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .onFocusChanged(FormPhoneFormPhoneClosure3x5x1(onPhoneNumberValue, phoneNumber)),
            label = stringResource(passwordLabel),
            inputWrapper = password,
            placeHolder = stringResource(R.string.label_password),
            isError = Validation.isValidPhone(phoneNumber.value) && viewState != ViewState.LOADING &&
                viewState != ViewState.SUCCESS && (!otpStarted.value || viewState != ViewState.FAILED),
            onPasswordChange = FormPhoneFormPhoneClosure3x6x1(onPasswordValue)
        )

        // Criteria hint is shown by default; callers turn it off with showPasswordCriteria.
        if (showPasswordCriteria) {
            Text(
                text = stringResource(R.string.label_password_criteria),
                modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                color = PasswordCriteriaColor,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Hidden by default; the link is right-aligned through TextAlign.End in its style.
        if (showForgotPassword) {
            ClickableText(text = AnnotatedString(stringResource(id = R.string.label_forgot_password)),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                style =
                    MaterialTheme.typography.titleMedium.copy(
                        color = SecondaryTextColor,
                        fontSize = textSizeSp.sp,
                        textAlign = TextAlign.End
                    ),
                onClick = FormPhoneFormPhoneClosure3x7x1(onForgotPassword))
        }

        // The whole OTP block, label row and input field, is omitted when showOtp is false.
        if (showOtp) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.label_enter_otp),
                    color = if (validInputs) EnabledLabelColor else SecondaryTextColor,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleSmall
                )

                // The remaining time replaces the send link only while a request is running and
                // seconds remain, so no resend is offered mid-countdown.
                if (otpStarted.value && countdown.intValue > 0) {
                    Text(
                        text =
                            stringResource(R.string.label_resend_otp) +
                                " " +
                                ViewUtils.formatDuration((countdown.intValue)),
                        color = SecondaryTextColor,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.labelSmall
                    )
                } else {
                    // The link stays clickable even when validInputs is false; only its colour
                    // changes, and validInputs is passed into the click handler.
                    ClickableText(
                        text = AnnotatedString(stringResource(id = R.string.label_send_otp)),
                        style =
                            TextStyle(
                                color = if (validInputs) EnabledLinkColor else DisabledLinkColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            ),
                        onClick = FormPhoneFormPhoneClosure3x8x1x1(
                            otpStarted,
                            validInputs,
                            onSendOtp,
                            phoneCodeState,
                            phoneNumber
                        )
                    )
                }
            }

            TextFieldOTP(
                modifier = Modifier.fillMaxWidth(),
                inputWrapper = otp,
                enabled = validInputs && countdownSeconds > 0,
                onOtpTextChange = FormPhoneFormPhoneClosure3x9x1(phoneNumber, password, onOtpValue)
            )
        }
    }
}
