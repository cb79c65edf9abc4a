/*
 * Matrix contract pair for the sorting presenter; it adds no members.
 */
package tv.mirada.iris.presenters

interface ElementsMatrixSortContract {
    interface View : ElementsMatrixContract.View
    interface Presenter : ElementsMatrixContract.Presenter
}
