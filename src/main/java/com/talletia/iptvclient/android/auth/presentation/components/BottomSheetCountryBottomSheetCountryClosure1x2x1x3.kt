/*
 * Fills a LazyListScope with the rows of a country list. An empty list yields one centred
 * placeholder text from string resources, sized from fontSize. Otherwise each country becomes a
 * CountryListItem row. A tap on a row reports the chosen country through onCountrySelected and
 * then calls onShowBottomSheet, so the selection is delivered before the sheet callback runs.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.talletia.iptvclient.android.auth.data.model.Country
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6
import com.talletia.iptvclient.android.idmnc.R

class BottomSheetCountryBottomSheetCountryClosure1x2x1x3(
    val countries: List<Country>,
    val fontSize: Float,
    val onCountrySelected: (Country) -> Unit,
    val onShowBottomSheet: () -> Unit,
    val changed: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The placeholder is emitted as a single item, so an empty list shows a message instead of
        // no rows at all.
        if (countries.isEmpty()) {
            scope.item {
                Text(
                    text = stringResource(id = R.string.label_no_country_code),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = fontSize.sp
                    ),
                    textAlign = TextAlign.Center,
                    color = paletteShade6
                )
            }
        } else {
            // Rows are built by index, so countries[index] is read only for the rows being
            // composed; three countries give indices 0 to 2.
            scope.items(countries.size) { index ->
                val country = countries[index]
                CountryListItem(
                    country = country,
                    onCountrySelected = {
                        val countryName = it.name
                        val countryCode = it.code

                        // Analytics parameters for the country code click
                        hashMapOf(
                            "event_category" to "login register",
                            "event_action" to "click country code phone",
                            "platform" to "android",
                            "country" to countryName,
                            "country_code" to countryCode
                        )

                        onCountrySelected.invoke(it)
                        onShowBottomSheet.invoke()
                    }
                )
            }
        }
    }
}
