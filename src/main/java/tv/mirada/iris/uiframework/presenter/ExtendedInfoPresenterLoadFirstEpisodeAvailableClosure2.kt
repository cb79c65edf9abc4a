/*
 * Turns a series-info result into a Content built from the first season entry and keyed to the
 * series id. It then runs a background fetch with that Content and passes the outcome to a closure
 * that carries the content, the presenter and forceRefresh.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.SeasonContent
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterLoadFirstEpisodeAvailableClosure2(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter,
    val forceRefresh: Boolean
) : (Result<*, *>) -> Unit {

    override fun invoke(result: Result<*, *>) {
        // Only the first element is read, so an empty or null list produces
        // null.
        val episodes = result.data as ArrayList<*>?
        val it = episodes?.firstOrNull() as SeasonContent?
        val streamableContent = Content()
        streamableContent.contentId = it?.contentId
        streamableContent.parentalRating = it?.parentalRatingValue
        // Image URLs use the current platform's base and image path, with null settings replaced
        // by empty strings.
        streamableContent.images = it?.mapImages(
            AppConfig.getCurrentPlatform().connectionSettings.urlBase.orEmpty(),
            AppConfig.getCurrentPlatform().connectionSettings.imagePath.orEmpty()
        )
        streamableContent.title = it?.title
        streamableContent.seasonNumber = it?.season
        // seriesId comes from the shown content, not the entry, so it is set even when the list is
        // empty.
        streamableContent.seriesId = content.content.contentId
        // The VOD flag passed to the fetch is true only for VOD scope.
        presenter.runInBackground(
            ExtendedInfoPresenterFetchFirstEpisodeClosure(
                presenter,
                streamableContent,
                content.scope == ExtendedInfoContract.Scope.VOD
            ),
            ExtendedInfoPresenterFetchFirstEpisodeClosure2(content, presenter, forceRefresh)
        )
    }
}
