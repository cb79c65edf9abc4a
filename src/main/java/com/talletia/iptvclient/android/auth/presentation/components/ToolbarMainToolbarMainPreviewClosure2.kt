/*
 * Holds a preview call of ToolbarMain as a callable composable object.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Each invoke draws a full-width toolbar titled "Login" whose back action does nothing.
 */
internal class ToolbarMainToolbarMainPreviewClosure2(private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ToolbarMain(title = "Login", modifier = Modifier.fillMaxWidth(),
            onBackClick = {})
    }
}
