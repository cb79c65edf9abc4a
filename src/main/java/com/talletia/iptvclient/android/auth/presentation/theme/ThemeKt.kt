/*
 * Picks a Material 3 colour scheme and applies it, with the shared typography, to the content it
 * wraps, and also paints the status bar. The scheme comes from the system wallpaper when
 * dynamicColor is on and the device runs Android 12 or newer. Otherwise it comes from the fixed
 * dark or light schemes built from the theme colours. The status-bar work sits in a SideEffect, so
 * it runs after each successful composition rather than during it.
 */
package com.talletia.iptvclient.android.auth.presentation.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

private val darkScheme = darkColorScheme(
    primary = darkPrimary,
    secondary = darkSecondary,
    tertiary = darkTertiary
)

private val lightScheme = lightColorScheme(
    primary = lightPrimary,
    secondary = lightSecondary,
    tertiary = lightTertiary
)

@Composable
fun VisionplusbssandroidTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable() () -> Unit
) {
    val colorScheme = when {
        // Below Android 12, a true dynamicColor falls through, and darkTheme alone chooses between
        // darkScheme and lightScheme.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) {
                dynamicDarkColorScheme(context)
            } else {
                dynamicLightColorScheme(context)
            }
        }

        darkTheme -> darkScheme
        else -> lightScheme
    }
    val view = LocalView.current
    // Previews run in edit mode without an Activity context, so the window code is skipped there.
    if (!view.isInEditMode) {
        SideEffect {
            // The view's context must be an Activity; any other context makes this cast throw.
            val window = (view.context as Activity).window
            window.statusBarColor = statusBarColor.toArgb()
            WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
