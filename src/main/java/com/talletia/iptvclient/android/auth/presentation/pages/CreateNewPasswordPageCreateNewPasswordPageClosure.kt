/*
 * Hands ConfigLayoutDevice one composable for phones and one for tablets, each a
 * CreateNewPasswordContent call built from the stored fields; picking between them is left to
 * ConfigLayoutDevice. The stored names differ from the parameters they fill: password and
 * confirmPassword go to passwordWrapper and confirmWrapper, onCancel to onNext and startIndex to
 * restoreTabIndex.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.ConfigLayoutDevice
import com.talletia.iptvclient.android.auth.utils.ViewState

/**
 * Every field is fixed at construction, so each invoke composes with the values captured then, and
 * new state reaches the screen only through a new instance. When renaming a field, follow the
 * named arguments below rather than the field names, since onCancel is what the screen receives as
 * onNext.
 */
internal class CreateNewPasswordPageCreateNewPasswordPageClosure(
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
    val startIndex: Int,
    val changed: Int,
    val changed1: Int
) : @Composable () -> Unit {

    // Both layouts show the same content; isLoading keeps its default
    @Composable
    override fun invoke() {
        // The changed and changed1 fields are never forwarded here. Each branch starts
        // CreateNewPasswordContent without known-stable flags, and isLoading falls back to its
        // default. If the two layouts ever need to differ, only one lambda should change.
        ConfigLayoutDevice(
            screenMobile = {

                CreateNewPasswordContent(
                    viewState = viewState,
                    navController= navController,
                    email= email,
                    passwordWrapper= password,
                    confirmWrapper= confirmPassword,
                    tabIndex= tabIndex,
                    onPasswordChange = onPasswordChange,
                    onConfirmPasswordChange = onConfirmPasswordChange,
                    onEmailChange= onEmailChange,
                    onSubmit= onSubmit,
                    onNavigate= onNavigate,
                    onNext= onCancel,
                    restoreTabIndex= startIndex
                )
            },
            screenTablet = {

                CreateNewPasswordContent(
                    viewState = viewState,
                    navController= navController,
                    email= email,
                    passwordWrapper= password,
                    confirmWrapper= confirmPassword,
                    tabIndex= tabIndex,
                    onPasswordChange = onPasswordChange,
                    onConfirmPasswordChange = onConfirmPasswordChange,
                    onEmailChange= onEmailChange,
                    onSubmit= onSubmit,
                    onNavigate= onNavigate,
                    onNext= onCancel,
                    restoreTabIndex= startIndex
                )
            }
        )
    }
}
