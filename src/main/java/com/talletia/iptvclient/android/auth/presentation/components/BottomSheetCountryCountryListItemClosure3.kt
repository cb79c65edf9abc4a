/*
 * A composable lambda that captures one country and the selection callback; invoking it renders
 * CountryListItem for that country, so a single row can be drawn again from its stored arguments
 * alone.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.auth.data.model.Country

@Suppress("FunctionName", "ParameterName", "ktlint:standard:function-signature")
internal class BottomSheetCountryCountryListItemClosure3(
    private val country: Country,
    private val onCountrySelected: (Country) -> Unit,
    // Change flags of the composition that scheduled this recomposition.
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CountryListItem(country, onCountrySelected)
    }
}
