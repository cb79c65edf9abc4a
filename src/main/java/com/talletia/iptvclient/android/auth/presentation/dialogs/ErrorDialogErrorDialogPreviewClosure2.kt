/*
 * Empty () -> Unit callback; invoking it does nothing at all.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

internal object ErrorDialogErrorDialogPreviewClosure2 : () -> Unit {
    override fun invoke() {
    }
}
