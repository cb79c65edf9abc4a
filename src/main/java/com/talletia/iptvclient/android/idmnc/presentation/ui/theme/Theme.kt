/*
 * Wraps composable content in a Material theme built from the dark palette, the Typography defined
 * in Type.kt and Shapes, then makes the palette's onPrimary color the default content color for
 * everything drawn inside it.
 */
package com.talletia.iptvclient.android.idmnc.presentation.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

private val DarkColorPalette = darkColors(
    primary = Blue,
    primaryVariant = Black,
    secondary = Black,
    background = Black,
    onPrimary = White,
)

private val LightColorPalette = lightColors(
    primary = Black,
    primaryVariant = Black,
    secondary = Black

)

@Composable
fun CyvobexTheme(darkTheme: Boolean = isSystemInDarkTheme(),
                    content: @Composable() () -> Unit) {
    
    val colors = DarkColorPalette

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes
    ) {
        // MaterialTheme.colors is read inside the MaterialTheme block, so it resolves to the
        // palette just supplied here; text and icons without an explicit color therefore draw in
        // White.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onPrimary){
            content()
        }
    }
}
