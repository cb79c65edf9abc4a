package unnamed

import java.util.Calendar

import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.FilteredContentParams
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.presenters.extendedinfo.series.EpisodesPresenter
import tv.mirada.iris.presenters.likethis.LikeThisPresenter
import tv.mirada.iris.uiframework.utils.EpgLoaderHelper

/**
 * Worker-thread request shared by several callers; the code picks the job.
 * 5: EpisodesPresenter builds the episode nodes of the contents [first] with the bookmarks [second].
 * 6: LikeThisPresenter asks the content service for 8 contents LIKE_THIS of content [first] (its
 *    series when it has one) with the delivery limits [second]; none found is an error.
 * 8: EpgLoaderHelper loads the events of channel [first] for the time frame [second].
 */
class DeliveryDownloadCallback(
    val code: Int,
    val owner: Any,
    val first: Any?,
    val second: Any?,
) : MiradaRequest<Any?, Any?> {

    override fun execute(): Result<*, *> = when (code) {
        5 -> Result(null, (owner as EpisodesPresenter).nodeListBuilder.buildBookmarkedNodes(
            (first as List<*>).filterIsInstance<Content>(), ImageType.SNAPSHOT, (second as List<*>).filterIsInstance<Bookmark>()))
        6 -> try {
            val content = first as Content
            val params = FilteredContentParams()
            params.filterKey = content.seriesId ?: content.contentId
            params.filterValue = "LIKE_THIS"
            params.limit = 8
            params.deliveryLimits = second as DeliveryLimitParams
            val items = (owner as LikeThisPresenter).getContentsUseCase.contentService.getContents(params).items
            if (items.isNullOrEmpty()) Result(Throwable(), null) else Result(null, items.filterIsInstance<Content>())
        } catch (th: Throwable) {
            Result(th, null)
        }
        8 -> (owner as EpgLoaderHelper).getEpgEventsUseCase.loadEvents(first as String, second as Calendar)
        else -> throw IllegalStateException("no request for code $code")
    }
}
