/*
 * Holds the paints and pixel sizes used to draw the guide's background grid.
 */
package tv.mirada.iris.screens.tvepg.painter

import android.graphics.Paint

import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.toPx
import tv.mirada.iris.uiframework.utils.toPxFloat

class EPGBackgroundPainter {
    val backgroundPaint = Paint()
    val linePaint = Paint()
    val textPaint = Paint()
    val dividerWidth = 1.toPxFloat()
    val cornerRadius = 2.toPx
    val rowHeight = 74.toPxFloat()
    /**
     * Computed once at construction. It is 214 only when retro EPG is enabled and the catch-up
     * arrow hint is shown, otherwise 192, and toPxFloat converts it to pixels.
     */
    val channelColumnWidth =
        (if (UseCaseAssembler.createGridConfigUseCase().isRetroEpgEnabled()) {
            if (CapabilityDecisions.getDefault().showCatchupGuideArrowHint) 214
            else 192
        } else 192).toPxFloat()
    val timeBarHeight = 17.toPxFloat()
}
