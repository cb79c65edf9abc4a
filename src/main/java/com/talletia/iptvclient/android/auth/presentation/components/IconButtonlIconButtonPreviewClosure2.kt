/*
 * Previews IconButton with the Gmail drawable, the label "GMAIL" and a click handler that does
 * nothing. invoke opens a restart group, draws the button unless the composer may skip it, then
 * closes the group so the runtime can run this body again later.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.painterResource
import com.talletia.iptvclient.android.idmnc.R

// Restart body of the icon button preview.
internal class IconButtonlIconButtonPreviewClosure2(
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        val updatedChanged = updateChangedFlags(changed or 1)
        val restartComposer = composer.startRestartGroup(410356585)
        if (updatedChanged == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            IconButton(
                painter = painterResource(
                    id = R.drawable.ic_gmail
                ),
                text = "GMAIL",
                onButtonClick = {}
            )
        }
        // When a scope comes back, it is given a new instance holding the updated flags, so each
        // rerun starts from those flags.
        restartComposer.endRestartGroup()
            ?.updateScope(IconButtonlIconButtonPreviewClosure2(updatedChanged))
    }
}
