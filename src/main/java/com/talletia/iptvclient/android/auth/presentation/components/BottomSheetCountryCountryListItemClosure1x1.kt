/*
 * A plain, non-composable click handler that passes its one captured country to the selection
 * callback, letting a list row report which country was tapped.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import com.talletia.iptvclient.android.auth.data.model.Country

@Suppress("FunctionName", "ParameterName", "ktlint:standard:function-signature")
internal class BottomSheetCountryCountryListItemClosure1x1(
    private val onCountrySelected: (Country) -> Unit,
    private val country: Country,
) : () -> Unit {
    override fun invoke() {
        onCountrySelected(country)
    }
}
