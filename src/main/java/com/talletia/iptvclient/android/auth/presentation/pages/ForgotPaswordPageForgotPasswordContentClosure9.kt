/*
 * Renders the forgot-password toolbar. It draws a full-width ToolbarMain titled with the
 * label_forgot string and passes it a second closure built from the captured NavController.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.talletia.iptvclient.android.auth.presentation.components.ToolbarMain
import com.talletia.iptvclient.android.idmnc.R

internal class ForgotPaswordPageForgotPasswordContentClosure9(
    private val navController: NavController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are positional, so this order of modifier, title text and closure must follow
        // the order ToolbarMain declares.
        ToolbarMain(
            Modifier.fillMaxWidth(),
            stringResource(R.string.label_forgot),
            ForgotPaswordPageForgotPasswordContentClosure9x1(navController),
        )
    }
}
