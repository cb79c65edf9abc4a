/*
 * Builds the composable content for ComposeMainActivity, which shows VersionUpdateScreen inside
 * CyvobexTheme on a full-size Surface painted with the theme background.
 */
package com.talletia.iptvclient.android.idmnc.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talletia.iptvclient.android.idmnc.presentation.ui.theme.CyvobexTheme
import com.talletia.iptvclient.android.idmnc.presentation.version.VersionUpdateScreen

internal fun ComposeMainActivityOnCreateClosure(activity: ComposeMainActivity): @Composable () -> Unit = {
    CyvobexTheme{
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ){
            // Both values are read from the activity when this content composes, not when the
            // lambda is built.
            VersionUpdateScreen(activity.isForceUpdate, activity.updateContents)
        }
    }
}
