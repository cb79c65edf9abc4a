/*
 * Button content that draws the captured label as Text inside the button's RowScope.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class VersionUpdateScreenVersionUpdateScreenClosure1x4x4x2(private val label: String) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(buttonScope: RowScope) {
        // The label is fixed at construction, so showing different text needs a new instance.
        Text(label)
    }

}
