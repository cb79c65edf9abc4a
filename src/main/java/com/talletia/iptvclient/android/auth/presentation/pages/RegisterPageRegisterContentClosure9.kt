/*
 * Builds the register screen's top bar: a full-width ToolbarMain titled with the register label
 * string, with onBack wrapped in RegisterPageRegisterContentClosure9x1x1 as its action.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.talletia.iptvclient.android.auth.presentation.components.ToolbarMain
import com.talletia.iptvclient.android.idmnc.R


internal class RegisterPageRegisterContentClosure9(
    changed: Int,
    private val onBack: () -> Unit,
) : @Composable () -> Unit {

    /**
     * This must run inside composition, because stringResource and remember both read the current
     * composer.
     */
    @Composable
    override fun invoke() {
        // Remember the back action, recreated only when onBack changes
        ToolbarMain(
            Modifier.fillMaxWidth(),
            stringResource(R.string.label_register),
            remember(onBack) { RegisterPageRegisterContentClosure9x1x1(onBack) }
        )
    }
}
