/*
 * Wraps the forgot-password content as a composable lambda so it can be handed to
 * ConfigLayoutDevice. The constructor captures every value and callback the content needs. invoke
 * passes all seventeen of them unchanged, in the same order, to ForgotPasswordContent in each of
 * the two layout slots.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.ConfigLayoutDevice
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Fields mirror ForgotPasswordContent's parameters one for one, so adding or reordering a
 * parameter there means changing this list and both calls below. errorDialog and emergencyDialog
 * may be null and are passed on as they are.
 */
internal class ForgotPaswordPageForgotPasswordPageClosure(
    private val viewState: ViewState,
    private val navController: NavController,
    private val phoneCode: String,
    private val identity: String,
    private val password: InputWrapper,
    private val otp: InputWrapper,
    private val codeLength: Int,
    private val onPhoneCodeValue: (String) -> Unit,
    private val onIdentityValue: (String) -> Unit,
    private val onPasswordValue: (String) -> Unit,
    private val onOtpValue: (String) -> Unit,
    private val onSendOtp: (String) -> Unit,
    private val onForgotPassword: () -> Unit,
    private val errorDialog: DialogWrapper?,
    private val onDialogAction: (DialogAction) -> Unit,
    private val initialTab: Int,
    private val emergencyDialog: DialogWrapper?,
) : @Composable () -> Unit {

    // Both device layouts show the same content.
    @Composable
    override fun invoke() {
        // ConfigLayoutDevice receives two composable lambdas and decides itself which one to show.
        // Any per-device difference would have to be made inside one of these blocks.
        ConfigLayoutDevice(
            {
                // In the first slot every captured value goes through positionally, so the order
                // must follow ForgotPasswordContent's declaration.
                ForgotPasswordContent(
                    viewState,
                    navController,
                    phoneCode,
                    identity,
                    password,
                    otp,
                    codeLength,
                    onPhoneCodeValue,
                    onIdentityValue,
                    onPasswordValue,
                    onOtpValue,
                    onSendOtp,
                    onForgotPassword,
                    errorDialog,
                    onDialogAction,
                    initialTab,
                    emergencyDialog,
                )
            },
            {
                // The second slot repeats the first call argument for argument, so keep the two in
                // step when editing either.
                ForgotPasswordContent(
                    viewState,
                    navController,
                    phoneCode,
                    identity,
                    password,
                    otp,
                    codeLength,
                    onPhoneCodeValue,
                    onIdentityValue,
                    onPasswordValue,
                    onOtpValue,
                    onSendOtp,
                    onForgotPassword,
                    errorDialog,
                    onDialogAction,
                    initialTab,
                    emergencyDialog,
                )
            },
        )
    }
}
