/*
 * Stores every argument of one RegisterContent call and repeats that call whenever it is invoked
 * with a Composer. Invoking it passes the stored screen values, callbacks and dialog wrappers in
 * RegisterContent's parameter order, followed by the given composer and the stored bitmasks.
 * Nothing is computed or changed between calls, so each invocation renders from the constructor
 * values only.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Recomposition lambda of [RegisterContent].
 *
 * Forwards all captured arguments to [RegisterContent], marking the
 * first change bitmask as forced.
 *
 * @param changed Change bitmask for [RegisterContent].
 * @param changed1 Secondary change bitmask for [RegisterContent].
 * @param changed2 Tertiary change bitmask for [RegisterContent].
 * @param defaultEnabled Bitmask of the parameters using default values.
 *
 * @see RegisterContent
 */
internal class RegisterPageRegisterContentClosure12(
    private val state: ViewState,
    private val navController: NavController,
    private val emailValue: String,
    private val emailSecondary: String,
    private val inputField: InputWrapper,
    private val inputField2: InputWrapper,
    private val selectedTab: Int,
    private val onTextChange: (String) -> Unit,
    private val onOtpAction: (String) -> Unit,
    private val onSmsAction: (String) -> Unit,
    private val onDialogAction: (String) -> Unit,
    private val onConfirmAction: (String) -> Unit,
    private val callbackManager: CallbackManager,
    private val onSocialLogin: () -> Unit,
    private val onSocialError: (String) -> Unit,
    private val onRegisterPhone: () -> Unit,
    private val onRegisterEmail: () -> Unit,
    private val dialogWrapper: DialogWrapper,
    private val onDialogClick: (DialogAction) -> Unit,
    private val showDialogFlag: Int,
    private val dialogWrapper2: DialogWrapper,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val defaultEnabled: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The changedFlags argument is never read. All flags come from the stored changed, changed1,
     * changed2 and defaultEnabled, so the Int supplied by the caller has no effect on the call.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Only changed has its lowest bit set before it passes through a. changed1 and changed2
        // pass through a unaltered, and defaultEnabled is passed as is. For example, changed = 6
        // becomes 6 or 1 = 7 before the call to a, while a stored 7 stays 7.
        RegisterContent(
            state,
            navController,
            emailValue,
            emailSecondary,
            inputField,
            inputField2,
            selectedTab,
            onTextChange,
            onOtpAction,
            onSmsAction,
            onDialogAction,
            onConfirmAction,
            callbackManager,
            onSocialLogin,
            onSocialError,
            onRegisterPhone,
            onRegisterEmail,
            dialogWrapper,
            onDialogClick,
            showDialogFlag,
            dialogWrapper2,
            composer,
            RecomposeScopeImplKt.a(changed or 1),
            RecomposeScopeImplKt.a(changed1),
            RecomposeScopeImplKt.a(changed2),
            defaultEnabled,
        )
    }
}
