/*
 * Stores every argument of one CreateNewPasswordContent call, plus its two change-flag words and
 * its defaults mask, so the identical call can be repeated later with whatever Composer invoke
 * receives.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.utils.ViewState

// Re-runs CreateNewPasswordContent when its recompose scope is invalidated
internal class CreateNewPasswordPageCreateNewPasswordContentClosure4(
    val viewState: ViewState,
    val navController: NavController,
    val email : String,
    val password : InputWrapper,
    val confirmPassword : InputWrapper,
    val tabIndex : Int,
    val onPasswordChange : (String) -> Unit,
    val onConfirmPasswordChange : (String) -> Unit,
    val onEmailChange : (String) -> Unit,
    val onSubmit: (String) -> Unit,
    val onNavigate: (String) -> Unit,
    val onCancel: () -> Unit,
    val useScaffoldContent : Boolean,
    val startIndex : Int,
    val changed : Int,
    val changed1 : Int,
    val defaults : Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit of the first change-flag word forces the call to run rather than skip, so
        // it is set with changed or 1; changed1 carries no such bit, and defaults passes through
        // unchanged so parameters left out originally still take their defaults.
        CreateNewPasswordContent(
            viewState,
            navController,
            email,
            password,
            confirmPassword,
            tabIndex,
            onPasswordChange,
            onConfirmPasswordChange,
            onEmailChange,
            onSubmit,
            onNavigate,
            onCancel,
            useScaffoldContent,
            startIndex,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
