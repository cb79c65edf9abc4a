/*
 * Lays out a prompt and a tappable action text side by side, centred vertically, inside the app
 * theme. Both use the bodyLarge style resized to the tablet-dependent small font size. The prompt
 * is coloured paletteShade6 and the action paletteShade1, and tapping the action calls
 * onTextClick.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.auth.utils.DeviceProperties

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun TextSwitchAuth(
    modifier: Modifier,
    questionText: String, actionText: String, onTextClick: () -> Unit
) {
    val context = LocalContext.current
    com.google.android.gms.common.util.DeviceProperties.isTablet(context)
    com.google.android.gms.common.util.DeviceProperties.isTablet(context)
    // This follows the same sizing rule as the search field: SMALL.fontSize takes the Play
    // services tablet flag, and the result is used as sp.
    val fontSize = DeviceProperties.SMALL.fontSize(com.google.android.gms.common.util.DeviceProperties.isTablet(context))

    // MaterialTheme.typography is read inside this block, so it reflects whatever this theme
    // provides.
    VisionplusbssandroidTheme {
        // The caller's modifier applies only to this Row; the two texts take no modifier of their
        // own.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
        ) {
            Text(
                text = questionText,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = fontSize.sp),
                color = paletteShade6,
            )
            // ClickableText passes the tapped character offset to onClick, but it is ignored, so a
            // tap anywhere on the action text fires onTextClick. The colour goes through the style
            // because ClickableText has no separate colour parameter.
            ClickableText(
                text = AnnotatedString(actionText),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = fontSize.sp,
                    color = paletteShade1
                ),
                onClick = { onTextClick() }
            )
        }
    }

}
