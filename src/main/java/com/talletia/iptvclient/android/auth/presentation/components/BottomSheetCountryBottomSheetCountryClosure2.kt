/*
 * Holds a country list and the dismiss and selection callbacks; when called as a composable
 * lambda, it renders BottomSheetCountry with exactly those captured values, so the sheet can be
 * drawn again from the same inputs.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.Country

@Suppress("FunctionName", "ParameterName", "ktlint:standard:function-signature")
internal class BottomSheetCountryBottomSheetCountryClosure2(
    // Change flags of the composition that scheduled this recomposition.
    private val changed: Int,
    private val countries: List<Country>,
    private val onDismiss: () -> Unit,
    private val onCountrySelected: (Country) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BottomSheetCountry(countries, onDismiss, onCountrySelected)
    }
}
