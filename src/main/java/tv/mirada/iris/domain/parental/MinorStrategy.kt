/*
 * Strategy that runs every check without reading the profile's parental-control or adult-content
 * flags. The order is: adult assets first, then rating, then blocked channel, then blocked apps.
 * Blocked apps are checked only when deepLinkCheck is set. The first match decides the status.
 */
package tv.mirada.iris.domain.parental

import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.BlockedChannelsRepository
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsService

class MinorStrategy(
    private val parentalControl: ParentalControlImpl,
    blockedChannelsRepository: PersonalChannelListsService,
    private val deepLinkCheck: Boolean
) : ParentalControlStrategy {
    private val blockedChannelsRepository: BlockedChannelsRepository = blockedChannelsRepository

    override fun checkRating(profile: Profile, rating: Int): BlockingStatus {
        return if (isRatingBlocked(profile, rating)) BlockingStatus.RATING else BlockingStatus.NONE
    }

    override fun checkAsset(profile: Profile, asset: ParentalControlBlockable): BlockingStatus {
        return when {
            parentalControl.isAdult(asset) -> BlockingStatus.ADULT_DISABLED
            // The asset's ordinal is used as its rating. For example, parentalRating 12 and
            // ordinal 16 give RATING because 12 < 16, while a null parentalRating never blocks.
            isRatingBlocked(profile, asset.ordinal) -> BlockingStatus.RATING
            blockedChannelsRepository.isChannelBlocked(asset.label)
                    || (deepLinkCheck && containsDeepLink(profile, asset.deepLinkData)) -> BlockingStatus.LIST
            else -> BlockingStatus.NONE
        }
    }

    override fun toString(): String {
        return "MinorStrategy"
    }
}
