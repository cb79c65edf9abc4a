/*
 * Composable for the social sign-in row: a transparent column holding one centred row with a
 * Google IconButton and a Facebook IconButton. The Google button gets a GoogleLoginClick built
 * around clickGoogle. The Facebook button gets a FacebookLoginClick built around callbackManager
 * and onLoginResult. Both use the composition's local context for network checks, toasts and the
 * login button.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.facebook.CallbackManager
import com.facebook.login.LoginResult
import com.talletia.iptvclient.android.idmnc.R

@Composable
fun GridSocialLoginScreen(
    clickGoogle: () -> Unit,
    callbackManager: CallbackManager,
    onLoginResult: (LoginResult?) -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.background(Color.Transparent, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Equal weights of 1 with fill set split the row's full width evenly between the two
            // buttons.
            IconButton(
                modifier = Modifier.weight(1.0f, true),
                painter = painterResource(R.drawable.ic_gmail),
                text = stringResource(R.string.label_google),
                onButtonClick = GoogleLoginClick(context, clickGoogle)
            )
            // The callbackManager must be the SDK's CallbackManagerImpl, or a tap on this button
            // throws.
            IconButton(
                modifier = Modifier.weight(1.0f, true),
                painter = painterResource(R.drawable.ic_facebook),
                text = stringResource(R.string.label_facebook),
                onButtonClick = FacebookLoginClick(context, callbackManager, onLoginResult)
            )
        }
    }

}
