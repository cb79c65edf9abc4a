/*
 * Holds two composable lambdas as single shared instances, one drawing the selected indicator and
 * one the unselected, so they can be reused rather than rebuilt on each composition.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers

import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers.indicators.IndicatorSelectedDefault
import com.talletia.iptvclient.android.idmnc.presentation.ui.components.pagers.indicators.IndicatorUnselectedDefault

object ComposableSingletonsIndicatedHorizontalPagerKt {
    internal val lambda1: @Composable () -> Unit = {
        IndicatorSelectedDefault()
    }

    internal val lambda2: @Composable () -> Unit = {
        IndicatorUnselectedDefault()
    }
}
