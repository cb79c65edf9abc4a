/*
 * Builds the phone field's text-change callback, which reports the typed value as digits only and
 * then the selected country's code.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.MutableState
import com.talletia.iptvclient.android.auth.data.model.Country

internal fun TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x1x1(
    onPhoneNumberChange: (String) -> Unit,
    onPhonePrefixChange: (String) -> Unit,
    selectedCountry: MutableState<Country>,
): (String) -> Unit {
    return { value ->
        val newValue = value
        // For example, "08-12" gives true and is filtered to "0812".
        val isNumeric = newValue.any { !it.isDigit() }
        // Input with any non-digit keeps only its digit characters.
        val filteredValue = if (isNumeric) newValue.filter { it.isDigit() } else newValue
        onPhoneNumberChange(filteredValue)
        // Sent after every edit, not only when a country is picked.
        onPhonePrefixChange(selectedCountry.value.code)
    }
}
