/*
 * Creates the email variant of the form body as a deferred composable lambda. It passes a freshly
 * validated email wrapper, the caller's two password wrappers and the callbacks to FormEmail.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormEmail
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Arguments reach FormEmail by position, so their order here must match FormEmail's parameter
 * order. The email's error text is InputValidator.validateEmail's resource id resolved through
 * context, or an empty string when the validator returns null.
 */
internal fun CreateNewPasswordPageCreateNewPasswordContentClosure3x1x1x3(
		index: Int,
		context: Context,
		passwordWrapper: InputWrapper,
		confirmWrapper: InputWrapper,
		viewState: ViewState,
		email: String,
		onConfirmPasswordChange: (String) -> Unit,
		onEmailChange: (String) -> Unit,
		onSubmit: (String) -> Unit,
		onNavigate: (String) -> Unit
	): @Composable () -> Unit = {
	FormEmail(
		viewState,
		InputWrapper(
			value = email,
			errorMessage = InputValidator.validateEmail(email)?.let { context.getString(it) } ?: "",
		),
		passwordWrapper,
		confirmWrapper,
		index,
		R.string.label_create_password,
		onConfirmPasswordChange,
		onEmailChange,
		onSubmit,
		onNavigate
	)
}
