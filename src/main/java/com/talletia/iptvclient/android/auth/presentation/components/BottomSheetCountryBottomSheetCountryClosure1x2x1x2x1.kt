/*
 * Turns a MutableState<String> into a (String) -> Unit callback whose every call overwrites the
 * state's value, so Compose readers of that state recompose.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.MutableState

class BottomSheetCountryBottomSheetCountryClosure1x2x1x2x1(
    val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
