/*
 * Draws a searchable country picker for a bottom sheet and the rows inside it. BottomSheetCountry
 * keeps the search text in remembered state and recomputes the filtered list on every
 * recomposition. It passes that state, a copy of the list, the callbacks and a device-dependent
 * font size to a content builder inside the app theme. CountryListItem draws one tappable row: a
 * flag, the name and the code, with font sizes chosen by whether the device counts as a tablet.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.google.android.gms.common.util.DeviceProperties as GmsDeviceProperties
import com.talletia.iptvclient.android.auth.data.model.Country
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade5
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import com.talletia.iptvclient.android.auth.utils.DeviceProperties
import com.talletia.iptvclient.android.idmnc.R

/**
 * Callers supply the full country list; all filtering happens here, so the list passed in is never
 * changed.
 */
@Composable
fun BottomSheetCountry(
    countries: List<Country>,
    onShowBottomSheet: () -> Unit,
    onCountrySelected: (Country) -> Unit
) {
    // Remembered across recompositions and starts empty; a change to its value reruns this
    // function and refilters the list.
    val state =
        remember { mutableStateOf("") }
    // The name is matched case-insensitively but the code case-sensitively, and an empty query
    // matches every country because every string contains "". For example, "ind" matches
    // "Indonesia", and "6" matches any code containing 6.
    val filteredList = countries.filter {
        it.name.contains(
            state.value,
            ignoreCase = true
        ) || it.code.contains(state.value)
    }

    val context = LocalContext.current
    GmsDeviceProperties.isTablet(context)
    // The medium size differs between tablet and phone, so the same sheet scales its text to the
    // device.
    val sizeScaleFactor = DeviceProperties.MEDIUM.fontSize(GmsDeviceProperties.isTablet(context))
    GmsDeviceProperties.isTablet(context)

    // ArrayList(filteredList) hands the builder its own copy, so it does not share the list object
    // built by this composition.
    VisionplusbssandroidTheme(
        content = { BottomSheetCountryBottomSheetCountryClosure(
            sizeScaleFactor,
            0,
            context,
            state,
            ArrayList(filteredList),
            onShowBottomSheet,
            onCountrySelected
        )() }
    )
}

/**
 * The row's only output is the onCountrySelected call made when the row is tapped, which passes
 * this row's country.
 */
@Composable
fun CountryListItem(
    country: Country,
    onCountrySelected: (Country) -> Unit
) {
    val context = LocalContext.current
    // The code text uses the large size and the name text uses the small one, each picked for
    // tablet or phone.
    val sizeScaleFactor = DeviceProperties.LARGE.fontSize(GmsDeviceProperties.isTablet(context))
    GmsDeviceProperties.isTablet(context)
    val sizeScaleFactor2 = DeviceProperties.SMALL.fontSize(GmsDeviceProperties.isTablet(context))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = remember(onCountrySelected, country) {
                    // Keyed on both values, so the click handler is rebuilt whenever the callback
                    // or the country changes and never reports a stale country.
                    BottomSheetCountryCountryListItemClosure1x1(onCountrySelected, country)
                }
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The flag value "default" selects a bundled drawable. Any other value is passed to Coil
        // as the image to load asynchronously.
        Image(
            painter = if (country.flag == "default") painterResource(
                id = when (country.id) {
                    // Only id 1 maps to the Indonesian flag.
                    1 -> {
                        R.drawable.ic_flag_indonesia
                    }

                    else -> {
                        // Every other id, for example 2, falls back to the Malaysian flag.
                        R.drawable.ic_flag_malaysia
                    }
                }
            ) else rememberAsyncImagePainter(country.flag),
            contentDescription = "",
            modifier = Modifier.size(25.dp, 20.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = country.name, color = paletteShade5,
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = sizeScaleFactor2.sp
            )
        )
        // The weighted spacer takes all leftover width, which pushes the code to the right edge of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = country.code, color = paletteShade5,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = sizeScaleFactor.sp
            )
        )
    }
}
