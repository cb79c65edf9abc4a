/*
 * Renders TextFieldPhoneNumber once with fixed sample data for a preview: an enabled field holding
 * "555" with no error and an empty phone code. Both callbacks are objects that ignore their input,
 * so typing in the preview changes nothing.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talletia.iptvclient.android.auth.data.model.InputWrapper

class TextFieldPhoneNumberTextFieldPhoneNumberPreviewClosure3(
    private val changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Named arguments tie each sample value to its parameter whatever their order.
        TextFieldPhoneNumber(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            label = "Enter Phone Number",
            inputWrapper = InputWrapper(value = "555", errorMessage = null),
            enabled = true,
            onPhoneNumberChange = TextFieldPhoneNumberTextFieldPhoneNumberPreviewClosure,
            phoneCode = "",
            phonePrefix = TextFieldPhoneNumberTextFieldPhoneNumberPreviewClosure2
        )
    }
}
