package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Has the same captured arguments and behaviour as RegisterPageRegisterPageClosure2. It is kept as
 * a separate instance so each call site has its own lambda.
 */
internal class RegisterPageRegisterPageClosure3(
    private val viewState: ViewState,
    private val navController: NavController,
    private val firstText: String,
    private val secondText: String,
    private val firstInput: InputWrapper,
    private val secondInput: InputWrapper,
    private val changed: Int,
    private val onFirstInputChange: (String) -> Unit,
    private val onSecondInputChange: (String) -> Unit,
    private val onThirdChange: (String) -> Unit,
    private val onFourthChange: (String) -> Unit,
    private val onFifthChange: (String) -> Unit,
    private val callbackManager: CallbackManager,
    private val onSubmit: () -> Unit,
    private val onTextChange: (String) -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val dialogState: DialogWrapper,
    private val onDialogDismiss: (String) -> Unit,
    private val dialogChanged: Int,
    private val errorDialog: DialogWrapper,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The body runs unless p2 masked by 11 equals 2 while the composer is skipping. The
        // forwarded flag words copy each 3-bit argument field from the captured values, except
        // two. Bits 4–6 of the first word are fixed at 64 and bits 7–9 of the second at 512. Only
        // bits 1–3 of defaultFlags pass through.
        if ((p2 and 11) != 2 || !p1.skipping) {
            // Forward the captured changed flags of the enclosing composable
            RegisterContent(
                viewState,
                navController,
                firstText,
                secondText,
                firstInput,
                secondInput,
                changed,
                onFirstInputChange,
                onSecondInputChange,
                onThirdChange,
                onFourthChange,
                onFifthChange,
                callbackManager,
                onSubmit,
                onTextChange,
                onPrimaryAction,
                onSecondaryAction,
                dialogState,
                onDialogDismiss,
                dialogChanged,
                errorDialog,
                p1,
                (changedFlags and 14) or 64 or (changedFlags and 896) or (changedFlags and 7168) or
                    (changedFlags and 57344) or (changedFlags and 458752) or (changedFlags and 3670016) or
                    (changedFlags and 29360128) or (changedFlags and 234881024) or (changedFlags and 1879048192),
                (changedFlags2 and 14) or 512 or (changedFlags2 and 112) or (changedFlags2 and 7168) or
                    (changedFlags2 and 57344) or (changedFlags2 and 458752) or (changedFlags2 and 3670016) or
                    (changedFlags2 and 29360128) or (changedFlags2 and 234881024) or (changedFlags2 and 1879048192),
                defaultFlags and 14,
                0
            )
        } else {
            // Skipping keeps the previously composed RegisterContent output unchanged.
            p1.skipToGroupEnd()
        }
    }
}
