/*
 * Singleton lambda whose invoke does nothing at all.
 */
package tv.mirada.iris.screens.mydownloads

internal object MyDownloadsContractViewShowSubscribePopupClosure : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
