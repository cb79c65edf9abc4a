/*
 * Sets up the episode actions from a loaded page of series episodes. Only the first delivery of
 * the first item is used. When that delivery is an Event or a VODProgramme, the view gets the
 * series bookmark, a watch button and a notify action built from it. A null page, empty items,
 * empty deliveries or any other delivery type leaves the view untouched. Each action is a separate
 * function object that captures the presenter, so it runs only when the view invokes it.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.PagedContentList
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.uiframework.domain.InfoContent
import tv.mirada.iris.uiframework.utils.CoreDeliveryModule

internal class ExtendedInfoPresenterFetchFirstEpisodeClosure2(
        private val info: InfoContent,
        private val presenter: ExtendedInfoPresenter,
        private val autoPlay: Boolean) : (Result<*, *>) -> Unit {
    override fun invoke(value: Result<*, *>) {
        (value.data as PagedContentList?)?.items?.firstOrNull()?.let { firstEpisodePage ->
            val deliveries: List<ContentDelivery> = (firstEpisodePage.deliveries as List<ContentDelivery>?) ?: listOf()
            deliveries.firstOrNull()?.let { firstEpisode ->
                val isRecorded: Boolean
                when (firstEpisode) {
                    is Event -> {
                        // This is null when no catch-up playable is supported, and a null value
                        // alone disables the notify action.
                        val playable = ((firstEpisode.catchUpPlayables as List<Playable>?) ?: listOf()).find {
                            CoreDeliveryModule.isSupportedPlayable(it)
                        }
                        // An empty subscribed list still counts when any subscription (active or not) is
                        // listed.
                        val availableToRecord = (info.subscriptions.active.isNotEmpty() || !info.subscriptions.isEmpty())

                        presenter.view?.showSeriesBookmark(info.seriesBookmark)
                        // The event's catch-up window decides the first argument. The confirm
                        // action, once invoked, shows a retry action that navigates to the event.
                        presenter.showWatchButton(firstEpisode.isInCatchUpWindow(), false,
                                FetchEventConfirmAction(presenter, firstEpisode))
                        presenter.view?.showNotifyAction(
                                FetchEventDeliveryAction(presenter, firstEpisode),
                                availableToRecord && autoPlay && playable != null)
                    }
                    is VODProgramme -> {
                        // The VOD branch checks playableList instead of the catch-up playables.
                        val playable = ((firstEpisode.playableList as List<Playable>?) ?: listOf()).find {
                            CoreDeliveryModule.isSupportedPlayable(it)
                        }
                        // The subscription rule here is the same as in the Event branch.
                        val availableToBuy = (info.subscriptions.active.isNotEmpty() || !info.subscriptions.isEmpty())

                        // This is fixed to true, so showWatchButton always gets true for a VOD
                        // episode.
                        isRecorded = true
                        // Only the VODProgramme deliveries of the first item reach the episodes
                        // action, and any other types are dropped.
                        val episodes = deliveries.filterIsInstance<VODProgramme>()
                        presenter.view?.showSeriesBookmark(info.seriesBookmark)
                        presenter.showWatchButton(isRecorded, false,
                                VodProgrammeShowAction(presenter, episodes))
                        presenter.view?.showNotifyAction(
                                VodProgrammeDeliveryAction(presenter, firstEpisode),
                                availableToBuy && autoPlay && playable != null)
                    }
                }
            }
        }
    }

}
