/*
 * Season presenter that listens for service notifications and defines the episode-load result
 * states and a bundle of content, delivery and optional bookmark.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener

class SeasonPresenter : SeasonContract.Presenter, ServiceNotificationListener {

    override fun onNotification(serviceName: String, type: String) {
        when (type) {
            NotificationTypes.Profiles.profileService100 -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * Episode load outcome: Success with a total and nullable contents, Error with a nullable
     * value, or the single Loading state.
     */
    sealed class EpisodesResult {
        data class Success(val total: Int, val contents: List<AbstractStripContent>?) : EpisodesResult()
        data class Error(val value: String?) : EpisodesResult()
        object Loading : EpisodesResult()
    }

    data class ContentInfo(
        val content: DeliveryContent,
        val delivery: VODDelivery,
        val bookmark: VODBookmark?,
    )

}
