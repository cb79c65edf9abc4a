/*
 * Calls onValid with the value only when the value is all digits and both wrappers hold non-empty
 * text. The Boolean argument is ignored, and an empty value passes the digit check.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.text.TextUtils

import com.talletia.iptvclient.android.auth.data.model.InputWrapper

class FormPhoneFormPhoneClosure3x9x1(
    private val firstWrapper: InputWrapper,
    private val secondWrapper: InputWrapper,
    private val onValid: (String) -> Unit
) : Function2<String, Boolean, Unit> {
    override fun invoke(value: String, flag: Boolean) {
        if (TextUtils.isDigitsOnly(value) && firstWrapper.value.length > 0 && secondWrapper.value.length > 0) {
            onValid(value)
        }
    }
}
