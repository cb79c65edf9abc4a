/*
 * Holds reusable composable lambdas. `lambda-3` fills the screen with a Surface in the theme's
 * background color and uses `lambda-2` as its content, which renders VersionUpdateScreen with
 * false and dummyUpdates. `lambda-1` draws a close icon.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object VersionUpdateScreenSingletons {

    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(Icons.Default.Close, null)
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        VersionUpdateScreen(false, dummyUpdates)
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background,
            content = `lambda-2`
        )
    }

}
