/*
 * Keyboard action handler for the phone field. Any Int code marks the field as touched. When
 * validate is true, it passes onValid the result of InputValidator.applyPhonePrefix on the current
 * text and the wrapper's value.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.MutableState

import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.InputValidator

class FormPhoneFormPhoneClosure3x8x1x1(
    private val touchedState: MutableState<Boolean>,
    private val validate: Boolean,
    private val onValid: (String) -> Unit,
    private val textState: MutableState<String>,
    private val inputWrapper: InputWrapper
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        touchedState.value = true
        if (validate && touchedState.value) {
            onValid(InputValidator.applyPhonePrefix(textState.value, inputWrapper.value))
        }
    }
}
