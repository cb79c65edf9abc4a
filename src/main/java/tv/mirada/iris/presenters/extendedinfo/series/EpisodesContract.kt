/*
 * Pairs an episodes view, which shows loading or a node list and supplies a lifecycle, with a
 * presenter that loads a season's episodes, tracks bookmarks and looks up episodes by index.
 */
package tv.mirada.iris.presenters.extendedinfo.series

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.Content

interface EpisodesContract {
    interface Wireframe

    interface View {
        fun showLoading()
        fun showNodes(nodes: List<*>, bookmarkUpdate: Boolean)
        fun getLifecycle(): MiradaLifecycle?
    }

    interface Presenter {
        fun loadEpisodes()
        fun onSeasonSelected(season: Content, forceLoad: Boolean)
        fun updateBookmarks(bookmarks: List<*>)
        fun getEpisode(index: Int): Content?
        fun start()
        fun stop()
    }
}
