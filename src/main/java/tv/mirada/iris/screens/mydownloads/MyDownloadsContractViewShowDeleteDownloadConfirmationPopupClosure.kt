/*
 * Shared no-op () -> Unit for callbacks needing no action.
 */
package tv.mirada.iris.screens.mydownloads

internal object MyDownloadsContractViewShowDeleteDownloadConfirmationPopupClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
