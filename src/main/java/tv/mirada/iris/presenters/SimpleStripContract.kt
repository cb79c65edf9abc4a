/*
 * Groups the View, Presenter and Wireframe interfaces of a strip screen: the View adds element,
 * refresh and dialog calls, the Presenter is an ElementsPresenter typed on StripModel.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.presenters.model.ElementsNodeList
import tv.mirada.iris.presenters.model.StripModel

interface SimpleStripContract {

    interface View : SelectActionContract.View {

        fun showElements(elements: ElementsNodeList)
        fun refresh()
        fun showDialog(text: String, action: () -> Unit)
    }

    interface Presenter : ElementsPresenter<StripModel>
    interface Wireframe : PageContract.Wireframe
}
