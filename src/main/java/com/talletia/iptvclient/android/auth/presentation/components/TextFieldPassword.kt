/*
 * Renders a labelled password input whose text comes from an InputWrapper and whose edits go back
 * through onPasswordChange. The field is controlled, so typed text appears only after the caller
 * stores it and passes an updated wrapper back in. A saved visibility flag, toggled by the
 * trailing icon button, switches between masked and plain display. Font sizes for the label,
 * placeholder and error message depend on whether the device counts as a tablet, and the wrapper's
 * error message, when present, is shown under the field.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.common.util.DeviceProperties
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.presentation.theme.Black
import com.talletia.iptvclient.android.auth.presentation.theme.BorderColor
import com.talletia.iptvclient.android.auth.presentation.theme.ErrorLabel
import com.talletia.iptvclient.android.auth.presentation.theme.PrimaryRed
import com.talletia.iptvclient.android.auth.presentation.theme.TextFieldBg
import com.talletia.iptvclient.android.idmnc.R

/**
 * The placeholder appears only while the value is empty, and the wrapper supplies both the
 * displayed value and the optional error message.
 */
@Composable
fun TextFieldPassword(
    modifier: Modifier,
    label: String,
    inputWrapper: InputWrapper,
    placeHolder: String,
    isError: Boolean,
    onPasswordChange: (String) -> Unit
) {
    // rememberSaveable keeps the flag through recompositions and configuration changes such as
    // rotation, and its false start means the password is masked when first shown.
    val passwordVisible = rememberSaveable { mutableStateOf(false) }

    // The context is read here, during composition, because the tablet check on the next lines
    // needs it.
    val context = LocalContext.current
    // text sizes depend on the kind of device
    val textSizeM = com.talletia.iptvclient.android.auth.utils.DeviceProperties.MEDIUM.fontSize(DeviceProperties.isTablet(context))
    val textSizeS = com.talletia.iptvclient.android.auth.utils.DeviceProperties.SMALL.fontSize(DeviceProperties.isTablet(context))

    // LocalFocusManager is a composition local and can only be read during composition, so it is
    // captured here for use inside the keyboard action callback.
    val focusManager = LocalFocusManager.current

    // Wrapping in the app theme makes MaterialTheme.typography below resolve to that theme's text
    // styles.
    VisionplusbssandroidTheme {
        Column(
            modifier =
            modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = if (isError) {
                    PrimaryRed
                } else {
                    Black
                },
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = textSizeM.sp)
            )
            // The border is drawn only while inputWrapper.errorMessage holds text, the same condition
            // that shows the message under the field.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (!inputWrapper.errorMessage.isNullOrEmpty()) Modifier.border(
                            width = 1.dp, color = BorderColor,
                            shape = RoundedCornerShape(8.dp)
                        ) else Modifier
                    ),

                value = inputWrapper.value,
                onValueChange = {
                    // input is capped at 32 characters
                    if(it.length <= 32) {
                        // A value over the cap is dropped whole, not cut down, so the caller is
                        // never called. For example, pasting 5 characters into a 30-character
                        // password gives 35, and the field keeps its old 30.
                        onPasswordChange.invoke(it)
                    }
                                },
                enabled = isError,
                textStyle = MaterialTheme.typography.bodyMedium.copy(fontSize = textSizeM.sp),
                placeholder = {
                    Text(
                        text = placeHolder,
                        color = Black,
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = textSizeS.sp)
                    )
                },
                trailingIcon = {
                    val icon = if (passwordVisible.value){
                        // The "on" icon is picked while the password is shown in plain text.
                        painterResource(id = R.drawable.ic_visibility_on)
                    }else{
                        // The "off" icon is picked while the password is masked.
                        painterResource(id = R.drawable.ic_visibility_off)
                    }
                    IconButton(
                        onClick = {
                            passwordVisible.value = !passwordVisible.value
                        }
                    ) {
                        Icon(
                            painter = if (isError) {

                                icon
                            } else {
                                painterResource(id = R.drawable.ic_visibility_off)
                            },
                            contentDescription = "switch password visibility",
                            modifier = Modifier.size(24.dp),
                            tint = Black,
                        )
                    }
                },
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = PrimaryRed,
                    unfocusedTextColor = PrimaryRed,
                    disabledTextColor = Black,
                    focusedContainerColor = TextFieldBg,
                    unfocusedContainerColor = TextFieldBg,
                    disabledContainerColor = TextFieldBg,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                shape = RoundedCornerShape(8.dp)
            )


            // Both null and an empty string hide the message.
            if (!inputWrapper.errorMessage.isNullOrEmpty()) {
                // Inside this check, isNullOrEmpty's contract lets the compiler treat errorMessage
                // as a non-null String, which Text requires.
                Text(
                    text = inputWrapper.errorMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    color = ErrorLabel,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = textSizeS.sp)
                )
            }
        }
    }
}
