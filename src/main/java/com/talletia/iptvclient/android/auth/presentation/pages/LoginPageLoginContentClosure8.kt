/*
 * Lays out the login screen body inside padding supplied by its caller. It shows a scrollable
 * column with a tabbed phone and email form, a divider, social sign-in buttons and a link to
 * registration, and centres a spinner over them while the view state is loading. The constructor
 * captures state and callbacks once, and invoke draws them. Edits are not held here: both tabs
 * read the shared inputText and password and report changes back through onInputChange and
 * onPasswordChange. Navigation to forgot-password and register goes through the captured
 * navController by route string.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.facebook.CallbackManager
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.FormEmail
import com.talletia.iptvclient.android.auth.presentation.components.FormPhone
import com.talletia.iptvclient.android.auth.presentation.components.GridSocialLoginScreen
import com.talletia.iptvclient.android.auth.presentation.components.TabForm
import com.talletia.iptvclient.android.auth.presentation.components.TextDivider
import com.talletia.iptvclient.android.auth.presentation.components.TextSwitchAuth
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade2
import com.talletia.iptvclient.android.auth.utils.AnalyticsHelper
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Implements a composable function of PaddingValues, so an instance can be passed wherever a
 * content lambda that receives padding is expected.
 */
internal class LoginPageLoginContentClosure8(
    private val viewState: ViewState,
    private val onInputChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val onSocialLogin: () -> Unit,
    private val callbackManager: CallbackManager,
    private val onSocialResult: (Boolean) -> Unit,
    private val inputText: String,
    private val password: InputWrapper,
    private val onPhoneFieldChange: (String) -> Unit,
    private val context: Context,
    private val navController: NavController
) : @Composable (PaddingValues) -> Unit {

    /**
     * Runs on every recomposition, so the validation error for the current tab is recomputed from
     * inputText each time rather than cached.
     */
    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        // A Box is used so the progress indicator, declared after the column, draws on top of it.
        // The caller's padding is applied once here so both children respect it.
        Box(
            modifier = Modifier.fillMaxSize().padding(paddingValues)
        ) {
            // rememberScrollState keeps the scroll position across recompositions, so the form
            // stays scrollable on short screens without jumping back to the top.
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // clip comes before background so the fill follows the rounded corners;
                // RoundedCornerShape(8) with an Int means 8 percent. Both tabs validate the same
                // inputText, one as a phone number and one as an email. A null validator result
                // becomes an empty error string; otherwise the returned resource id is resolved
                // through context.getString. OTP is switched off with an empty wrapper and a
                // countdown of 0. The email tab's forgot-password handler logs an analytics
                // action, clears input and password, then navigates to FORGOT_PASSWORD. The phone
                // tab hands the same callbacks and navController to a separate handler object.
                TabForm(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
                        .clip(RoundedCornerShape(8))
                        .background(paletteShade2),
                    onTabClick = remember(onInputChange, onPasswordChange) {
                        // remember keyed on both callbacks returns the same handler object across
                        // recompositions until either callback's identity changes.
                        LoginPageLoginContentClosure8x1x1x1x1(onInputChange, onPasswordChange)
                    },
                    tabPhone = {
                        val error =
                            InputValidator.validatePhone(inputText)
                                ?.let { message -> context.getString(message) } ?: ""

                        FormPhone(
                            viewState,
                            phoneNumber = InputWrapper(inputText, error),
                            password = password,
                            otp = InputWrapper("", ""),
                            countdownSeconds = 0,
                            onPhoneNumberValue = onInputChange,
                            onPasswordValue = onPasswordChange,
                            onPhoneCodeValue = onPhoneFieldChange,
                            onOtpValue = {},
                            onSendOtp = {},
                            showPasswordCriteria = false,
                            showOtp = false,
                            showForgotPassword = true,
                            onForgotPassword = LoginPageLoginContentClosure8x1x1x2x4(
                                onInputChange,
                                onPasswordChange,
                                navController
                            )
                        )
                    },
                    tabEmail = {
                        val error =
                            InputValidator.validateEmail(inputText)
                                ?.let { message -> context.getString(message) } ?: ""
                        FormEmail(
                            viewState,
                            InputWrapper(inputText, error),
                            password,
                            InputWrapper("", ""),
                            0,
                            onEmailValue = onInputChange,
                            onPasswordValue = onPasswordChange,
                            onOtpValue = {},
                            onSendOtp = {},
                            showPasswordCriteria = false,
                            showOtp = false,
                            showForgotPassword = true,
                            onForgotPassword = {
                                AnalyticsHelper.trackLoginAction("click forgot password login email")
                                onInputChange("")
                                onPasswordChange("")
                                navController.navigate("FORGOT_PASSWORD")
                            }
                        )
                    }
                )

                // The bottom padding of 12 dp separates the divider label from the social buttons
                // below.
                TextDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    stringResource(R.string.label_divider)
                )

                // The result lambda reduces whatever the grid reports to a Boolean: any non-null
                // result becomes true and null becomes false.
                GridSocialLoginScreen(
                    onSocialLogin,
                    callbackManager,
                    { result -> onSocialResult(result != null) }
                )

                // The trailing space added to questionText keeps the question and the action text
                // from running together on one line.
                TextSwitchAuth(
                    modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
                    questionText = "${stringResource(R.string.label_created_account)} ",
                    actionText = stringResource(R.string.label_register)
                ) {
                    // Navigates by the route string REGISTER, which has to match a destination in
                    // the navController's graph.
                    navController.navigate("REGISTER")
                    // Event parameters are built here but not sent anywhere
                    val eventParams = HashMap<String, String>()
                    eventParams["event_category"] = "login register"
                    eventParams["event_action"] = "click register login"
                    eventParams["platform"] = "android"
                }
            }

            // The spinner shows only for LOADING. The form stays composed underneath, so its field
            // values survive while the spinner is visible.
            if (viewState == ViewState.LOADING) {
                CircularProgressIndicator(
                    modifier = Modifier.size(50.dp).align(Alignment.Center),
                    color = paletteShade1
                )
            }
        }
    }
}
