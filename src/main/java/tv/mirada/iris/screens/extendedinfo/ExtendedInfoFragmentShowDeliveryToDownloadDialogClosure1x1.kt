/*
 * A deferred action holding a product delivery, playable, content and source id. When invoked, it
 * asks the presenter to start a download with the delivery taken out of the ProductDelivery
 * wrapper, and does nothing if the presenter is null.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.shared.delivery.ProductDelivery
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoFragmentShowDeliveryToDownloadDialogClosure1x1(
    private val fragment: ExtendedInfoFragment,
    private val delivery: ProductDelivery<*, *>,
    private val playable: Playable,
    private val content: InfoContent,
    private val sourceId: String
) : () -> Unit {
    override fun invoke() {
        fragment.presenter?.startDownload(delivery.delivery, playable, content, sourceId)
    }
}
