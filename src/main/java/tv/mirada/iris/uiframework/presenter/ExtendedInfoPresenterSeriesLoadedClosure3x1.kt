/*
 * Once the presenter's parental check passes the programme, navigates to delivery with the
 * bookmark's settings and the content's bookmark time.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.ExternalBookmark
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterSeriesLoadedClosure3x1(
    val presenter: ExtendedInfoPresenter,
    val programme: VODProgramme,
    val bookmark: ExternalBookmark,
    val content: InfoContent
) : () -> Unit {
    override fun invoke() {
        // A null content.bookmark passes a null resume time.
        presenter.invokeIfParentallyAllowed(programme) { allowedProgramme ->
            presenter.wireframe.navigateToDelivery(
                allowedProgramme as VODProgramme,
                bookmark.settings,
                content.bookmark?.time,
                false
            )
        }
    }

}
