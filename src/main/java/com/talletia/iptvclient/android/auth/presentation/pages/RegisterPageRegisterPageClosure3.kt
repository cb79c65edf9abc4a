/*
 * Does the same forwarding as RegisterPageRegisterPageClosure2. It stores the identical twenty-one
 * constructor values and passes them to RegisterContent, in the same order, whenever it is
 * composed. Any state comes only from those stored values, so behaviour depends entirely on what
 * the creator passed in.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * errorDialog and emergencyDialog are nullable and forwarded untouched, so a null given here
 * reaches RegisterContent as null.
 */
internal class RegisterPageRegisterPageClosure3(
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
    private val facebookManager: CallbackManager,
    private val onRegisterGoogle: () -> Unit,
    private val onRegisterFacebook: (Boolean) -> Unit,
    private val clickBack: () -> Unit,
    private val onRegister: () -> Unit,
    private val errorDialog: DialogWrapper?,
    private val onDialogAction: (DialogAction) -> Unit,
    private val initialTab: Int,
    private val emergencyDialog: DialogWrapper?,
) : @Composable () -> Unit {

    /**
     * Because the stored values never change, repeated compositions of one instance always pass
     * RegisterContent the same arguments.
     */
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so the order must match RegisterContent.
        RegisterContent(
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
            facebookManager,
            onRegisterGoogle,
            onRegisterFacebook,
            clickBack,
            onRegister,
            errorDialog,
            onDialogAction,
            initialTab,
            emergencyDialog,
        )
    }
}
