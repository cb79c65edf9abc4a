/*
 * Renders a labelled email input inside the app theme: a label, a rounded TextField with a fixed
 * email placeholder, and an error line that appears only when the wrapper carries a message. The
 * typed text lives in local remembered state seeded from the wrapper; each edit updates that state
 * and then passes the string to the caller's onValueChange. Text sizes come from DeviceProperties,
 * picked by the device's screen size type. A preview composable shows the field with a sample
 * value and no error.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade3
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade12
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade13
import com.talletia.iptvclient.android.auth.utils.DeviceProperties
import com.talletia.iptvclient.android.idmnc.R

/**
 * The default keyboardOptions is remembered, so the same instance is reused across recompositions
 * unless the caller passes its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextFieldEmail(modifier: Modifier, inputWrapper: InputWrapper, label: String, onValueChange: (String) -> Unit, enabled : Boolean, keyboardOptions: KeyboardOptions = remember { KeyboardOptions.Default }, keyboardActions: KeyboardActions = KeyboardActions()) {

    // Because remember has no key, inputWrapper.value is read only on first composition; after
    // that the field shows what was typed here, not later changes the caller makes to the wrapper.
    val inputValue = remember { mutableStateOf(inputWrapper.value) }
    val context = LocalContext.current
    val screenSize     = DeviceProperties.getScreenSizeType(context)
    // MEDIUM sizing is used for the label and the typed text, SMALL for the placeholder and the
    // error line; each lookup asks DeviceProperties for the screen size type again.
    val fontSizeLabel       = DeviceProperties.MEDIUM.fontSize(DeviceProperties.getScreenSizeType(context))
    val fontSizeHint      = DeviceProperties.SMALL.fontSize(DeviceProperties.getScreenSizeType(context))

    VisionplusbssandroidTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = paletteShade5,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = fontSizeLabel.sp)
            )

            // A null or empty errorMessage both count as no error; only then is the field left
            // without an outline.
            val borderModifier = if (inputWrapper.errorMessage.isNullOrEmpty()) {
                Modifier.fillMaxWidth()
            } else {
                // The 1.dp outline uses the same 8.dp corner radius as the TextField shape, so it
                // traces the field's rounded edge.
                Modifier
                    .fillMaxWidth()
                    .border(1.dp, paletteShade12, RoundedCornerShape(8.dp))
            }

            // Local state is set before calling the caller's callback, so the new text appears in
            // the field even if the caller does nothing with it.
            TextField(
                value = inputValue.value,
                onValueChange = { newValue ->
                    inputValue.value = newValue
                    onValueChange(newValue)
                },
                modifier = borderModifier,
                enabled = enabled,
                readOnly = false,
                textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = fontSizeLabel.sp),
                placeholder = {
                    Text(
                        text = stringResource(R.string.placeholder_email),
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = fontSizeHint.sp),
                        color = paletteShade6
                    )
                },
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor  = paletteShade5,
                    unfocusedTextColor = paletteShade5,
                    disabledTextColor = paletteShade6,
                    focusedContainerColor = paletteShade3,
                    unfocusedContainerColor = paletteShade3,
                    disabledContainerColor = paletteShade3,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

            // Uses the same test as the border above, so the red outline and the message always
            // appear or disappear together.
            if (!inputWrapper.errorMessage.isNullOrEmpty()) {
                Text(
                    text = inputWrapper.errorMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    color = paletteShade13,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = fontSizeHint.sp)
                )
            }
        }
    }
}



@Preview(showBackground = true)
@Composable
fun TextFieldEmailPreview() {
    // errorMessage is null here, so the preview shows neither the outline nor the error text.
    val wrapper = InputWrapper(value = "test.android.com", errorMessage = null)
    // The preview passes an email keyboard with a Next IME action, showing how a caller would
    // configure the field inside a form.
    TextFieldEmail(

        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        inputWrapper = wrapper,
        label = "Email",
        onValueChange = {},
        enabled = true,
        keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next) },
        keyboardActions = KeyboardActions()
    )
}
