package com.talletia.iptvclient.android.auth.presentation.components

/**
 * No-op input handler so the preview can render without a view model.
 */
object TextFieldPhoneNumberTextFieldPhoneNumberPreviewClosure : (String) -> Unit {
    override fun invoke(value: String) {
        // No operation, just a placeholder for the preview
    }
}
