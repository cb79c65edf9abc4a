/*
 * Declares the ads component's roles. The view adds node display to the selection and Netflix
 * roles. The presenter adds index-based node selection and reload to an elements presenter over
 * AdsModel.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.presenters.model.AdsModel
import tv.mirada.iris.presenters.model.ElementsNodeList

interface AdsContract {
    interface Wireframe : NetflixContract.Wireframe
    interface View :
        SelectActionContract.View,
        NetflixContract.View,
        NetflixProviderAssetInfoSender
    {
        fun showNodes(elementsNodeList: ElementsNodeList)
    }
    interface Presenter : ElementsPresenter<AdsModel>, NetflixContract.Presenter {
        fun prepare()
        fun selectNode(index: Int)
        fun reload()
    }
}
