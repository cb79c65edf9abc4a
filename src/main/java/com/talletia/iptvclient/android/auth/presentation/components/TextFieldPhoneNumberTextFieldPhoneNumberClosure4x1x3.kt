/*
 * Builds the country selector that leads the phone field: a clickable row with a flag image, the
 * dial code and a drop-down arrow. The row reads selectedCountry while composing, so a new pick
 * redraws both flag and code. Tapping only opens the selector, and the dismiss callback from
 * Closure4x1x4x1 closes it.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.talletia.iptvclient.android.auth.data.model.Country
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.idmnc.R

internal fun TextFieldPhoneNumberTextFieldPhoneNumberClosure4x1x3(
    expanded: MutableState<Boolean>,
    selectedCountry: MutableState<Country>,
    textSize: Float
): @Composable () -> Unit {
    return {
        Row(
            modifier = Modifier
                .clickable { expanded.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag "default" marks the built-in entries. Id 1 draws the bundled Indonesia flag
            // and any other id draws the Malaysia flag. Any other flag value is passed to Coil as
            // an image model and loaded asynchronously.
            val painter = if(selectedCountry.value.flag == "default") {
                when(selectedCountry.value.id){
                    1 -> { painterResource(id = R.drawable.ic_flag_indonesia) }
                    else->{ painterResource(id = R.drawable.ic_flag_malaysia) }
                }
            }else{rememberAsyncImagePainter(model = selectedCountry.value.flag)}

            // The fixed 25 by 20 dp box with Fit scaling keeps flags of different aspect ratios
            // within the same space.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, end = 10.dp, top = 10.dp, bottom = 10.dp)
                    .size(
                        width = 25.dp,
                        height = 20.dp
                    ),
                contentScale = ContentScale.Fit
            )

            Text(
                text = selectedCountry.value.code,
                color = paletteShade6,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = textSize.sp,
                )
            )

            // Color.Unspecified applies no tint, so the vector keeps its own colour.
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}
