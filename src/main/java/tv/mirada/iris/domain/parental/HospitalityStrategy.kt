/*
 * Strategy whose result turns on the profile's parental-control flag. With the flag on, assets are
 * checked in this order: adult, then rating, then blocked channel or blocked app, and the first
 * match wins. With the flag off, only adult assets are blocked, and only if adult content is
 * disabled.
 */
package tv.mirada.iris.domain.parental

import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.BlockedChannelsRepository
import tv.mirada.iris.android.androidinterface.service.PersonalChannelListsService

class HospitalityStrategy(
    private val parentalControl: ParentalControlImpl,
    blockedChannelsRepository: PersonalChannelListsService
) :
    ParentalControlStrategy {
    /**
     * The constructor's PersonalChannelListsService is stored under the BlockedChannelsRepository
     * type, so it must implement that interface.
     */
    private val blockedChannelsRepository: BlockedChannelsRepository = blockedChannelsRepository

    override fun checkRating(profile: Profile, rating: Int): BlockingStatus {
        return when {
            // Ratings never block when adult content is enabled or parental control is off.
            profile.isAdultContentEnabled || !profile.isParentalControlEnabled -> BlockingStatus.NONE
            isRatingBlocked(profile, rating) -> BlockingStatus.RATING
            else -> BlockingStatus.NONE
        }
    }

    override fun checkAsset(profile: Profile, asset: ParentalControlBlockable): BlockingStatus {
        return when {
            profile.isParentalControlEnabled -> when {
                // While parental control is on, an adult asset gives ADULT_DISABLED even if the
                // profile has adult content enabled.
                parentalControl.isAdult(asset) -> BlockingStatus.ADULT_DISABLED
                isRatingBlocked(profile, asset.ordinal) -> BlockingStatus.RATING
                blockedChannelsRepository.isChannelBlocked(asset.label)
                    || containsDeepLink(profile, asset.deepLinkData) -> BlockingStatus.LIST
                else -> BlockingStatus.NONE
            }
            parentalControl.isAdult(asset) && !profile.isAdultContentEnabled -> BlockingStatus.ADULT
            else -> BlockingStatus.NONE
        }
    }

    override fun toString(): String {
        return "HospitalityStrategy"
    }
}
