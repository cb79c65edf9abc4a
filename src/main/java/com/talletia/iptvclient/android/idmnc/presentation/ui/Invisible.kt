package com.talletia.iptvclient.android.idmnc.presentation.ui

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Keeps the measured size but never places the content, so it is not drawn
internal object Invisible : LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable, constraints: Constraints
    ): MeasureResult {
        // Measuring with the incoming constraints keeps the size the content would have if it were
        // visible.
        val placeable = measurable.measure(constraints)
        // The placement block is empty, so the content takes up space but is never placed or
        // drawn.
        return layout(placeable.width, placeable.height) { }
    }
}
