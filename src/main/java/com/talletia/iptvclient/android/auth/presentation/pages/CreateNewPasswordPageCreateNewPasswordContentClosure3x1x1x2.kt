/*
 * Creates the phone-number variant of the form body as a deferred composable lambda, so nothing
 * renders until the returned lambda is invoked inside a composition. It wraps the email string in
 * a new InputWrapper. The caller's password and confirm wrappers go straight to FormPhone along
 * with the callbacks.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormPhone
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * The error text is worked out again each time the lambda runs. InputValidator.validatePhone gives
 * a string resource id, which context turns into text, or null, which becomes an empty error
 * message.
 */
internal fun CreateNewPasswordPageCreateNewPasswordContentClosure3x1x1x2(
		email: String,
		viewState: ViewState,
		passwordWrapper: InputWrapper,
		confirmWrapper: InputWrapper,
		index: Int,
		onConfirmPasswordChange: (String) -> Unit,
		onEmailChange: (String) -> Unit,
		onPasswordChange: (String) -> Unit,
		onSubmit: (String) -> Unit,
		onNavigate: (String) -> Unit,
		context: Context
	): @Composable () -> Unit = {
	FormPhone(
		viewState = viewState,
		phoneNumber = InputWrapper(
			value = email,
			errorMessage = InputValidator.validatePhone(email)?.let { context.getString(it) } ?: "",
		),
		password = passwordWrapper,
		otp = confirmWrapper,
		countdownSeconds = index,
		passwordLabel = R.string.label_create_password,
		onPhoneNumberValue = onConfirmPasswordChange,
		onPasswordValue = onEmailChange,
		onPhoneCodeValue = onPasswordChange,
		onOtpValue = onSubmit,
		onSendOtp = onNavigate
	)
}
