/*
 * Groups the Netflix view, presenter and wireframe roles; the wireframe opens pages by id.
 */
package tv.mirada.iris.presenters

interface NetflixContract {
    interface View: SelectActionContract.View

    interface Presenter {
        fun start()
    }
    interface Wireframe {
        fun openPage(pageId: String)
    }
}
