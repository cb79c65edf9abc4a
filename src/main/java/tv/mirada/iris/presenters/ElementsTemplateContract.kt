package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.presenters.model.ElementsNodeList

/**
 * Template element page contract.
 */
class ElementsTemplateContract {

    interface View : SelectActionContract.View {

        /** Update the node list to show in this page. */
        fun showNodeList(nodeList: ElementsNodeList, notionalWidth: Int)

        /**
         * Called when the page's component data could not be loaded, before loading is retried.
         */
        fun clearNodes()
    }

    /**
     * Presenter for a template page, driven by an [ElementsLink].
     */
    interface Presenter : ElementsPresenter<ElementsLink>

    interface Wireframe : PageContract.Wireframe
}
