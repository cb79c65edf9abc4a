/*
 * Draws a centered row with a gray text label between two short gray lines. The label's font size
 * depends on whether the device is a tablet. The caller's modifier sizes and places only the row,
 * and the lines and padding inside it keep fixed sizes.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.presentation.theme.ColorDividerGray
import com.talletia.iptvclient.android.auth.presentation.theme.ColorGray
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.utils.DeviceProperties

@Composable
fun TextDivider(
    modifier: Modifier,
    text: String
) {
    // The context is read from the composition so the tablet check can run inside this composable.
    val context = LocalContext.current
    com.google.android.gms.common.util.DeviceProperties.isTablet(context)
    com.google.android.gms.common.util.DeviceProperties.isTablet(context)
    // The tablet flag from the Play services DeviceProperties chooses the SMALL size, which is
    // applied below in sp so it follows the user's font scale.
    val smallPixelFontSize =
        DeviceProperties.SMALL.fontSize(
            com.google.android.gms.common.util.DeviceProperties.isTablet(context)
        )

    // Wrapping in VisionplusbssandroidTheme means the MaterialTheme.typography read below comes from this app
    // theme rather than from the caller's theme.
    VisionplusbssandroidTheme {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both lines are fixed at 80 dp wide and 1 dp tall, so a longer label makes the row
            // wider and leaves the lines unchanged.
            HorizontalDivider(
                modifier = Modifier
                    .width(80.dp)
                    .height(1.dp),
                color = ColorDividerGray
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = ColorGray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = smallPixelFontSize.sp,
                )
            )
            HorizontalDivider(
                modifier = Modifier
                    .width(80.dp)
                    .height(1.dp),
                color = ColorDividerGray
            )

        }
    }
}
