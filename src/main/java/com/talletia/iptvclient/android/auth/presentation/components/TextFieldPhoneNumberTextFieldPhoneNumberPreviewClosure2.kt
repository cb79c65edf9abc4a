package com.talletia.iptvclient.android.auth.presentation.components

/**
 * No-op country handler used only by the preview.
 */
object TextFieldPhoneNumberTextFieldPhoneNumberPreviewClosure2 : (String) -> Unit {
    override fun invoke(value: String) {
        // No operation, just a placeholder for the preview
    }
}
