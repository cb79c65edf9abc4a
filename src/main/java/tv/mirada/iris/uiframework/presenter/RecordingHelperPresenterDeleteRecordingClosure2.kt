/*
 * Reports a delete outcome to the view, calling showEmpty when the Result succeeded and otherwise
 * passing the Result itself to onDeleteResult.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.RecordingEntity

internal class RecordingHelperPresenterDeleteRecordingClosure2(private val presenter: RecordingHelperPresenter,
                                entity: RecordingEntity
) : (Result<*, *>) -> Unit {
    override fun invoke(it: Result<*, *>) {
        if (it.isSuccess) presenter.view.showEmpty() else presenter.view.onDeleteResult(it)
    }
}
