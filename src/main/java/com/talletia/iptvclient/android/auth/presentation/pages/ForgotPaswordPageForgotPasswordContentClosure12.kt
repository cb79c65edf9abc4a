/*
 * Holds the full argument list of one ForgotPasswordContent call and, when invoked with a
 * composer, makes that call again with the same values. Its (Composer, Int) shape lets it be
 * stored and run later.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.navigation.NavController
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * All fields are read-only and set at construction, so every run passes identical arguments; new
 * values need a new instance.
 */
internal class ForgotPaswordPageForgotPasswordContentClosure12(
    private val viewState: ViewState,
    private val controller: NavController,
    private val phoneNumber: String,
    private val identity: String,
    private val phoneInput: InputWrapper,
    private val passwordInput: InputWrapper,
    private val requestCode: Int,
    private val onPhoneCodeChange: (String) -> Unit,
    private val onIdentityChange: (String) -> Unit,
    private val onPhoneCodeValue: (String) -> Unit,
    private val onIdentityValue: (String) -> Unit,
    private val onPasswordValue: (String) -> Unit,
    private val onSendOtpClick: () -> Unit,
    private val dialog: DialogWrapper?,
    private val onOtpValue: (DialogAction) -> Unit,
    private val showOtpDialogFlags: Int,
    private val otpDialog: DialogWrapper?,
    private val flagsA: Int,
    private val flagsB: Int,
    private val flagsC: Int
) : (Composer, Int) -> Unit {

    /**
     * The Int parameter obj is ignored; the flags come from the captured fields instead.
     */
    override fun invoke(
        composer: Composer,
        obj: Int
    ): Unit {
        // flagsA is ORed with 1 before RecomposeScopeImplKt.a, so bit 0 is always set, e.g. 4
        // becomes 5; flagsB goes through the same call without the OR, and flagsC is passed on as
        // is.
        ForgotPasswordContent(
            viewState = viewState,
            controller = controller,
            phoneNumber = phoneNumber,
            identity = identity,
            phoneInput = phoneInput,
            passwordInput = passwordInput,
            requestCode = requestCode,
            onPhoneCodeChange = onPhoneCodeChange,
            onIdentityChange = onIdentityChange,
            onPhoneCodeValue = onPhoneCodeValue,
            onIdentityValue = onIdentityValue,
            onPasswordValue = onPasswordValue,
            onSendOtpClick = onSendOtpClick,
            dialog = dialog,
            onOtpValue = onOtpValue,
            showOtpDialogFlags = showOtpDialogFlags,
            otpDialog = otpDialog,
            composer = composer,
            flagsA = RecomposeScopeImplKt.a(flagsA or 1),
            flagsB = RecomposeScopeImplKt.a(flagsB),
            flagsC = flagsC
        )
        return Unit
    }
}
