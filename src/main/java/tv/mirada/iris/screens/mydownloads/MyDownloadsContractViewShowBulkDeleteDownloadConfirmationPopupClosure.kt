/*
 * Shared no-op () -> Unit that can fill an unused callback.
 */
package tv.mirada.iris.screens.mydownloads

internal object MyDownloadsContractViewShowBulkDeleteDownloadConfirmationPopupClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
