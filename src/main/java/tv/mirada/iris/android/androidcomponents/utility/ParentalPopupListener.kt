/*
 * Adapts lambdas to OnParentalPopupListener. onSuccess is required, while onCancel may be null, in
 * which case cancelling is ignored.
 */
package tv.mirada.iris.android.androidcomponents.utility

class ParentalPopupListener(private val onSuccess: () -> Unit, private val onCancel: (() -> Unit)?, private val onDismiss: (() -> Unit)? = null ): ParentalControlUIHelper.OnParentalPopupListener {
    override fun onSuccess() {
        onSuccess.invoke()
    }

    override fun onCancel() {
        onCancel?.invoke()
    }
}
