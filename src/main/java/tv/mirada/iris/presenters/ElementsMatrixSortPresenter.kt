/*
 * Matrix presenter whose item selection depends on a sort state. In LAUNCHER, selection behaves as
 * in the base presenter; in the two sorting states, each selection swaps to the other sorting
 * state. sortState starts at LAUNCHER, and onItemSelected never enters or leaves that state, so
 * reaching the sorting branches needs an outside assignment to the public field.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.service.BackgroundTasksService
import tv.mirada.iris.domain.GetElementsComponentUseCase
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import unnamed.RefreshRunnable

class ElementsMatrixSortPresenter(view: ElementsMatrixContract.View, listener: ComponentListener, executor: BackgroundTasksService,
        componentUseCase: GetElementsComponentUseCase, selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
        resolveCoverProductImageUseCase: ResolveCoverProductImageUseCase, parentalControl: ParentalControl,
        listenerRegistration: SingleServiceListenerRegistrationUseCase, secondListenerRegistration: SingleServiceListenerRegistrationUseCase,
        selectActionPresenter: SelectActionPresenter, connectionSettings: PlatformConnectionSettings,
        refreshScheduler: ElementsRefreshSchedulerImpl, acquireWakeLock: Boolean)
    : ElementsMatrixPresenter(view, listener, executor, componentUseCase, selectDeliveryToBeShownUseCase,
        resolveCoverProductImageUseCase, parentalControl, listenerRegistration, secondListenerRegistration,
        selectActionPresenter, connectionSettings, refreshScheduler, acquireWakeLock), ElementsMatrixSortContract.Presenter {

    /**
     * onItemSelected swaps between the two sorting states on each call; it never enters or leaves
     * LAUNCHER.
     */
    enum class MatrixSortStates {
        LAUNCHER,
        SORTING_SELECTING,
        SORTING_MOVING
    }

    /**
     * Public and mutable, starting at LAUNCHER.
     */
    var sortState = MatrixSortStates.LAUNCHER

    /**
     * In LAUNCHER the call goes to the base handler with the given confirmation flag. In each
     * sorting state the new state is stored first, and leaving SORTING_MOVING also queues a
     * refresh task on the executor.
     */
    override fun onItemSelected(offset: Int, action: ElementsSelectAction, confirmation: Boolean) {
        when (sortState) {
            MatrixSortStates.LAUNCHER -> {
                super.onItemSelected(offset, action, confirmation)
            }
            MatrixSortStates.SORTING_SELECTING -> {
                sortState = MatrixSortStates.SORTING_MOVING
                throw NullPointerException()
            }
            MatrixSortStates.SORTING_MOVING -> {
                sortState = MatrixSortStates.SORTING_SELECTING
                executor.execute(RefreshRunnable(this, 12))
                throw NullPointerException()
            }
        }
    }
}
