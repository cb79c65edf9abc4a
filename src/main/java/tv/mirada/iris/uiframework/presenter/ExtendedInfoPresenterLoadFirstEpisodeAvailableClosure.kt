/*
 * Fetches series info for the content's id, asking for VOD in VOD scope, otherwise broadcast plus
 * catchup when the user has catchup, else broadcast alone.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterLoadFirstEpisodeAvailableClosure(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter
) : () -> Any? {

    override fun invoke(): Any? {
        return presenter.seriesInfoUseCase.getSeriesInfo(
            content.content.contentId,
            if (content.scope == ExtendedInfoContract.Scope.VOD) "VOD"
            else if (presenter.userFeaturesUseCase.isCatchupAvailable()) "BROADCAST,CATCHUP"
            else "BROADCAST"
        )
    }
}
