/*
 * Writes the new text into valueState first and then passes the state's value to onChange, so the
 * listener sees the updated state.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.MutableState

class FormPhoneFormPhoneClosure3x4x1(
    private val valueState: MutableState<String>,
    private val onChange: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        valueState.value = value
        onChange(valueState.value)
    }
}
