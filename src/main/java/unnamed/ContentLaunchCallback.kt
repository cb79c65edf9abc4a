package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.PagedContentList
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.presenters.extendedinfo.series.EpisodesPresenter
import tv.mirada.iris.uiframework.utils.EpgLoaderHelper

/**
 * UI-thread result handler shared by several callers; the code picks the job.
 * 8: EpisodesPresenter appends the loaded page of season [arg] to its episodes, more pages
 * following while the page ends before the total; a failed load shows the episodes held.
 * 13: EpgLoaderHelper puts the loaded events of channel [arg] into its EPG map, or reports the
 * failure.
 */
class ContentLaunchCallback(
    val owner: Any,
    val arg: Any?,
    val code: Int,
) : MiradaCallback<Any?, Any?> {

    override fun onResult(result: Result<*, *>) {
        when (code) {
            8 -> {
                val presenter = owner as EpisodesPresenter
                val page = result.data as PagedContentList?
                if (result.isSuccess && page != null) {
                    presenter.refreshNodes(presenter.episodes + page.items, presenter.bookmarks,
                        bookmarkUpdate = page.index + page.items.size < page.total)
                } else {
                    presenter.v.showNodes(presenter.nodes, false)
                }
            }
            13 -> {
                val helper = owner as EpgLoaderHelper
                val grid = result.data as EPGEventsGrid?
                if (result.isSuccess && grid != null) {
                    helper.epgMapUseCase.applyGridEvents(grid)
                } else {
                    helper.onError(result.throwable ?: IllegalStateException("EPG load failed for $arg: $result"))
                }
            }
            else -> throw IllegalStateException("no callback for code $code")
        }
    }
}
