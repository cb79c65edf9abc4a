/*
 * Declares the contract for a page: the presenter takes component events through
 * ComponentListener, the view shows content, loading and error states, and the wireframe handles
 * navigation.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsSection

interface PageContract {

    interface Presenter : ComponentListener {
        /**
         * The empty companion lets extension members be attached to Presenter.Companion.
         */
        companion object
    }

    interface View {
        fun showSources(id: String?, sources: List<Any?>?, isPlayable: Boolean)
        fun showContent()
        fun showOffline()
        fun hideError()
        fun showLoading()
        fun setRefreshing(refreshing: Boolean)
        fun showTitle(title: String)
        fun hideProgress()
        fun playContent(id: String?, seriesId: String, isTrailer: Boolean, isRegionalised: Boolean, origin: NotificationOrigin?, isLive: Boolean)
    }

    interface Wireframe {
        /**
         * isRegionalised defaults to false; this method gets only a fromNotification flag, while
         * View.playContent gets the NotificationOrigin itself.
         */
        fun navigateToPlayer(id: String, seriesId: String, isTrailer: Boolean, isRegionalised: Boolean = false, fromNotification: Boolean)
        fun navigateToSection(id: String, type: ElementsSection.Type?, hasCustomDesign: Boolean)
        fun navigateToDeepLink(deepLinkData: DeepLinkData)
    }
}
