/*
 * Matrix contract whose view also reports whether search is active.
 */
package tv.mirada.iris.presenters

interface ElementsMatrixExtraNodesSearchContract {
    interface View : ElementsMatrixContract.View {
        val isSearchActive: Boolean
    }

    interface Presenter : ElementsMatrixContract.Presenter
}
