/*
 * Constraint block, kept as one shared stateless object, that pins an element's bottom edge to the
 * parent's bottom.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers

import androidx.constraintlayout.compose.ConstrainScope

internal object IndicatedHorizontalPagerIndicatedHorizontalPagerClosure1x3 : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
