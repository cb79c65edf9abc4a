/*
 * Composes a full-width text divider labelled "or continue with" inside a restart group, then
 * registers a fresh copy of itself carrying the updated flags.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart block of the text divider preview; re-runs the preview content on recomposition.
internal class TextDividerTextDividerPreviewClosure(
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The low bit is set before the runtime adjusts the flags, and the result drives both the
        // skip check and the next restart.
        val updatedChanged = updateChangedFlags(changed or 1)
        val restartComposer = composer.startRestartGroup(-365013575)
        // Composition is skipped only when no flags remain and the composer allows skipping.
        if (updatedChanged == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            TextDivider(Modifier.fillMaxWidth(), "or continue with", restartComposer, 54)
        }
        // When a restart scope exists, it gets a new instance so a later recomposition re-runs
        // this block with the current flags.
        restartComposer.endRestartGroup()?.updateScope(
            TextDividerTextDividerPreviewClosure(updatedChanged)
        )
    }
}
