/*
 * Calls RegisterPage again with a fixed set of stored arguments, taking the Composer supplied at
 * call time. As a function of Composer and Int, it fits where a callback that re-runs a composable
 * is expected. The stored values stay the same across calls, and only the composer differs. Three
 * flag words go through updateChangedFlags before each call, and the first also has its lowest bit
 * set.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Argument order follows RegisterPage's parameter list. The last four Int fields are flag words
 * rather than screen data, and extraFlags is the only one passed on without updateChangedFlags.
 */
internal class RegisterPageRegisterPageClosure4(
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
    private val extraFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * For example, a changedFlags of 4 (binary 100) is sent as updateChangedFlags(5). The lowest
     * bit of the first flag word is therefore always set, whatever value the object was built
     * with.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Restart the composable with the captured arguments
        RegisterPage(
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
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
            updateChangedFlags(defaultFlags),
            extraFlags
        )
    }
}
