package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import unnamed.RefreshRunnable

class ElementsMatrixSortPresenter protected constructor()
    : ElementsMatrixPresenter(null!!, null, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, false), ElementsMatrixSortContract.Presenter {

    /**
     * LAUNCHER selects items normally. The two sorting states alternate with each selection.
     */
    enum class MatrixSortStates {
        LAUNCHER,
        SORTING_SELECTING,
        SORTING_MOVING
    }

    var sortState = MatrixSortStates.LAUNCHER

    override fun onItemSelected(offset: Int, action: ElementsSelectAction, confirmation: Boolean) {
        // Only the LAUNCHER state gets normal selection behaviour from the base class.
        when (sortState) {
            MatrixSortStates.LAUNCHER -> {
                super.onItemSelected(offset, action, confirmation)
            }
            MatrixSortStates.SORTING_SELECTING -> {
                sortState = MatrixSortStates.SORTING_MOVING
                throw NullPointerException()
            }
            // Leaving the moving state schedules a refresh with code 12 before switching back to
            // selecting.
            MatrixSortStates.SORTING_MOVING -> {
                sortState = MatrixSortStates.SORTING_SELECTING
                executor.execute(RefreshRunnable(this, 12))
                throw NullPointerException()
            }
        }
    }
}
