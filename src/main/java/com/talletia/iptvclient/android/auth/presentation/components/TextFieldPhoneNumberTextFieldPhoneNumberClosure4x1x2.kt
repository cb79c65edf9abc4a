/*
 * Returns the field's placeholder: the placeholder_phone_number string in paletteShade6, shown on
 * one line with an ellipsis when too long.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.idmnc.R

internal fun TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x2(textSize: Float): @Composable () -> Unit {
    return {
        Text(
            text = stringResource(R.string.placeholder_phone_number),
            color = paletteShade6,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = textSize.sp,
            )
        )
    }
}
