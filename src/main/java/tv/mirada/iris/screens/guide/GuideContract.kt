package tv.mirada.iris.screens.guide

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event

/**
 * View-presenter contract of the linear guide screen.
 */
interface GuideContract {

    interface View {
        fun getMiradaLifecycle(): MiradaLifecycle

        /** Shows the channels of the selected channel list. */
        fun updateChannels(channels: List<Channel>)

        fun showChannelGuide(channelId: String?, events: List<Event>?)

        fun updateChannelEvents(channelId: String?, logosUpdated: List<Event>?)

        fun addChannelEvents(channelId: String?, logosUpdated: List<Event>?)

        fun showProgress()

        fun hideProgress()

        fun showEmptyState()

        fun showError()
    }

    interface Presenter {
        /** Resolves the stored channel list id to its channels and hands them to the view. */
        fun loadChannelList(selectedChannelListId: String?)

        fun getSelectedChannelList(): String

        fun getSelectedChannelListText(): String?
    }
}
