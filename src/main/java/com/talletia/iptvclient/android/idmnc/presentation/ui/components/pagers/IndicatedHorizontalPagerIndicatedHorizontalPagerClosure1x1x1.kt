/*
 * Constraint block that places an element vertically between the parent's top and the top of the
 * given spacer reference, keeping it above that spacer.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IndicatedHorizontalPagerIndicatedHorizontalPagerClosure1x1x1(
    private val spacerConstraint: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(spacerConstraint.top)
    }

}
