/*
 * Draws a tappable row with a 24dp WhatsApp icon, an 8dp gap, and a column that stacks a localized
 * label above the given phone number. Tapping the row calls the optional onClick; when it is null,
 * the tap still registers but does nothing. The border, fill and text colors come from the palette
 * constants in the theme package.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade14
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade9
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade15
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.idmnc.R

@Composable
fun ButtonOtp(
    phoneNumber: String,
    onClick: (() -> Unit)? = null
) {
    // The context is needed only to look up the label string in the column below.
    val context = LocalContext.current

    // Modifiers apply from outside in. The fill uses 9dp corners inside the 10dp border. Because
    // the padding comes before clickable, taps register only inside the 12dp padding.
    Row(
        Modifier
            .fillMaxSize()
            .border(width = 1.dp, color = paletteShade14, shape = RoundedCornerShape(10.dp))
            .background(
                color = paletteShade9,
                shape = RoundedCornerShape(9.dp)
            )
            .padding(12.dp)
            .clickable { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is a fixed literal, so screen readers always hear the same word.
        Image(
            painter = painterResource(R.drawable.ic_whatsapp),
            contentDescription = "Whatsapp",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )

        // This empty Box only adds an 8dp horizontal gap between the icon and the text.
        Box(Modifier.width(8.dp))

        // Centering horizontally lines up the shorter of the two texts under the middle of the
        // longer one.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                context.getString(R.string.label_whatsapp),
                color = paletteShade15,
                style = MaterialTheme.typography.bodyLarge
            )
            // The letter spacing is relative to the font size: 0.6em at 12sp adds 7.2sp between
            // the digits.
            Text(
                phoneNumber, color = paletteShade5, style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = 12.sp,
                    letterSpacing = 0.6.em,
                )
            )
        }
    }
}
