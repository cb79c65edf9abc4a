/*
 * Contract for a matrix of elements. The presenter works with MatrixModel, and the view adds
 * loading, error, empty and hidden states plus updates to the focused index and visible range.
 */
package tv.mirada.iris.presenters

import kotlin.ranges.IntRange

import tv.mirada.iris.presenters.model.MatrixModel

interface ElementsMatrixContract {
    interface Wireframe : PageContract.Wireframe
    interface Presenter : ElementsPresenter<MatrixModel>
    interface View : SelectActionContract.View {
        fun showLoading()
        fun showError()
        fun showEmpty()

        fun hideContent()
        fun showFocusedIndex(index: Int)
        fun setVisibleRange(range: IntRange)
    }
}
