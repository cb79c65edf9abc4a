/*
 * Supplies the preview content as a callable object that draws TabForm with no-op callbacks and
 * empty tab bodies. Only the tab row appears, with the phone tab selected through the default
 * index.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade2

// Preview content: the tab form with empty tabs on a rounded background
internal class TabFormTabFormPreviewClosure2(changed: Int) {

    @Composable
    operator fun invoke() {
        // Modifier order matters here. Padding comes first, so the card is inset 16dp
        // horizontally, and clip comes before background, so the background follows the 8dp
        // rounded corners.
        TabForm(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(paletteShade2),
            onTabClick = {},
            tabPhone = {},
            tabEmail = {}
        )
    }
}
