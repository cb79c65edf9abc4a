/*
 * Deletes the single recording entity it was built with through the presenter's delete use case,
 * returning that call's Result unchanged.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.RecordingEntity

internal class RecordingHelperPresenterDeleteRecordingClosure(private val presenter: RecordingHelperPresenter,
                                private val entity: RecordingEntity) : () -> Result<*, *> {
    override fun invoke() = presenter.deleteRecordingUseCase.delete(entity)
}
