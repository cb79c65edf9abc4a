/*
 * Composable lambda that draws ButtonMain at full width in its disabled state, with a fixed
 * "Login" label and an empty click handler, so it shows the paletteShade8 container and
 * paletteShade10 text.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ButtonMainButtonMainPreviewClosure2(
    // Change flags of the composition that scheduled this recomposition.
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonMain(
            modifier = Modifier.fillMaxWidth(),
            text = "Login",
            enabled = false,
            onButtonClick = {},
        )
    }
}
