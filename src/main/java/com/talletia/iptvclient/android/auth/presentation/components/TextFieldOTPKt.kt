/*
 * Draws a numeric one-time-code entry as a row of fixed boxes, one per allowed digit, on top of a
 * single BasicTextField. The text lives in the caller's InputWrapper: TextFieldOTP hands each
 * accepted edit to onOtpTextChange with a completion flag, and the boxes change only after the
 * caller passes back an updated wrapper. CharView draws one box, and both functions treat a
 * non-empty error message as the error state.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.common.util.DeviceProperties
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade11
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade12
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade13
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade3
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5

@Composable
internal fun TextFieldOTP(
    modifier: Modifier = Modifier,
    inputWrapper: InputWrapper,
    maxLength: Int = 4,
    enabled: Boolean = true,
    onOtpTextChange: (String, Boolean) -> Unit,
) {
    // Read here in composable scope because composition locals can't be read inside the onDone
    // callback, which captures this manager instead.
    val focusManager = LocalFocusManager.current

    VisionplusbssandroidTheme {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The value is rebuilt from inputWrapper on every recomposition with the cursor pinned
            // at the end, so an edit sticks only once the caller stores the new text.
            BasicTextField(
                value = TextFieldValue(inputWrapper.value, TextRange(inputWrapper.value.length)),
                enabled = enabled,
                onValueChange = {
                    if (it.text.length <= maxLength) {
                        // Edits longer than maxLength are dropped with no callback; with the
                        // default 4, the third digit sends ("555", false), the fourth sends
                        // ("5555", true), and pasting five digits sends nothing.
                        onOtpTextChange.invoke(it.text, it.text.length == maxLength)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.moveFocus(FocusDirection.Down)
                }),
                visualTransformation = VisualTransformation.None,
                decorationBox = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The decoration never draws the inner text field it is given, so typed
                        // text appears only through these boxes.
                        for (i in 0 until maxLength) {
                            CharView(
                                index = i,
                                text = inputWrapper.value,
                                message = inputWrapper.errorMessage,
                            )
                            // A spacer follows every box, the last included, so the default four
                            // boxes take 4 × (60 + 20) = 320dp.
                            Spacer(modifier = Modifier.width(20.dp))
                        }
                    }
                })

            // Display error message if present
            inputWrapper.errorMessage?.let { error ->
                if (error.isNotEmpty()) {
                    // Shown only for a non-null, non-empty message, the same condition under which
                    // CharView adds its border.
                    Text(
                        text = error,
                        color = paletteShade13,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 6.dp)
                    )
                }
            }
        }
    }
}


@Composable
internal fun CharView(
    index: Int,
    text: String,
    message: String? = null
) {
    // Context is used only for the tablet check that picks 26sp over 22sp.
    val context = LocalContext.current
    // Positions past the end of text show a dash; for "555" with four boxes, indices 0 to 2 show 5
    // and index 3 shows a dash.
    val char = if (index >= text.length) "-" else text[index]

    val borderModifier = if (!message.isNullOrEmpty()) {
        Modifier.border(1.dp, paletteShade12, RoundedCornerShape(8.dp))
    } else {
        Modifier
    }

    // wrapContentSize comes after the fixed 60dp size so the glyph is centred in the square.
    Text(
        text = char.toString(),
        modifier = Modifier
            .width(60.dp)
            .height(60.dp)
            .then(borderModifier)
            .background(paletteShade3, RoundedCornerShape(8.dp))
            .wrapContentSize(),
        color = if (char == "-") paletteShade11 else paletteShade5,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontSize = if (DeviceProperties.isTablet(context)) 26.sp else 22.sp
        )
    )
}
