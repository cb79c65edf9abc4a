/*
 * Shows a modal dialog with a title, a centered description, a divider and a clickable bold label.
 * Clicking the label closes the dialog, runs an optional callback and opens the given URL through
 * an external view intent. The caller owns visibility: the composable only ever reports false
 * through setShowDialog, and the caller must stop composing it to hide it.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade1
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.statusBarColor

/**
 * The url is parsed only when the label is clicked. A string that is not a valid URI therefore
 * causes no effect until then.
 */
@Composable
fun EmergencyDialog(
    textTitle: String,
    textDescription: String,
    textButton: String,
    url: String,
    onUrlClick: (() -> Unit)? = null,
    setShowDialog: (Boolean) -> Unit
) {
    VisionplusbssandroidTheme {
        // LocalContext.current can only be read during composition, so the context is captured
        // here and used later inside the click lambda.
        val context = LocalContext.current
        // A back press or a tap outside only asks the caller to hide the dialog; the dialog does
        // not remove itself.
        Dialog( onDismissRequest = { setShowDialog(false) } ) {
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = paletteShade5
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = textTitle,
                        color = statusBarColor,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = textDescription,
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = statusBarColor,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                    // This 4dp spacer adds to the description's 8dp bottom padding, leaving a 12dp
                    // gap above the divider.
                    Box( modifier = Modifier.size(4.dp) )
                    Divider()
                    // In the click handler, the dialog is hidden first, then onUrlClick runs if it
                    // is non-null, and the activity is started last.
                    ClickableText(
                        text = AnnotatedString(textButton),
                        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp) ,
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = paletteShade1,
                            fontWeight = FontWeight.Bold),
                        onClick = {
                            setShowDialog(false)
                            onUrlClick?.invoke()
                            context.startActivity( Intent(Intent.ACTION_VIEW, Uri.parse(url)) )
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun EmergencyDialogPreview() {
    // The trailing lambda binds to setShowDialog, the last parameter, while onUrlClick keeps its
    // null default.
    EmergencyDialog("Emergency", "error", "Watch", "https://app.example/") {}
}
