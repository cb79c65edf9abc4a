package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.presenters.extendedinfo.series.EpisodesPresenter

/**
 * EpisodesPresenter's season paging, as a request and as its node callback.
 * Request: loads the next page of [season]'s episodes (pageSize of them, after those held).
 * Callback: stores the built nodes, shows them with the more-pages flag, then runs [onRefreshed].
 */
class ProductPurchaseCallback private constructor(
    val presenter: EpisodesPresenter,
    val season: Content?,
    val flag: Boolean,
    val onRefreshed: () -> Unit,
) : MiradaRequest<Any?, Any?>, MiradaCallback<Any?, Any?> {

    constructor(season: Content, presenter: EpisodesPresenter, forceLoad: Boolean) : this(presenter, season, forceLoad, {})

    constructor(presenter: EpisodesPresenter, bookmarkUpdate: Boolean, onRefreshed: () -> Unit) :
        this(presenter, null, bookmarkUpdate, onRefreshed)

    override fun execute(): Result<*, *> {
        val season = season!!
        // The season's own id goes first, as the extended info's first-episode load passes it: a
        // numbered season's episodes are asked for by its id, an unnumbered one's by the series'.
        return presenter.seriesEpisodesUseCase.loadEpisodes(season.contentId, season.seriesId.orEmpty(),
            presenter.pageSize, presenter.episodes.size, DeliveryLimitParams.DEFAULT, season.seasonNumber)
    }

    override fun onResult(result: Result<*, *>) {
        presenter.nodes = result.data as List<*>? ?: emptyList<Any?>()
        presenter.v.showNodes(presenter.nodes, flag)
        onRefreshed()
    }
}
