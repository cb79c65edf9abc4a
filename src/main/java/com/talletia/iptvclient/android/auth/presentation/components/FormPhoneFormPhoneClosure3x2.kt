/*
 * Keyboard action handler that moves focus to the next field below. It ignores the
 * KeyboardActionScope, so every IME action behaves the same.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FormPhoneFormPhoneClosure3x2(private val focusManager: FocusManager) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
