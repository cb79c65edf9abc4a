/*
 * Turns a loaded list of seasons into Content entries and passes them to the view's episode list,
 * starting at the season of the given programme. Each season's images are resolved against the
 * current platform's base URL and image path, and the episode flag is set only for VOD scope.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.SeasonContent
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterSeriesLoadedClosure12(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter,
    val programme: VODProgramme?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Result<*, ArrayList<SeasonContent>>
        // A null data list gives null here, which later becomes an empty list with offset 0.
        val seasons = response.data?.map { season ->
            Content().apply {
                contentId = season.contentId
                parentalRating = season.parentalRatingValue
                images = season.mapImages(
                    AppConfig.getCurrentPlatform().connectionSettings.baseUrl.orEmpty(),
                    AppConfig.getCurrentPlatform().connectionSettings.imagePath.orEmpty()
                )
                title = season.title
                seasonNumber = season.season
                seriesId = content.content.contentId
            }
        }

        val hasEpisodes = content.scope == ExtendedInfoContract.Scope.VOD
        var episodeOffset = 0
        seasons?.let {
            // Example: seasons numbered 1, 2, 3 and a programme in season 2 give offset 1. A null
            // programme or an unmatched season gives -1, which is reset to 0 below.
            episodeOffset = it.indexOfFirst { it.seasonNumber == programme?.content?.seasonNumber }
            if (episodeOffset < 0) {
                episodeOffset = 0
            }
        }

        presenter.view?.showEpisodeList(
            content.content,
            seasons ?: emptyList(),
            hasEpisodes,
            episodeOffset
        )
    }

}
