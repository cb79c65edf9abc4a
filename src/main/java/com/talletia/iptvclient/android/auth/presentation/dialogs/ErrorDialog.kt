/*
 * Shows a modal error dialog built from a DialogWrapper: an optional image, a title, a message and
 * up to three actions. The caller owns visibility. Every way out, whether a dismiss request or any
 * of the three actions, calls setShowDialog(false), and each action then runs its own optional
 * callback. Each action appears only when its label text in the wrapper is non-empty. The actions
 * are stacked top to bottom as primary button, text link, then secondary button.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.presentation.components.ButtonMain
import com.talletia.iptvclient.android.auth.presentation.components.ButtonSecondary
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade4
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6

/**
 * The dialog never removes itself; it only asks the caller to hide it through
 * setShowDialog(false), so the caller must stop composing it. Each callback defaults to null, in
 * which case its control only closes the dialog.
 */
@Composable
fun ErrorDialog(
    dialogWrapper: DialogWrapper,
    setShowDialog: (Boolean) -> Unit,
    primaryAction: (() -> Unit)? = null,
    linkAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
) {
    VisionplusbssandroidTheme {
        // A back press or outside tap lands here and only requests hiding; none of the three
        // action callbacks run on this path.
        Dialog(
            onDismissRequest = { setShowDialog(false) },
        ) {
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = paletteShade4,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // painter is used as a drawable resource id for painterResource. When it is
                    // null, both the image and its 16dp bottom gap are left out.
                    dialogWrapper.painter?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier
                                .size(150.dp)
                                .padding(bottom = 16.dp),
                        )
                    }
                    Text(
                        text = dialogWrapper.title,
                        color = paletteShade5,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                    )
                    Text(
                        text = dialogWrapper.message,
                        color = paletteShade6,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier
                            .padding(bottom = 32.dp),
                    )

                    // An empty label hides the control entirely. For example, textPositive "" with
                    // textNegative "Cancel" shows only the secondary button.
                    if (dialogWrapper.textPositive.isNotEmpty()) {
                        ButtonMain(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            text = dialogWrapper.textPositive,
                            enabled = true,
                            onButtonClick = {
                                setShowDialog(false)
                                primaryAction?.invoke()
                            },
                        )
                    }

                    // This action is drawn as plain tappable text in paletteShade1 rather than a
                    // button. The character offset ClickableText passes to onClick is ignored, so
                    // a tap anywhere on the text counts.
                    if (dialogWrapper.textDismiss.isNotEmpty()) {
                        ClickableText(
                            text = AnnotatedString(dialogWrapper.textDismiss),
                            modifier = Modifier
                                .padding(bottom = 16.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = paletteShade1,
                            ),
                            onClick = {
                                setShowDialog(false)
                                linkAction?.invoke()
                            },
                        )
                    }

                    // The secondary button is rendered last, below the link, and only when
                    // textNegative has text.
                    if (dialogWrapper.textNegative.isNotEmpty()) {
                        ButtonSecondary(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            text = dialogWrapper.textNegative,
                            enabled = true,
                            onClick = {
                                setShowDialog(false)
                                secondaryAction?.invoke()
                            },
                        )
                    }
                }
            }
        }
    }
}
