/*
 * Packs the arguments of one TextFieldPhoneNumber call into an object whose invoke repeats that
 * exact call. The values are captured at construction, so a later invoke draws the field with them
 * even if the caller has moved on.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.talletia.iptvclient.android.auth.data.model.InputWrapper

class TextFieldPhoneNumberTextFieldPhoneNumberClosure5(
    private val modifier: Modifier,
    private val label: String,
    private val input: InputWrapper,
    private val enabled: Boolean,
    private val onInputChange: (String) -> Unit,
    private val prefix: String,
    private val onCountrySelected: (String) -> Unit,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val changed: Int,
    private val changedDefaults: Int
) : @Composable () -> Unit {

    // Recomposes the text field with the arguments it was last called with
    @Composable
    override fun invoke() {
        // Arguments go by position, so their order must match TextFieldPhoneNumber's parameters.
        // Label and prefix are both Strings, and the two callbacks share a type, so a swap would
        // still compile but route values to the wrong place.
        TextFieldPhoneNumber(
            modifier,
            label,
            input,
            enabled,
            onInputChange,
            prefix,
            onCountrySelected,
            keyboardOptions,
            keyboardActions
        )
    }
}
