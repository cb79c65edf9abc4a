/*
 * Deferred step that loads series information for the content's id.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterSeriesLoadedClosure11(private val content: InfoContent, private val presenter: ExtendedInfoPresenter) : () -> Any? {
    override fun invoke(): Any? {
        // The channel types depend on scope and catch-up support: VOD scope gives "VOD"; any other
        // scope gives "BROADCAST,CATCHUP" if catch-up is available, else "BROADCAST".
        val channelTypes = if (content.scope == ExtendedInfoContract.Scope.VOD) {
            "VOD"
        } else if (presenter.userFeaturesUseCase.isCatchupAvailable()) {
            "BROADCAST,CATCHUP"
        } else {
            "BROADCAST"
        }

        return presenter.seriesInfoUseCase.getSeriesInfo(content.content.contentId, channelTypes)
    }
}
