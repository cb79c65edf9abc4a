/*
 * Groups the header's view, presenter and wireframe roles; only the presenter has behavior, which
 * it inherits from ElementsPresenter over HeaderModel.
 */
package tv.mirada.iris.presenters.header

import tv.mirada.iris.presenters.ElementsPresenter
import tv.mirada.iris.presenters.model.HeaderModel

interface HeaderContract {

    interface View


    interface Presenter : ElementsPresenter<HeaderModel>

    interface Wireframe

    /**
     * Items shown in the header.
     */
    enum class HeaderItem {
        SETTINGS,
        PROFILE,
        SEARCH
    }
}
