/*
 * Draws the marker for pages that are not shown: a circle 8 dp across in half-transparent white,
 * with the same height and 4 dp margin as the selected bar so the row stays aligned.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.talletia.iptvclient.android.idmnc.presentation.ui.theme.White

@Composable
fun IndicatorUnselectedDefault() {
    // Clipping before the background makes the fill circular; with the order swapped the dot would
    // paint as a square.
    Box(
        modifier = Modifier
            .padding(4.dp)
            .clip(CircleShape)
            .background(
                color = White.copy(alpha = 0.5f)
            )
            .height(8.dp)
            .width(8.dp)
    )
}
