/*
 * Strip presenter whose loadStrip either removes the strip when the view is disabled, or, if the
 * model carries a query, hands a download request and search callback to the executor.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.presenters.model.StripModel
import unnamed.DeliveryDownloadRequest
import unnamed.LifecycleProvider
import unnamed.StripSearchCallback

class SearchStripPresenter protected constructor() : SimpleStripPresenter<SearchStripContract.View> (null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false), DiscoveryStripContract.Presenter {
    override fun nodeSelected(fromSecondary: Boolean, index: Int, fromSpecificAction: ElementsSelectAction?, resumePlay: Boolean, deeplinkCompatible: Boolean) {
        val node = nodeList?.nodes?.getOrNull(index)
        if (node != null) {
            node.cell as NetflixCell
            throw NullPointerException()
        }
    }

    override fun loadStrip(model: StripModel) {
        // A disabled view means the strip is removed by guid and no request is sent.
        if (!view?.isEnabled!!) {
            removeStrip(model.guid)
            return
        }

        // Without a query nothing is requested and the strip is left as it is.
        model.query?.let {
            executor.executeRequest(
                    LifecycleProvider(this, 9),
                    DeliveryDownloadRequest(4, this, it, model),
                    StripSearchCallback(this, model, 4))
        }

    }
}
