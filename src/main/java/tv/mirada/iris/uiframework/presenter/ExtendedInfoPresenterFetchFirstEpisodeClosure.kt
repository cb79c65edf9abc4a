/*
 * Requests the first page of the content's series episodes, at offset zero and for its season,
 * with delivery limits that depend on reverse.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams

internal class ExtendedInfoPresenterFetchFirstEpisodeClosure(
        val presenter: ExtendedInfoPresenter,
        val content: Content,
        private val reverse: Boolean) : () -> Any? {
    private val page: Int = 1
    private val offset: Int = 0
    override fun invoke(): Any? {
        return presenter.seriesEpisodesUseCase.loadEpisodes(
                content.contentId,
                content.seriesId,
                page,
                offset,
                DeliveryLimitParams.create(
                        if (reverse) 0 else 5,
                        if (reverse) 5 else 0,
                        if (!reverse) 5 else 0
                ), content.seasonNumber
        )
    }
}
