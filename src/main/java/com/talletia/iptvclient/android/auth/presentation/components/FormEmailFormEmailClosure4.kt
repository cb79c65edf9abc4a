/*
 * Captures the full argument list of a FormEmail call, including its two changed-flag words and
 * default mask, so the same call can be made again later from a function that takes a Composer.
 * The fields follow FormEmail's parameter order, and the Composer goes in after onSubmit.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

class FormEmailFormEmailClosure4(
    private val  state: ViewState,
    private val  emailInput: InputWrapper,
    private val  passwordInput: InputWrapper,
    private val  confirmInput: InputWrapper,
    private val  inputType: Int,
    private val  imeAction: Int,
    private val  onValueChange: (String) -> Unit,
    private val  onFocusChange: (Boolean) -> Unit,
    private val  onDone: (String) -> Unit,
    private val  onError: (Int) -> Unit,
    private val  enabled: Boolean,
    private val  readOnly: Boolean,
    private val  required: Boolean,
    private val  onSubmit: () -> Unit,

    private val  changedFlags: Int,
    private val  changedFlags2: Int,
    private val  defaultMask: Int
) : Function2<Composer, Int, Unit> {

    // Re-runs FormEmail on recomposition with the captured arguments
    override fun invoke(composer: Composer, changed: Int) {
        // The low bit is set in the first stored flag word before updateChangedFlags adjusts both
        // words, and the incoming changed parameter is not used.
        FormEmail(
            state, emailInput, passwordInput, confirmInput, inputType, imeAction, onValueChange, onFocusChange,
            onDone, onError, enabled, readOnly, required, onSubmit, composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
            defaultMask
        )
    }

}
