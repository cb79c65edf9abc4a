/*
 * A no-op String callback object that can serve as a password-change handler.
 */
package com.talletia.iptvclient.android.auth.presentation.components

internal object TextFieldPasswordTextFieldPasswordPreviewClosure : (String) -> Unit {
    override fun invoke(it: String) {}
}
