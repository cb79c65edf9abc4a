/*
 * Declares the contract of a multi-strip screen: a view that shows node lists, clears items and
 * offers dialogs with callbacks, and a presenter driven by MultistripModel.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.MultistripModel

interface MultiStripContract {
    interface View: SelectActionContract.View {
        fun showNodeList(nodeList: ElementsNodeList)
        fun clearItems()
        fun showDialog(message: String, action: () -> Unit)
    }
    interface Presenter: ElementsPresenter<MultistripModel>
    interface Wireframe: PageContract.Wireframe
}
