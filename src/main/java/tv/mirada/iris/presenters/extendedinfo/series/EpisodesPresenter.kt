/*
 * Keeps a season's episode list in step with the view. Selecting a new season clears the list and
 * queues its load. Every refresh first stores the episodes, bookmarks and bookmark flag in fields,
 * then sends a request with the view's lifecycle to MiradaExecutor. Profile notifications and
 * bookmark updates refresh again from those stored values. start registers the presenter for
 * notifications and stop unregisters it.
 */
package tv.mirada.iris.presenters.extendedinfo.series

import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.domain.GetSeriesEpisodesUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase
import tv.mirada.iris.presenters.NodeListBuilder

import unnamed.ContentLaunchCallback
import unnamed.DeliveryDownloadCallback
import unnamed.ProductPurchaseCallback

class EpisodesPresenter(
    view: EpisodesContract.View,
    val executor: MiradaExecutor,
    val nodeListBuilder: NodeListBuilder,
    val seriesEpisodesUseCase: GetSeriesEpisodesUseCase,
    val listenerRegistrationUseCase: SingleServiceListenerRegistrationUseCase
) : EpisodesContract.Presenter, ServiceNotificationListener {

    val v: EpisodesContract.View = view
    /**
     * Null until onSeasonSelected runs, and loadEpisodes requests nothing while it is null.
     */
    var season: Content? = null
    /**
     * Written only by refreshNodes. A new season resets it to false, which keeps loadEpisodes idle
     * until a refresh passes true.
     */
    var bookmarkUpdate = false
    var episodes: List<Content> = emptyList()
    var bookmarks: List<*> = emptyList<Any?>()
    var nodes: List<*> = emptyList<Any?>()
    val pageSize = 12

    override fun onNotification(serviceName: String, type: String) {
        if (type == NotificationTypes.Profiles.profileService100) {
            refreshNodes(episodes, bookmarks, bookmarkUpdate = bookmarkUpdate)
        }
    }

    override fun loadEpisodes() {
        val season = this.season
        if (season != null && bookmarkUpdate) {
            v.showLoading()
            executor.executeRequest(
                v.getLifecycle(),
                ProductPurchaseCallback(season, this, true),
                ContentLaunchCallback(this, season, 8)
            )
        }
    }

    override fun onSeasonSelected(season: Content, forceLoad: Boolean) {
        // A repeat of the current contentId reshows the cached nodes without any request.
        if (this.season?.contentId == season.contentId) {
            v.showNodes(nodes, bookmarkUpdate)
        } else {
            this.season = season
            // The load request sits in onRefreshed and goes to that refresh's
            // ProductPurchaseCallback instead of running here.
            refreshNodes(emptyList(), bookmarks, {
                v.showLoading()
                executor.executeRequest(
                    v.getLifecycle(),
                    ProductPurchaseCallback(season, this, forceLoad),
                    ContentLaunchCallback(this, season, 8)
                )
            }, false)
        }
    }

    override fun updateBookmarks(bookmarks: List<*>) {
        // Keeps the stored episodes and flag. The parameter shadows the field, so the new
        // bookmarks are what get stored.
        refreshNodes(episodes, bookmarks, bookmarkUpdate = bookmarkUpdate)
    }

    override fun getEpisode(index: Int): Content? {
        // Yields null for out-of-range indexes, e.g. index 3 with two episodes loaded.
        return episodes.getOrNull(index)
    }

    fun refreshNodes(
        episodes: List<Content>,
        bookmarks: List<*>,
        onRefreshed: () -> Unit = {},
        bookmarkUpdate: Boolean
    ) {
        // Fields are set before the request so that later refreshes from onNotification or
        // updateBookmarks reuse them.
        this.episodes = episodes
        this.bookmarks = bookmarks
        this.bookmarkUpdate = bookmarkUpdate
        executor.executeRequest(
            v.getLifecycle(),
            DeliveryDownloadCallback(5, this, episodes, bookmarks),
            ProductPurchaseCallback(this, bookmarkUpdate, onRefreshed)
        )
    }

    override fun start() {
        listenerRegistrationUseCase.register(this)
    }

    override fun stop() {
        listenerRegistrationUseCase.unregister(this)
    }
}
