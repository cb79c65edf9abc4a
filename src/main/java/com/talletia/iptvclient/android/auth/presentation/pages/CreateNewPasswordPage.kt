/*
 * Builds the create-new-password screen as a Scaffold with three parts. The toolbar's back action
 * pops the navigation stack. The bottom Next button calls onNext. The body comes from a separate
 * content builder, which gets the page's state and callbacks and is then invoked with the
 * Scaffold's inner padding. Field values live in the caller's wrappers and change only through the
 * callbacks passed in.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.ButtonMain
import com.talletia.iptvclient.android.auth.presentation.components.ToolbarMain
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.Validation
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Apart from one remembered string, the caller owns every value shown here: passwordWrapper,
 * confirmWrapper and email. If the caller does not feed changes back through the callbacks, the
 * fields and the Next button's enabled state never update.
 */
@Composable
fun CreateNewPasswordContent(
    viewState: ViewState = ViewState.INITIAL,
    navController: NavController,
    email: String,
    passwordWrapper: InputWrapper,
    confirmWrapper: InputWrapper,
    tabIndex: Int,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onNavigate: (String) -> Unit,
    onNext: () -> Unit,
    isLoading: Boolean = false,
    restoreTabIndex: Int = 0
){
    val context = LocalContext.current
    // Seeded from email only on the first composition, because remember keeps the earlier value
    // across recompositions. A later, different email argument therefore does not overwrite it.
    val tabSelectEmailPassword = remember { mutableStateOf(email) }

    // Next is enabled only while Validation.isValidPasswordAndOtp accepts the current password and
    // confirmation values. That check runs again on every recomposition, so it tracks edits to
    // either wrapper.
    Scaffold(
        topBar = {
            ToolbarMain(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.label_create_new_password),
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = {
            ButtonMain(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = statusBarColor)
                    .padding(16.dp),
                text = stringResource(R.string.label_next),
                enabled = Validation.isValidPasswordAndOtp(passwordWrapper.value, confirmWrapper.value),
                onButtonClick = { onNext() }
            )
        },
        content = { CreateNewPasswordPageCreateNewPasswordContentClosure3(
            viewState,
            restoreTabIndex,
            onConfirmPasswordChange,
            tabSelectEmailPassword,
            onEmailChange,
            email,
            passwordWrapper,
            confirmWrapper,
            tabIndex,
            onPasswordChange,
            onSubmit,
            onNavigate,
            context
        )(it) }
    )
}
