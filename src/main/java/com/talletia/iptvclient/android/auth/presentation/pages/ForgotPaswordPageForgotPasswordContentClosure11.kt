/*
 * Lays out the forgot-password body inside the given padding: a scrollable column with a tabbed
 * form and a centred hint text, and a progress spinner on top while loading. The shared
 * selectedTab state chooses the hint text and is passed as the form's index. Tab clicks go through
 * a remembered ForgotPaswordPageForgotPasswordContentClosure11x1x1x1x1 built from
 * onPhoneCodeValue, onIdentityValue and selectedTab. The phone tab and the email tab each build a
 * form object from the captured values and callbacks and invoke it at once.
 */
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.components.TabForm
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade2
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Holds every value the content needs and implements a composable function of PaddingValues, so an
 * instance can be passed wherever a content lambda that takes padding is expected.
 */
internal class ForgotPaswordPageForgotPasswordContentClosure11(
    private val viewState: ViewState,
    private val selectedTab: MutableIntState,
    private val onIdentityValue: (String) -> Unit,
    private val onPasswordValue: (String) -> Unit,
    private val identity: String,
    private val phoneCode: String,
    private val password: InputWrapper,
    private val otp: InputWrapper,
    private val codeLength: Int,
    private val onPhoneCodeValue: (String) -> Unit,
    private val onOtpValue: (String) -> Unit,
    private val onSendOtp: (String) -> Unit,
    private val showOtpDialog: MutableState<Boolean>,
    private val context: Context
) : @Composable (PaddingValues) -> Unit {

    /**
     * Padding comes before background, so statusBarColor fills only the area inside paddingValues
     * and the outer padding stays uncoloured.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Box container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(statusBarColor)
        ) {
            // Scrollable column container
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding comes before clip and background, so the 8 percent rounded corners and
                // paletteShade2 cover only the inset area, leaving 16dp at each side and 32dp
                // below the form clear. The two tab lambdas create new form objects on every
                // composition.
                TabForm(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                        .clip(RoundedCornerShape(8))
                        .background(paletteShade2),
                    onTabClick = remember(selectedTab, onPhoneCodeValue, onIdentityValue) {
                        // Keyed on selectedTab, onPhoneCodeValue and onIdentityValue, the handler
                        // is rebuilt only when one of them changes; otherwise the same instance is
                        // kept across recompositions.
                        ForgotPaswordPageForgotPasswordContentClosure11x1x1x1x1(onPhoneCodeValue, onIdentityValue, selectedTab)
                    },
                    index = selectedTab.intValue,
                    tabPhone = {
                        ForgotPaswordPageForgotPasswordContentClosure11x1x1x2(
                            identity, viewState, phoneCode, password, otp, codeLength,
                            onIdentityValue, onPasswordValue, onPhoneCodeValue, onOtpValue, onSendOtp,
                            showOtpDialog, context
                        )()
                    },
                    tabEmail = {
                        PasswordFormContent(
                            identity, viewState, password, otp, codeLength,
                            onIdentityValue, onPasswordValue, onOtpValue, onSendOtp, 0, 0, context
                        )()
                    }
                )

                // Reading intValue here ties the text to the tab state: 0 picks the phone text,
                // and any other value, such as 1, picks the email text.
                val descText =
                    if (selectedTab.intValue == 0) {
                        stringResource(R.string.text_verification_phone)
                    } else {
                        stringResource(R.string.text_verification_email)
                    }

                // The 42dp side padding and centre alignment keep the hint narrower than the form
                // above it.
                Text(
                    text = descText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 42.dp),
                    color = paletteShade6,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The spinner comes after the column in the Box, so it is drawn over the form,
            // centred, and only while viewState equals LOADING.
            if (viewState == ViewState.LOADING) {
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
