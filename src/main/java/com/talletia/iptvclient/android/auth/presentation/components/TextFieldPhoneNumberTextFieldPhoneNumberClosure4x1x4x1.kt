/*
 * Returns the dismiss callback that closes the selector by setting expanded to false.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.MutableState

internal fun TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x4x1(
    expanded: MutableState<Boolean>,
): () -> Unit{
    return { expanded.value = false }
}
