@file:JvmName("ErrorDialogTagHelper")

package tv.mirada.iris.android.androidcomponents.utility

import androidx.fragment.app.FragmentManager
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment
import unnamed.ErrorDialogDismissCallback

/**
 * Shows an error dialog with a text [message] and [errorCode] under [tag]; [onDismiss] runs when it
 * closes. A null manager shows nothing.
 */
@JvmName("showErrorDialogWithTagOn")
fun FragmentManager?.showErrorDialogWithTag(
    message: String?,
    errorCode: String? = null,
    optTitle: Int? = null,
    optIcon: Int? = null,
    onDismiss: (() -> Unit)? = null,
    tag: String? = null
) {
    showErrorDialogWithTag(this, message, errorCode, optTitle, optIcon, onDismiss, tag)
}

fun showErrorDialogWithTag(
    manager: FragmentManager?,
    message: String?,
    errorCode: String? = null,
    optTitle: Int? = null,
    optIcon: Int? = null,
    onDismiss: (() -> Unit)? = null,
    tag: String? = null
) {
    if (manager == null) {
        return
    }
    // The dismiss callback is shared by all error dialogs, so each one sets its own first.
    ErrorDialogFragment.dismissCallback = onDismiss ?: ErrorDialogDismissCallback(7)
    ErrorDialogFragment.newInstanceWithMessageAndCode(optTitle, optIcon, message, errorCode)
        .show(manager, tag ?: "errorFragment")
}

/**
 * Shows a text error dialog under [tag] unless one is already shown there; [callback] runs when it
 * closes.
 */
@JvmName("showTaggedErrorDialogWithDefaultsOn")
fun FragmentManager?.showTaggedErrorDialogWithDefaults(
    message: String?,
    errorCode: String? = null,
    callback: (() -> Unit)? = null,
    titleResId: Int? = null,
    tag: String = "errorFragment"
) {
    showTaggedErrorDialogWithDefaults(this, message, errorCode, callback, titleResId, tag)
}

fun showTaggedErrorDialogWithDefaults(
    manager: FragmentManager?,
    message: String?,
    errorCode: String? = null,
    callback: (() -> Unit)? = null,
    titleResId: Int? = null,
    tag: String = "errorFragment"
) {
    if (manager == null) {
        return
    }
    if ((manager.findFragmentByTag(tag) as? ErrorDialogFragment) == null) {
        ErrorDialogFragment.dismissCallback = callback ?: ErrorDialogDismissCallback(8)
        ErrorDialogFragment.newInstanceWithMessageAndCode(titleResId, null, message, errorCode)
            .show(manager, tag)
    }
}
