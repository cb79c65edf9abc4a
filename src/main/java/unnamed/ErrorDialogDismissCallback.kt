package unnamed

/**
 * The shared dismiss callback of the error dialogs shown by the popup helpers: it resets the
 * callback left by an earlier dialog to one that does nothing when this dialog closes. id tells
 * which helper set it.
 */
class ErrorDialogDismissCallback(@JvmField val id: Int) : () -> Unit {
    override fun invoke() {
    }
}
