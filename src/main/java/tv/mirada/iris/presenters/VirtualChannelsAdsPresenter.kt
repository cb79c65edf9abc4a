/*
 * Presents ad nodes for virtual channels. start stores the given AdsModel, and prepare, selectNode
 * and release then read or clear it. Without a service id, the view gets an empty node list at
 * once; with one, the work runs in a launched coroutine.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.androidinterface.model.VirtualChannel
import tv.mirada.iris.presenters.model.AdsModel
import tv.mirada.iris.presenters.model.ElementsNodeList

class VirtualChannelsAdsPresenter protected constructor() :
    BaseAdsPresenter(null, null, null, null, null, null, false) {

    /**
     * Set by start and cleared by release. prepare and selectNode branch on its serviceId.
     */
    private var adsModel: AdsModel? = null

    override fun prepare() {
        if (adsModel?.serviceId != null) {
            throw NullPointerException()
        }
    }

    override fun start(model: Any) {
        // The cast throws ClassCastException if start receives anything other than an AdsModel.
        val adsPresenterModel = model as AdsModel
        adsModel = adsPresenterModel

        val siceId = adsPresenterModel.serviceId

        if (siceId != null) {
            launch {
                val virtualChannel: VirtualChannel? = withContext(coroutineContext) {
                    throw NullPointerException()
                }

                if (virtualChannel != null) {
                    throw NullPointerException()
                }

                view?.showNodes(ElementsNodeList(null, null, emptyList(), null))
            }
            throw NullPointerException()
        } else {
            // Passing an empty list means a model without a service id shows no nodes.
            view?.showNodes(ElementsNodeList(null, null, emptyList(), null))
        }
    }

    override fun selectNode(index: Int) {
        // Selection is ignored when there is no node list or it holds no nodes.
        val nodes = nodeList
        if (nodes == null || nodes.nodes == null)
            return

        if (adsModel?.serviceId != null) {
            throw NullPointerException()
        } else {
            throw NullPointerException()
        }
    }

    override fun release() {
        super.release()
        adsModel = null
        throw NullPointerException()
    }
}
