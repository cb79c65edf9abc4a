/*
 * Draws the create-new-password screen body: a full-size box, inset by the padding passed to
 * invoke, holding a vertically scrolling column with a two-tab form and a centred verification
 * hint under it. Every value comes from constructor fields fixed when the instance is built. The
 * tab-click callback is remembered across recompositions, while both tab contents are built anew
 * from the same fields on each invoke. Only the phone tab receives onSubmit.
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
import com.talletia.iptvclient.android.auth.presentation.theme.ConstBodyBG
import com.talletia.iptvclient.android.auth.presentation.theme.ConstColor
import com.talletia.iptvclient.android.auth.presentation.theme.ConstFormView
import com.talletia.iptvclient.android.auth.presentation.theme.ConstTextView
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * passwordState is used only by the remembered tab-click callback, and tabIndex is both the form's
 * selected index and one of that callback's keys.
 */
internal class CreateNewPasswordPageCreateNewPasswordContentClosure3(
    val viewState : ViewState,
    val tabIndex : Int,
    val onTabChange: (String) -> Unit,
    val passwordState: MutableState<String>,
    val onPasswordChange: (String) -> Unit,
    val email : String,
    val password : InputWrapper,
    val confirmPassword : InputWrapper,
    val focusIndex: Int,
    val onSubmit: (String) -> Unit,
    val onConfirmPasswordChange: (String) -> Unit,
    val onEmailChange: (String) -> Unit,
    val context : Context
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        // padding comes before background, so ConstBodyBG paints only the area inside the given
        // insets; with 64dp of top padding, that top strip is left to whatever draws behind this
        // box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = it)
                .background(ConstBodyBG)
        ) {
            // The column takes its height from its content, and rememberScrollState keeps the
            // scroll offset across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // padding precedes clip and background, so the rounded ConstFormView card is inset
                // 16dp at each side with a 32dp gap below it. The Int passed to RoundedCornerShape
                // is a percentage of the shorter side: a card 300dp tall and wider than that gets
                // 24dp corners.
                TabForm(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                        .clip(RoundedCornerShape(8))
                        .background(ConstFormView),
                    // Rebuilt only when one of its captured values changes
                    onTabClick = remember(tabIndex, onTabChange, passwordState, onPasswordChange) {
                        // The keys match the four constructor arguments exactly; a value added to
                        // this call but not to the keys would keep whatever it was when the
                        // callback was first built.
                        CreateNewPasswordPageCreateNewPasswordContentClosure3x1x1x1x1(
                            tabIndex,
                            onTabChange,
                            passwordState,
                            onPasswordChange
                        )
                    },
                    index = tabIndex,

                    tabPhone = CreateNewPasswordPageCreateNewPasswordContentClosure3x1x1x2(
                        email,
                        viewState,
                        password,
                        confirmPassword,
                        focusIndex,
                        onTabChange,
                        onPasswordChange,
                        onSubmit,
                        onConfirmPasswordChange,
                        onEmailChange,
                        context
                    ),
                    tabEmail = CreateNewPasswordPageCreateNewPasswordContentClosure3x1x1x3(
                        focusIndex,
                        context,
                        password,
                        confirmPassword,
                        viewState,
                        email,
                        onTabChange,
                        onPasswordChange,
                        onConfirmPasswordChange,
                        onEmailChange
                    )
                )

                // Sits directly under the form's 32dp bottom gap, inset 42dp on each side.
                Text(
                    text = stringResource(id = R.string.text_verification_email),
                    color = ConstTextView,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 42.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )

            }

            // Declared after the column inside the same Box, so the spinner is drawn over the
            // form; align(Alignment.Center) centres it in the Box, not in the scrolled content,
            // and the form stays composed underneath.
            if (viewState == ViewState.LOADING) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(50.dp)
                        .align(Alignment.Center),
                    color = ConstColor
                )
            }
        }
    }
}
