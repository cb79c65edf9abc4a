/*
 * Routes a Result to the view: success calls showEmpty, while any failure is passed whole to
 * onDeleteResult.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent

internal class DeleteRecordingSeason2(private val presenter: RecordingHelperPresenter,
                                      parent: LinkedRecordingParent) : (Result<*, *>) -> Unit {
    override fun invoke(it: Result<*, *>) {
        if (it.isSuccess) presenter.view.showEmpty() else presenter.view.onDeleteResult(it)
    }
}
