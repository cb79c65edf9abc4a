/*
 * Completes phone login for AuthActivity. It either verifies the entered OTP or, when the
 * otp_bypass preference is set, calls register directly. On success it returns a token, identity,
 * IP, location and country to the caller and finishes the activity. On failure it updates the
 * Compose state behind the error dialog or the error text.
 */
package unnamed

import android.content.Intent

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.AuthActivity
import com.talletia.iptvclient.android.idmnc.R

private suspend fun performLogin(
    activity: AuthActivity,
    countryCode: MutableState<String>,
    phoneNumber: MutableState<String>,
    deviceId: MutableState<String>,
    latitude: MutableState<Double>,
    longitude: MutableState<Double>,
    otpCode: MutableState<String>,
    loginState: MutableState<LoginState>,
    errorDialogState: MutableState<ErrorDialogState>,
    locationSummary: String,
    errorMessageState: MutableState<String>
) {
    // The preference defaults to false, so OTP verification is the normal path; a missing
    // sessionId is sent as an empty string.
    val result = if (!activity.configManager.preferences().getBoolean("otp_bypass", false)) {
        activity.authRepository.value.api.verifyOtp(
            VerifyOtpRequest(
                sessionId = activity.sessionId ?: "",
                otpCode = otpCode.value,
                phoneNumber = phoneNumber.value
            )
        )
    } else {
        // Register sends an msisdn built from the country code and number, a separately formatted
        // number, the device ID and the coordinates.
        activity.authRepository.value.api.register(
            RegisterRequest(
                msisdn = ActionBuilder.replacePhonePrefix(
                    countryCode.value,
                    phoneNumber.value
                ),
                sondaMsisdn = SondaParser.formatPhone(phoneNumber.value),
                deviceId = deviceId.value,
                latitude = latitude.value,
                longitude = longitude.value
            )
        )
    }

    if (result is SuccessResult) {
        loginState.value = LoginState.SUCCESS

        val intent = Intent().apply {
            putExtra("token", result.data as String?)
            putExtra("identity", locationSummary)
            putExtra("ip", activity.configManager.ipAddress())
            // The coordinates are joined with a comma, so 1.5 and 2.0 give "1.5, 2.0".
            putExtra("location", "${latitude.value}, ${longitude.value}")
            putExtra("country", activity.configManager.country())
        }
        activity.setResult(1, intent)
        activity.finish()
    } else if (result is FailureResult) {
        val error = result.error as ErrorResponse
        // err_server gets a fixed server error dialog. Any other code stores the entered OTP in
        // lastOtp and shows the server message when one is present.
        if (error.code == "err_server") {
            errorDialogState.value = ErrorDialogState(
                title = activity.getString(R.string.error_server),
                message = activity.getString(R.string.error_server_desc),
                buttonText = activity.getString(R.string.close),
                iconRes = R.drawable.ic_error_server
            )
        } else {
            activity.lastOtp = otpCode.value
            error.message?.let { errorMessageState.value = it }
        }

        loginState.value = LoginState.FAILED
    }
}
