/*
 * Links the content to its linked recording parent through the presenter's recording helper. The
 * parent must be a RecordingEntity. The cast is skipped when there is no helper.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterSeriesLoadedClosure8(
    val presenter: ExtendedInfoPresenter,
    val content: InfoContent,
    val parent: LinkedRecordingParent?
) : () -> Unit {
    override fun invoke() {
        presenter.recordingHelper?.linkContent(content.content, parent as RecordingEntity)
    }

}
