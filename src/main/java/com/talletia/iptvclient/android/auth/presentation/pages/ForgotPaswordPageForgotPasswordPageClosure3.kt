/*
 * Holds every argument of a ForgotPasswordPage call so Compose can call the page again later. Its
 * invoke replays that call with the stored values, so the class carries no logic of its own and
 * must match the page's parameter list exactly.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Constructor order is the call order used below. Both dialog fields here are non-null, unlike the
 * nullable dialogs in the content closure.
 */
internal class ForgotPaswordPageForgotPasswordPageClosure3(
    private val viewState: ViewState,
    private val navController: NavController,
    private val firstText: String,
    private val secondText: String,
    private val firstInput: InputWrapper,
    private val secondInput: InputWrapper,
    private val mode: Int,
    private val onAction1: (Any?) -> Unit,
    private val onAction2: (Any?) -> Unit,
    private val onAction3: (Any?) -> Unit,
    private val onAction4: (Any?) -> Unit,
    private val onAction5: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val firstDialog: DialogWrapper,
    private val onAction6: (Any?) -> Unit,
    private val firstStatus: Int,
    private val otpDialog: DialogWrapper,
) : @Composable () -> Unit {

    // Runs the page again with the same arguments on recomposition.
    @Composable
    override fun invoke() {
        // This is a positional call, so any parameter added or moved in ForgotPasswordPage must be
        // added or moved here too.
        ForgotPasswordPage(
            viewState,
            navController,
            firstText,
            secondText,
            firstInput,
            secondInput,
            mode,
            onAction1,
            onAction2,
            onAction3,
            onAction4,
            onAction5,
            onDismiss,
            firstDialog,
            onAction6,
            firstStatus,
            otpDialog,
        )
    }
}
