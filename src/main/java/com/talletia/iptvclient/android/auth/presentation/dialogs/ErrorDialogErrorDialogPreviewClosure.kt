/*
 * Empty (Boolean) -> Unit callback; invoking it ignores the flag entirely.
 */
package com.talletia.iptvclient.android.auth.presentation.dialogs

internal object ErrorDialogErrorDialogPreviewClosure : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
    }
}
