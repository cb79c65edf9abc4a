package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormPhone
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Phone variant of the form; email here carries the phone number being validated.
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
		inputWrapper = InputWrapper(
			value = email,
			error = InputValidator.validatePhone(email)?.let { context.getString(it) } ?: "",
		),
		passwordWrapper = passwordWrapper,
		confirmWrapper = confirmWrapper,
		index = index,
		label = R.string.label_create_password,
		onPasswordChange = onConfirmPasswordChange,
		onConfirmChange = onEmailChange,
		onFocusChange = onPasswordChange,
		onClear = onSubmit,
		onSubmit = onNavigate
	)
}
