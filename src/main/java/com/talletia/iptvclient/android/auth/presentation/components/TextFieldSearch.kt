/*
 * Draws a single-line search input whose text is owned by the caller. It shows the search string
 * it is given and passes every edit to onSearchChange, so the caller must feed the new value back
 * or the field will not change. The typed text and the placeholder share one font size, picked by
 * whether the device counts as a tablet. Pressing the keyboard's Search action only clears focus
 * and sends no query, so the caller reacts to input only through the change callback.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade3
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.utils.DeviceProperties

/**
 * The annotation requires API 33 (Tiramisu), so callers on older devices must guard the call. The
 * field has a leading search icon, 8 dp rounded corners, a fixed 50 dp height and 32 dp of space
 * below it. It uses the paletteShade5 background in the focused, unfocused and error states, and
 * its underline is transparent when focused or unfocused, with paletteShade3 as the error
 * underline.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun TextFieldSearch(
    modifier: Modifier,
    placeHolder: String,
    enabled: Boolean,
    search: String,
    onSearchChange: (String) -> Unit
) {
    // Captured here so the Search key handler can take focus away from the field.
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    com.google.android.gms.common.util.DeviceProperties.isTablet(context)
    com.google.android.gms.common.util.DeviceProperties.isTablet(context)
    // The app's DeviceProperties.SMALL entry turns the Play services tablet check into a number,
    // which is applied as sp to both the typed text and the placeholder.
    val fontSize = DeviceProperties.SMALL.fontSize(com.google.android.gms.common.util.DeviceProperties.isTablet(context))

    // The field builds its own modifier and keeps the default enabled state;
    // the modifier and enabled arguments are not applied here.
    TextField(
        value = search,
        onValueChange = { onSearchChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .height(50.dp),
        textStyle = MaterialTheme.typography.bodyLarge.copy(fontSize = fontSize.sp),
        placeholder = {
            Text(
                text = placeHolder,
                color = Color(0xFF919999),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = fontSize.sp)
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = {
            focusManager.clearFocus()
        }),
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "Search icon"
            )
        },
        shape = RoundedCornerShape(8.dp),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = paletteShade5,
            unfocusedContainerColor = paletteShade5,
            errorContainerColor = paletteShade5,
            errorIndicatorColor = paletteShade3,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )
    )

}
