/*
 * Shows an email verification screen that picks its content from a ViewState: a spinner while
 * verification is pending, a success image and message, or an expiry message with a retry button.
 * VerifyEmailPage wraps the content in the app theme, gives the same content to both the mobile
 * and tablet slots of ConfigLayoutDevice, and sends the system back gesture to onBack.
 * EmailVerificationContent both starts verification, through onRetry (the page's onVerify), and
 * renders the outcome, so the state passed in decides whether verification runs again.
 */
package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talletia.iptvclient.android.auth.presentation.components.ButtonSecondary
import com.talletia.iptvclient.android.auth.presentation.components.ConfigLayoutDevice
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.idmnc.R

/**
 * Emits two texts and a button with no layout of its own, so the caller's Column stacks and
 * centers them.
 */
@Composable
fun VerificationFailed(onRetry: () -> Unit) {

    Text(
        text = stringResource(R.string.verify_link_expired),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
        color = paletteShade5,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
    )
    Text(
        text = stringResource(R.string.retry_link_verification),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 52.dp),
        color = paletteShade6,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )

    // onRetry is the same onVerify callback the launched effect uses, so a retry goes down the
    // same verification path as the first attempt.
    ButtonSecondary(
        modifier = Modifier.width(227.dp).padding(top = 32.dp),
        text = stringResource(R.string.error_verify_again),
        enabled = true,
        onClick = { onRetry.invoke() }
    )
}

/**
 * Like the failure view, it emits its image and text straight into the caller's Column, which
 * places them one above the other.
 */
@Composable
fun VerificationSuccess() {

    Image(
        painter = painterResource(id = R.drawable.ic_verify_success),
        contentDescription = null,
        modifier = Modifier.width(150.dp).padding(bottom = 32.dp),
        contentScale = ContentScale.Fit
    )
    Text(
        text = stringResource(R.string.verify_success),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        color = paletteShade5,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * Because state defaults to INITIAL, a caller that omits it gets onVerify called as soon as the
 * content first composes.
 */
@Composable
fun VerifyEmailPage(
    state: ViewState = ViewState.INITIAL,
    onVerify: () -> Unit,
    onBack: () -> Unit,
) {

    VisionplusbssandroidTheme {
        // Both layouts receive identical content, so only ConfigLayoutDevice's choice of slot
        // differs between phone and tablet.
        ConfigLayoutDevice(
            screenMobile = { EmailVerificationContent(state = state, onRetry = onVerify) },
            screenTablet = { EmailVerificationContent(state = state, onRetry = onVerify) })
    }

    // Sits outside the theme block and stays active while the page is composed, so a system back
    // press runs onBack instead of the default back behavior.
    BackHandler {
        onBack.invoke()
    }
}


@Composable
fun EmailVerificationContent(state: ViewState, onRetry: () -> Unit) {
    // This runs in an effect keyed on the state, so onVerify fires once each time the state
    // becomes INITIAL rather than on every recomposition.
    LaunchedEffect(state) {
        if (state == ViewState.INITIAL) {
            onRetry.invoke()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(statusBarColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any state other than SUCCESS or FAILED, including INITIAL, falls to the spinner, so with
        // the default INITIAL the spinner shows right after onVerify is invoked.
        when (state) {
            ViewState.SUCCESS -> VerificationSuccess()
            ViewState.FAILED -> VerificationFailed(onRetry = onRetry)
            else -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(50.dp),
                    color = paletteShade1,
                )
            }
        }
    }

}
/**
 * Renders the SUCCESS state with empty callbacks, and since that state is not INITIAL the effect
 * never calls onVerify here.
 */
@Preview(
    "EmailVerification",
    showBackground = true,
)
@Composable
fun EmailVerificationPreview() {
    VerifyEmailPage(
        ViewState.SUCCESS, {

        }, {

        })
}
