/*
 * Restart lambda for FormPhone. It keeps every argument of one call, together with its changed
 * masks and default bits, and repeats that exact call with whatever Composer it is given.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

// Re-invokes FormPhone with the captured arguments when its scope recomposes.
class FormPhoneFormPhoneClosure4(
    private val viewState: ViewState,
    private val title: String,
    private val primaryInput: InputWrapper,
    private val secondaryInput: InputWrapper,
    private val tertiaryInput: InputWrapper,
    private val keyboardType: Int,
    private val imeAction: Int,
    private val onPrimaryChange: (String) -> Unit,
    private val onSecondaryChange: (String) -> Unit,
    private val onValidate: (String) -> Unit,
    private val onFocusChange: (String) -> Unit,
    private val onDone: (String) -> Unit,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val isLoading: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit>{
    /**
     * The incoming flags value is not used; only the masks captured at construction are passed on.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // The first mask gets its low bit set before updateChangedFlags, which marks the call as
        // forced so FormPhone cannot skip it. The second mask and defaultBits pass through
        // unchanged, so the repeated call makes the same default-parameter choices as the first
        // one.
        FormPhone(
            viewState = viewState,
            title = title,
            primaryInput = primaryInput,
            secondaryInput = secondaryInput,
            tertiaryInput = tertiaryInput,
            keyboardType = keyboardType,
            imeAction = imeAction,
            onPrimaryChange = onPrimaryChange,
            onSecondaryChange = onSecondaryChange,
            onValidate = onValidate,
            onFocusChange = onFocusChange,
            onDone = onDone,
            enabled = enabled,
            isError = isError,
            isLoading = isLoading,
            onClick = onClick,
            composer = composer,
            updateChangedFlags(changed or 0b1),
            updateChangedFlags(changed1),
            defaultBits
        )
    }
}
