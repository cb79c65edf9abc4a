/*
 * Wraps an optional confirm callback as a non-null action, which does nothing when the callback is
 * null.
 */
package tv.mirada.iris.screens.extendedinfo

internal class ExtendedInfoFragmentShowGeneratedVoucherPopupClosure1x1x1(private val onConfirm: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onConfirm?.invoke()
    }
}
