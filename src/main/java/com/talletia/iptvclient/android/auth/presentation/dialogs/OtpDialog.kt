/*
 * Shows a modal OTP-choice dialog inside the app theme, with a close icon, a heading, a ButtonOtp
 * for the given phone number, a hint line and a send-SMS link. The caller owns visibility, so this
 * dialog never hides itself. Each action calls onClose first and then its own callback, which lets
 * a caller hide the dialog in onClose before starting the confirm or SMS work. All three callbacks
 * are optional, and a null one is skipped through the safe call.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.talletia.iptvclient.android.auth.presentation.components.ButtonOtp
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade4
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade7
import com.talletia.iptvclient.android.idmnc.R

@Composable
fun OtpDialog(
    phoneNumber: String,
    onConfirm: (() -> Unit)? = null, onSendSms: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null
) {
    // The context is read from the composition so that string resources are resolved in the
    // current configuration on each recomposition.
    val context = LocalContext.current
    VisionplusbssandroidTheme {
        // With an empty onDismissRequest, a back press or an outside tap leaves the dialog shown.
        // Only the close icon, the OTP button and the SMS link reach onClose.
        Dialog(onDismissRequest = { }) {
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = paletteShade4

            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The row fills the width, and wrapContentSize with CenterEnd pushes the
                    // single icon to the right edge instead of centring it like the column's other
                    // children.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.CenterEnd)
                    ) {
                        // A null contentDescription gives the icon no spoken label.
                        // Color.Unspecified draws the vector in its own colour rather than
                        // applying a tint.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { onClose?.invoke() },
                            tint = Color.Unspecified
                        )
                    }
                    Text(
                        text = context.getString(R.string.label_otp_to_whatsapp),
                        color = paletteShade5,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // An empty 16dp-high Box acts as vertical spacing. The second one at the later
                    // line does the same below the button.
                    Box(modifier = Modifier.height(16.dp))
                    // The phone number is passed straight through to ButtonOtp. On click, onClose
                    // runs before onConfirm, the same order the SMS link uses.
                    ButtonOtp(
                        phoneNumber,
                        onClick = {
                            onClose?.invoke()
                            onConfirm?.invoke()

                        })

                    Box(modifier = Modifier.height(16.dp))
                    Text(
                        text = context.getString(R.string.label_access_whatsapp),
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = paletteShade7,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The label is wrapped in an AnnotatedString with no annotations. Its onClick
                    // ignores the character offset it receives, so a tap anywhere on the text acts
                    // the same.
                    val sendSms = context.getString(R.string.label_send_sms)
                    ClickableText(
                        text = AnnotatedString(sendSms),
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = paletteShade1,
                            fontWeight = FontWeight.Bold
                        ),
                        onClick = {
                            onClose?.invoke()
                            onSendSms?.invoke()
                        }
                    )
                }


            }
        }
    }
}
