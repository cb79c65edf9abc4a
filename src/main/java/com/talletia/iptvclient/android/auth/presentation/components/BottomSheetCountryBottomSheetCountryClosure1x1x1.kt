/*
 * Wraps a no-argument callback as a function object whose every call runs onClick.
 */
package com.talletia.iptvclient.android.auth.presentation.components

class BottomSheetCountryBottomSheetCountryClosure1x1x1(
    val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
