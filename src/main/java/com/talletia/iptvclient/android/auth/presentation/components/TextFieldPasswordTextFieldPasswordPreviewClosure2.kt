/*
 * Draws a preview of TextFieldPassword with an empty input, fixed padding and a no-op event
 * handler inside a restartable Compose group. Each run opens the group, then either skips or draws
 * the field, closes the group and registers a fresh instance that carries the updated flags.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talletia.iptvclient.android.auth.data.model.InputWrapper

// Restart block of the password field preview: recomposes the preview and re-registers itself.
internal class TextFieldPasswordTextFieldPasswordPreviewClosure2(val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The force argument is never read; the lowest bit is ORed into the stored flags before
        // updateChangedFlags adjusts them.
        val updatedChanged = updateChangedFlags(changed or 1)
        val restartComposer = composer.startRestartGroup(422481153)
        // The group is skipped only when no flags remain and the composer allows skipping.
        if (updatedChanged == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            TextFieldPassword(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                placeHolder = "Enter Password",
                text = InputWrapper("", null),
                dataStoreKey = "password",
                isMasterKey = true,
                onEvent = {},
                restartComposer,
                224304
            )
        }
        // endRestartGroup may return null, and then no restart block is registered.
        restartComposer.endRestartGroup()?.updateScope(
            TextFieldPasswordTextFieldPasswordPreviewClosure2(updatedChanged)
        )
    }
}
