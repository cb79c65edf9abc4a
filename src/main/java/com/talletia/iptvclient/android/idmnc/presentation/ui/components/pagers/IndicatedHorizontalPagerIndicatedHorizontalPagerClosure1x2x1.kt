/*
 * Constraint block that anchors an element's bottom edge to the top of the given indicator
 * reference, placing it directly above the indicator; its top stays unconstrained.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IndicatedHorizontalPagerIndicatedHorizontalPagerClosure1x2x1(
    private val indicatorConstraint: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(indicatorConstraint.top)
    }

}
