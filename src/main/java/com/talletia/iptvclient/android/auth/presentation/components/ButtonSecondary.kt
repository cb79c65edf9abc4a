/*
 * Wraps a Material3 Button as an outlined pill with 20dp corners, a transparent container and a
 * 1dp paletteShade1 border. The caller supplies the modifier, label, enabled state and click
 * callback, and the modifier is passed through unchanged. While enabled is false, the Button
 * ignores taps and onClick is not called.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade8

@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = paletteShade8),
        border = BorderStroke(width = 1.dp, color = paletteShade1)
    ) {
        // The color is set inside the text style, so the label draws in paletteShade1 rather than
        // the button's paletteShade8 content color.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge.copy(
                color = paletteShade1
            )
        )
    }
}
