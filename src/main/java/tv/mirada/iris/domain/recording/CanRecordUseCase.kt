/*
 * Decides whether an event can be recorded on the current device. It checks the device type, user
 * features, event blocking, channel type, subscription and the linked series parent. Any failed
 * check returns false straight away.
 */
package tv.mirada.iris.domain.recording

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.domain.UserFeaturesUseCase

/** check if recording is possible
 * conditions: channel is non-abstract
 * entitled to receive channel
 *
 * possible causes of no-recording
 * - no-subs
 * - virtual channel
 * - copy protected
 * - startover
 * - past event
 */

class CanRecordUseCase(subscriptionsRepository: SubscriptionsRepository,
                       private val deviceRepository: DeviceRepository,
                       private val userFeaturesUseCase: UserFeaturesUseCase) {
    private val subscriptionsRepository: SubscriptionsRepository = subscriptionsRepository

    /**
     * Every condition must hold. The channel type must not be MOSAIC, PROMOTIONAL or OTHER, the
     * channel must be subscribed, an NPVR needs an isNDVR channel, and the event must not have
     * ended. The season number (0 when absent) must also be below the parent's numeric seriesName
     * (9999 when absent or not numeric): season 4 with seriesName "4" fails. A null channel or
     * null content gives false.
     */
    fun canRecord(event: Event, seriesParent: LinkedRecordingParent?): Boolean {
        if (deviceRepository.getPvr() is NPVR) {
            // On an NPVR both feature checks must pass; a PVR skips this block.
            if (!userFeaturesUseCase.isNpvrAvailable() ||
                !userFeaturesUseCase.hasFeature("NPVR_ENABLED", false)){
                return false
            }
        }

        // Comparing with true means a null isBlocked counts as not blocked.
        if (event.isBlocked == true)
            return false
        return (event.channel?.let { channel->
            event.content?.let { content ->
                if (( channel.type != Channel.ChannelType.MOSAIC_CHANNEL)
                    && (channel.type != Channel.ChannelType.PROMOTIONAL_CHANNEL)
                    && (channel.type != Channel.ChannelType.OTHER)
                    && (subscriptionsRepository.isSubscribed(channel))
                    && ((deviceRepository.getPvr() !is NPVR) || channel.isNDVR)

                    && ((content.seasonNumber?.toInt() ?: 0) < (seriesParent?.seriesName?.toIntOrNull() ?: 9999))
                    && (!event.hasEnded()))
                    true
                else
                    false
            } ?: false
        }) ?: false
    }

    /**
     * canRecord returns only a Boolean and gives no cause.
     */
    enum class NoRecCause {
        COPY_PROTECTED,
        NO_SUBSCRIBED,
        PAST_EVENT,
        STARTOVER,
        VIRTUAL_CHANNEL,
        UNKNOWN
    }
}
