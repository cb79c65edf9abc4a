/*
 * Another empty () -> Unit callback with no effect when invoked.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

internal object ErrorDialogErrorDialogPreviewClosure3 : () -> Unit {
    override fun invoke() {
    }
}
