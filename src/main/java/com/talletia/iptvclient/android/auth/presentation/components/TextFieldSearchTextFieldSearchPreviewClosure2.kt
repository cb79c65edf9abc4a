/*
 * Wraps one call to TextFieldSearch as a composable function object with fixed sample inputs: a
 * country prompt as placeholder, enabled set to true, an empty query and a change handler that
 * does nothing.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Recomposition entry for the search field preview; changed holds the restart flags.
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class TextFieldSearchTextFieldSearchPreviewClosure2(private val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because the query is fixed at empty and edits are dropped, the field stays blank
        // whatever is typed.
        TextFieldSearch(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            "Enter country name or country code", true,
            "", {}
        )
    }
}
