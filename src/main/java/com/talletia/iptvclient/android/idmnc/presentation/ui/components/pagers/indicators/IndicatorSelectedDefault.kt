/*
 * Draws the current-page marker of a pager as a rounded 16 by 8 dp bar in the theme's primary
 * color, wider than the 8 dp round dot used for other pages.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun IndicatorSelectedDefault() {
    // Padding comes first, so it sits outside the colored area, and the box takes 24 by 16 dp in
    // all.
    Box(
        modifier = Modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color = MaterialTheme.colors.primary)
            .height(8.dp)
            .width(16.dp)
    )
}
