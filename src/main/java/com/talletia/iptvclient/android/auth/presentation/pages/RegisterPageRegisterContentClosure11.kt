package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.GridSocialLoginScreen
import com.talletia.iptvclient.android.auth.presentation.components.TabForm
import com.talletia.iptvclient.android.auth.presentation.components.TextDivider
import com.talletia.iptvclient.android.auth.presentation.components.TextSwitchAuth
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade2
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Composable body of the registration screen.
 *
 * Renders a box filling the scaffold's content area that holds a vertically
 * scrollable column containing:
 * - A tab-based form with phone and email content via [TabForm].
 * - A text divider via [TextDivider].
 * - Social login buttons via [GridSocialLoginScreen].
 * - A link back to the Login screen via [TextSwitchAuth].
 *
 * While the state is [ViewState.LOADING], a centered progress indicator is drawn on top.
 *
 * @param state The current [ViewState] of the screen.
 * @param onTextChange Callback shared with the tab selection and both forms.
 * @param onOtpAction Callback shared with the tab selection and both forms.
 * @param changed Change bitmask of the surrounding composable (unused by the Compose source).
 * @param selectedTab Index of the selected tab.
 * @param changed1 Secondary change bitmask of the surrounding composable.
 * @param onFacebookLogin Callback passed on to the social login buttons.
 * @param callbackManager The [CallbackManager] for Facebook SDK callbacks.
 * @param onFacebookError Callback passed on to the social login buttons; true when Facebook
 *   returned a login result.
 * @param fieldLabel The entered text.
 * @param secondaryFieldLabel Second text value passed on to the phone form.
 * @param inputField First [InputWrapper] passed on to both forms.
 * @param inputField2 Second [InputWrapper] passed on to both forms.
 * @param labelIconRes Int value passed on to both forms.
 * @param onAction1 Callback passed on to the phone form.
 * @param onAction2 Callback passed on to both forms.
 * @param onAction3 Callback passed on to both forms.
 * @param showDialog A [MutableState] passed on to the phone form.
 * @param context The [Context] used to resolve string resources.
 * @param navController The [NavController] for navigating to the Login screen.
 *
 * @see TabForm
 * @see GridSocialLoginScreen
 */
internal class RegisterPageRegisterContentClosure11(
    private val state: ViewState,
    private val onTextChange: (String) -> Unit,
    private val onOtpAction: (String) -> Unit,
    private val changed: Int,
    private val selectedTab: Int,
    private val changed1: Int,
    private val onFacebookLogin: () -> Unit,
    private val callbackManager: CallbackManager,
    private val onFacebookError: (Boolean) -> Unit,
    private val fieldLabel: String,
    private val secondaryFieldLabel: String,
    private val inputField: InputWrapper,
    private val inputField2: InputWrapper,
    private val labelIconRes: Int,
    private val onAction1: (String) -> Unit,
    private val onAction2: (String) -> Unit,
    private val onAction3: (String) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val context: Context,
    private val navController: NavController,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(statusBarColor)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tab handler is remembered, so the instance stored in the slot table is
                // reused and TabForm is not invalidated while the callbacks stay the same.
                // Switching tabs clears the entered identity and password.
                val onTabSelected = remember(onTextChange, onOtpAction) {
                    { _: Int ->
                        onTextChange("")
                        onOtpAction("")
                    }
                }
                TabForm(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                        .clip(RoundedCornerShape(8))
                        .background(paletteShade2),
                    onTabSelected,
                    selectedTab,
                    {
                        ForgotPaswordPageForgotPasswordContentClosure11x1x1x2(
                            fieldLabel, state, secondaryFieldLabel, inputField, inputField2, labelIconRes,
                            onTextChange, onOtpAction, onAction1, onAction2, onAction3, showDialog, context
                        )()
                    },
                    {
                        EmailFormContent(
                            labelIconRes, changed, changed1, context, inputField, inputField2, state, fieldLabel,
                            onTextChange, onOtpAction, onAction2, onAction3
                        )()
                    }
                )
                TextDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    stringResource(R.string.label_divider)
                )
                GridSocialLoginScreen(
                    onFacebookLogin,
                    callbackManager,
                    { result -> onFacebookError(result != null) }
                )
                TextSwitchAuth(
                    Modifier
                        .padding(16.dp)
                        .align(Alignment.CenterHorizontally),
                    stringResource(R.string.label_already_account) + " ",
                    stringResource(R.string.label_login),
                    NavigateToLoginAction(navController)
                )
            }

            if (state == ViewState.LOADING) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(50.dp)
                        .align(Alignment.Center),
                    color = paletteShade1
                )
            }
        }
    }
}
