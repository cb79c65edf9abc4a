package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.ConfigLayoutDevice
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Carries every argument of the forgot-password content so the two device layouts can compose it.
 * The field order must stay in step with the parameter order of ForgotPasswordContent, because the
 * arguments are passed by position.
 */
internal class ForgotPaswordPageForgotPasswordPageClosure(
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

    // Both device layouts show the same content.
    @Composable
    override fun invoke() {
        // Both slots get the same content, so a change here has to be made in both lambdas or the
        // layouts will differ.
        ConfigLayoutDevice(
            {
                ForgotPasswordContent(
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
            },
            {
                // Keep this argument list identical to the first slot.
                ForgotPasswordContent(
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
            },
        )
    }
}
