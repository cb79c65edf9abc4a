package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.ui.focus.FocusState

import com.talletia.iptvclient.android.auth.data.model.InputWrapper


/**
 * Focus-change handler that reports the wrapper's value on every focus event, whatever the new
 * focus state is.
 */
class FormPhoneFormPhoneClosure3x5x1(
    private val onFocusLost: (String) -> Unit,
    private val inputWrapper: InputWrapper
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // A leading "0" is dropped from the wrapper's value before it reaches the callback.
        onFocusLost(inputWrapper.value.removePrefix("0"))
    }
}
