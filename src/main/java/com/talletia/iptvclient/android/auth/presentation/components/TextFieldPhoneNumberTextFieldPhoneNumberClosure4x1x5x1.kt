/*
 * Returns the country-pick callback. It reports the chosen code as the new prefix first, then
 * stores the country as the current selection.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.data.model.Country

internal fun TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x5x1(
    selectedCountry: MutableState<Country>,
    onPhonePrefixChange: (String) -> Unit,
): (Country) -> Unit{
    return { value ->
        onPhonePrefixChange(value.code)
        selectedCountry.value = value
    }
}
