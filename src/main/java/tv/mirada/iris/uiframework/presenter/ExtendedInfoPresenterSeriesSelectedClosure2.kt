/*
 * Handles the loaded series content. When data is present, it clears the view and checks the
 * series against the active parental control. Adult-disabled content just shows the view again.
 * Blocking content asks for the parental PIN before opening the series info page, and other
 * content opens it directly.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.domain.parental.BlockingStatus

internal class ExtendedInfoPresenterSeriesSelectedClosure2(
    val presenter: ExtendedInfoPresenter,
    val content: Content,
    val scope: ExtendedInfoContract.Scope
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val result = value as Result<*, Content>
        result.data?.let { seriesContent ->
            presenter.view?.clearContent()
            val blockingStatus = presenter.activeParentalControl.checkAsset(seriesContent)
            // ADULT_DISABLED is tested before the blocking flag, so it wins even if that status
            // also blocks.
            if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
                presenter.view?.showContent()
            } else if (blockingStatus.blocking) {
                presenter.view?.requestParentalPin {
                    presenter.wireframe.navigateToInfo(content.seriesId, content.title, scope)
                }
            } else {
                presenter.wireframe.navigateToInfo(content.seriesId, content.title, scope)
            }
        }
    }

}
