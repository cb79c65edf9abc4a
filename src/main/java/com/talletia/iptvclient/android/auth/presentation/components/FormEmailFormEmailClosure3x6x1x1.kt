/*
 * Click handler that marks the field as touched, then submits the current input value when
 * validation is enabled.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.MutableState

import com.talletia.iptvclient.android.auth.data.model.InputWrapper

class FormEmailFormEmailClosure3x6x1x1(
    private val touchedState: MutableState<Boolean>,
    private val shouldValidate: Boolean,
    private val onSubmit: (String) -> Unit,
    private val input: InputWrapper
) : Function1<Int, Unit> {

    override fun invoke(offset: Int) {
        touchedState.value = true
        // touchedState was set just above, so only shouldValidate decides this branch.
        if (shouldValidate && touchedState.value) {
            onSubmit(input.value)
        }
    }

}
