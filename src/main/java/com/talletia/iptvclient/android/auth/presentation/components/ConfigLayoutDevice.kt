/*
 * Chooses at runtime between a phone screen and a tablet screen and wraps the choice in the app
 * theme inside a full-size column. ConfigLayoutDevice asks DeviceProperties whether the current
 * context is a tablet. Tablets go through TabletLayout, which puts the content in the middle half
 * of a row. Phones go through MobileLayout, which draws the content unchanged. Only the chosen
 * screen lambda is composed.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.google.android.gms.common.util.DeviceProperties
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme

@Composable
fun ConfigLayoutDevice(
    screenMobile : @Composable () -> Unit ,
    screenTablet : @Composable () -> Unit
) {

    VisionplusbssandroidTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            val context = LocalContext.current
            // The check reads the current Context from composition, so it must run inside a
            // composable scope such as this Column.
            if (DeviceProperties.isTablet(context)) {
                TabletLayout(screenTablet)
            } else {
                MobileLayout(screenMobile)
            }
        }
    }
}

/**
 * Emits the content with no wrapper, so the content lays itself out directly in the parent Column.
 */
@Composable
fun MobileLayout(
    content: @Composable () -> Unit
) {
    content()
}

@Composable
fun TabletLayout(content: @Composable () -> Unit) {
    // Content takes the middle half of the width, with empty quarters on each side
    Row(modifier = Modifier.fillMaxSize()) {
        // The weights 0.25, 0.5 and 0.25 add up to 1. On a row 1200 px wide, the content gets 600
        // px with 300 px empty on each side.
        Box(
            modifier = Modifier.weight(0.25f),
            contentAlignment = Alignment.TopStart,
        ) {

        }
        Box(
            modifier = Modifier.weight(0.5f),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
        Box(
            modifier = Modifier.weight(0.25f),
            contentAlignment = Alignment.TopStart,
        ) {

        }
    }
}

@Preview
@Composable
private fun ConfigLayoutDevicePreview() {
    // Both lambdas are empty, so the preview shows only the themed empty layout.
    ConfigLayoutDevice(
        screenMobile = { },
        screenTablet = { }
    )
}
