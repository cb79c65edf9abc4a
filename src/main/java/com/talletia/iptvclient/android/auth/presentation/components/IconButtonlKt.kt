/*
 * Draws a round image button with a label under it, and the label's text size depends on whether
 * the platform reports the device as a tablet. The card takes the clicks and the painter fills it.
 * The same text serves as the label and as the image's content description.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.auth.utils.DeviceProperties
import com.google.android.gms.common.util.DeviceProperties as GmsDeviceProperties

/**
 * The modifier is applied only to the outer Column, so anything passed in affects the card and
 * label together, while the card itself stays fixed at 32 dp.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
    onButtonClick: () -> Unit
) {
    val context = LocalContext.current
    // Only the last device lookup feeds the text size; the first two results are not used.
    GmsDeviceProperties.isTablet(context)
    GmsDeviceProperties.isTablet(context)
    // The text size comes from SMALL.fontSize applied to the lookup result, and is used as sp.
    val deviceScaleText = DeviceProperties.SMALL.fontSize(GmsDeviceProperties.isTablet(context))
    val topPadding = 8.dp
    // Only fontSize is replaced; every other field of titleSmall is kept from the current theme.
    val scaleTextSize = MaterialTheme.typography.titleSmall
        .copy(fontSize = deviceScaleText.sp)

    Column(
        modifier = modifier,
    ) {
        Card(
            onClick = onButtonClick,
            modifier = Modifier.size(32.dp),
            shape = CircleShape
        ) {
            // Fit scales the painter to lie wholly inside the 32 dp card while keeping its aspect
            // ratio.
            Image(
                painter = painter,
                contentDescription = text,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        // The label sits 8 dp below the card and cannot be clicked itself.
        Text(
            modifier = Modifier.padding(
                top = topPadding
            ),
            text = text,
            color = paletteShade6,
            style = scaleTextSize,
        )
    }
}
