/*
 * Draws a white top app bar inside the app theme, wrapped in a Column that takes the caller's
 * modifier. A tap on the back arrow calls onBackClick. A long press on the title shows a toast
 * through ViewUtils, using the context read from the composition. The function must run inside a
 * composition, because LocalContext is read when it starts.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.common.util.DeviceProperties
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.utils.ViewUtils

/**
 * Custom toolbar
 */

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ToolbarMain(modifier: Modifier, title: String, onBackClick: () -> Unit) {
    // The context is read once here, so the long-press lambda shows its toast with the context of
    // the current composition.
    val localContext = LocalContext.current
    DeviceProperties.isTablet(localContext)
    DeviceProperties.isTablet(localContext)
    DeviceProperties.isTablet(localContext)
    // This local reference to the ViewUtils object is what the long-press lambda below calls to
    // show the toast.
    val viewUtils = ViewUtils

    // The theme wrapper supplies the Material colors and typography that the bar's default styling
    // reads.
    VisionplusbssandroidTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        )
        {
            // TopAppBar is marked experimental in Material 3, so the function has to opt in.
            TopAppBar(
                title = {
                    Text(text = title,
                        // Long press on the title shows the version
                        modifier = Modifier.combinedClickable(
                            onLongClick = { viewUtils.showToast(localContext, "1.4.0") },
                            onClick = {}
                        ),
                        color = Color.Unspecified
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onBackClick() }) {
                        // The icon is always 20 by 20 dp and tinted dark gray, whatever the theme.
                        // The bar container is set to white, and its other colors come from the
                        // medium top app bar defaults.
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = null,
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            tint = Color.DarkGray
                        )
                    }
                },
                // Actions slot of the top app bar; intentionally empty.
                actions = {},
                colors = TopAppBarDefaults.mediumTopAppBarColors(
                    containerColor = Color.White,
                )
            )
        }
    }
}
