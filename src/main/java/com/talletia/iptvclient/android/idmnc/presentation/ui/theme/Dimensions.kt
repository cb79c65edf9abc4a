/*
 * Defines a graded scale of padding sizes that adapt to screen size. Each value is a composable
 * getter that reads the current configuration's smallest screen width and returns one of two fixed
 * dp sizes, a larger one at or above the threshold. Because the getters read CompositionLocals,
 * they can only be used during composition. Nothing is cached: each read recomputes from whatever
 * configuration the composition currently supplies.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Paddings grow on devices whose smallest screen width is at least 600dp (tablets).
object Dimensions {
    /**
     * Sizes grow in declaration order on both branches: 4, 8, 10, 12, 14, 16, 24, 32, 48, 64 dp
     * below the threshold and 8, 12, 14, 16, 20, 24, 32, 48, 64, 96 dp at or above it.
     */
    object Padding {

        val ExtraExtraExtraSmall: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                // The threshold is inclusive: a smallest width of exactly 600 gives 8.dp, and 599
                // gives 4.dp.
                return if (configuration.smallestScreenWidthDp >= 600) 8.dp else 4.dp
            }

        val ExtraExtraSmall: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 12.dp else 8.dp
            }

        val ExtraSmall: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 14.dp else 10.dp
            }

        val Small: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 16.dp else 12.dp
            }

        val SmallMedium: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 20.dp else 14.dp
            }

        val Medium: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 24.dp else 16.dp
            }

        val MediumLarge: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 32.dp else 24.dp
            }

        val Large: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                // The wide-screen step is 1.5 times the narrow one here (32 to 48), while the
                // smallest step doubles (4 to 8), so the ratio is not uniform across the scale.
                return if (configuration.smallestScreenWidthDp >= 600) 48.dp else 32.dp
            }

        val ExtraLarge: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 64.dp else 48.dp
            }

        val ExtraExtraLarge: Dp
            @Composable
            get() {
                val density = LocalDensity.current
                val configuration = LocalConfiguration.current
                return if (configuration.smallestScreenWidthDp >= 600) 96.dp else 64.dp
            }
    }
}
