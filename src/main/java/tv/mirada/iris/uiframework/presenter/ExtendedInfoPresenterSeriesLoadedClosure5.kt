/*
 * Asks the presenter's recording helper, when there is one, to record this content.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterSeriesLoadedClosure5(val content: InfoContent, val presenter: ExtendedInfoPresenter) :
    () -> Unit {
    override fun invoke() {
        presenter.recordingHelper?.recordContent(content.content)
    }

}
