/*
 * Completion callback that forwards value only when it is all digits and both captured inputs are
 * non-empty.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.text.TextUtils

import com.talletia.iptvclient.android.auth.data.model.InputWrapper

class FormEmailFormEmailClosure3x7x1(
    private val firstInput: InputWrapper,
    private val secondInput: InputWrapper,
    private val onCompleted: (String) -> Unit
) : Function2<String, Boolean, Unit> {

    override fun invoke(value: String, isChecked: Boolean) {
        // isChecked is unused, and the digit check applies only to value, not to the two inputs.
        if (TextUtils.isDigitsOnly(value) && (firstInput.value.length > 0 && secondInput.value.length > 0)) {
            onCompleted(value)
        }
    }

}
