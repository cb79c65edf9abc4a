/*
 * Wraps a default parental control so that items tied to one unlocked event or channel stop being
 * blocked. event and channelId are mutable and checkAsset reads them on each call, so changing
 * them later moves the unlock. Every check other than asset checks goes straight to the wrapped
 * control.
 */
package tv.mirada.iris.presenters.parental

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl

class UnlockedChannelEventParentalOverride(val defaultParentalControl: ParentalControl,
                                           var event: Event?) : ParentalControl {
    var channelId: String? = null

    override fun getAgeLimit() = defaultParentalControl.getAgeLimit()

    /**
     * Uses the same fold as the series override: ADULT_DISABLED returns at once, and otherwise the
     * first blocking status is kept.
     */
    override fun checkAssets(vararg assets: ParentalControlBlockable): BlockingStatus {
        var status = BlockingStatus.NONE
        for (blockable in assets) {
            val blockingStatus = checkAsset(blockable)
            if ((blockingStatus == BlockingStatus.ADULT_DISABLED))
                return blockingStatus
            if (!status.blocking) {
                status = blockingStatus
            }
        }
        return status
    }

    override fun checkAsset(blockable: ParentalControlBlockable?): BlockingStatus {
        val status = defaultParentalControl.checkAsset(blockable)
        // A Content unlocks when its id equals the held event content's id. A Channel unlocks when
        // its id equals either channelId or the event's channel id.
        val unlocked = when (blockable) {
            is Content -> event?.content?.contentId == blockable.contentId

            is ContentDelivery -> {
                val eventDeliveryId = event?.deliveryId

                when {
                    // A delivery unlocks only when the event has a delivery id that matches its own.
                    eventDeliveryId != null && eventDeliveryId == blockable.deliveryId -> true
                    // With no event, a delivery unlocks when its label matches the unlocked
                    // channelId.
                    event == null && channelId != null && channelId == blockable.label -> true
                    else -> false
                }
            }

            is Channel -> {
                when {
                    // Either match unlocks, so a set channelId unlocks its channel even while the
                    // held event belongs to another channel.
                    channelId == blockable.id -> true
                    event?.channelId == blockable.id -> true
                    else -> false
                }
            }
            else -> false
        }
        // Types other than Content, ContentDelivery and Channel always keep the wrapped control's
        // status.
        return if (unlocked) BlockingStatus.NONE else status
    }

    override fun checkRating(parentalRating: Int?): BlockingStatus {
        return defaultParentalControl.checkRating(parentalRating)

    }

    override fun isAdult(blockable: ParentalControlBlockable?): Boolean {
        return defaultParentalControl.isAdult(blockable)

    }

    override fun checkChannel(channelId: String?): BlockingStatus {
        return defaultParentalControl.checkChannel(channelId)
    }

}
