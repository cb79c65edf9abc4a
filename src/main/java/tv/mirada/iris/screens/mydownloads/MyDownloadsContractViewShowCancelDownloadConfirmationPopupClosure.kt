/*
 * Stateless singleton lambda that does nothing when invoked.
 */
package tv.mirada.iris.screens.mydownloads

internal object MyDownloadsContractViewShowCancelDownloadConfirmationPopupClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
