/*
 * Decides whether a content delivery can be offered over OTT. An ended event depends on its
 * catch-up playables. A live event or one starting today depends on its channel being in the
 * channel list, and a VOD programme depends on its playable list. Every other delivery is
 * unavailable.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCase
import tv.mirada.iris.domain.playable.PlayableAvailabilityUseCaseImpl

class DeliveryAvailableForOTTUseCase(
    val channelService: ChannelService,
    playableAvailability: PlayableAvailabilityUseCaseImpl
) {
    val playableAvailability: PlayableAvailabilityUseCase = playableAvailability

    fun hasAvailablePlayable(playables: Collection<Playable>?): Boolean {
        // firstOrNull stops at the first available playable; a null or empty collection gives
        // false.
        return playables?.firstOrNull { playableAvailability.isAvailable(it) } != null
    }

    operator fun invoke(delivery: ContentDelivery): Boolean {
        return when (delivery) {

            is Event -> {
                // Branches are tried in order, so an ended event never reaches the live check.
                when {

                    // A past event with an end time depends only on its catch-up playables.
                    delivery.getEnd() != null && delivery.hasEnded() -> {
                        @Suppress("UNCHECKED_CAST")
                        hasAvailablePlayable(delivery.catchUpPlayables as Collection<Playable>?)
                    }

                    // && binds tighter than ||, so a live event qualifies even with no start time.
                    delivery.isLive || delivery.getStart() != null && delivery.isStartingToday -> {
                        // Available only when the channel is in the channel list
                        val channelId: String? = delivery.channelId
                        // A null channel id, or a list whose channelIds is null, ends in false.
                        channelId?.let {
                            channelService.findChannelList(false)
                                .channelIds?.contains(channelId)
                        } ?: run {
                            false
                        }
                    }

                    else -> {
                        false
                    }
                }
            }

            is VODProgramme -> {
                @Suppress("UNCHECKED_CAST")
                hasAvailablePlayable(delivery.playableList as Collection<Playable>?)
            }

            else -> {
                false
            }
        }
    }
}
