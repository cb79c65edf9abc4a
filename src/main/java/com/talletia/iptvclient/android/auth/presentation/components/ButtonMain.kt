/*
 * Draws the main action button: a Material3 Button whose container and label colors switch on
 * enabled, and whose label size follows DeviceProperties.MEDIUM for the current device type. The
 * caller supplies the modifier, the label, the enabled flag and the click callback.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade10
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade8
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade9
import com.talletia.iptvclient.android.auth.utils.DeviceProperties

@Suppress("FunctionName", "ParameterName", "ktlint:standard:function-signature")
@Composable
fun ButtonMain(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onButtonClick: () -> Unit,
) {
    val context = LocalContext.current
    // LocalContext supplies the context needed to tell a tablet from a phone, and MEDIUM.fontSize
    // turns that answer into the label size, applied in sp.
    val fontSize = DeviceProperties.MEDIUM.fontSize(DeviceProperties.isTablet(context))
    // RoundedCornerShape(5) takes an Int, so the corners are rounded by 5 percent of the button's
    // shorter side, not by 5 dp. Disabled buttons show paletteShade8 behind paletteShade10 text.
    Button(
        onClick = { onButtonClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(5),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = paletteShade1,
                disabledContainerColor = paletteShade8,
            ),
        content = {
            Text(
                text = text,
                color = if (enabled) paletteShade9 else paletteShade10,
                style =
                    MaterialTheme.typography.titleMedium.copy(
                        fontSize = fontSize.sp,
                    ),
                textAlign = TextAlign.Center,
            )
        },
    )
}
