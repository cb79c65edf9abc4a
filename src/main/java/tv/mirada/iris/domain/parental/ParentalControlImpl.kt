/*
 * Applies a global adult filter first, then delegates to the strategy mapped to the active
 * profile's type. A check returns NONE when its input is null, no profile is active, or no
 * strategy exists for the type. An item is adult if its own isBlocked flag is set or if the
 * channel found by channelLookup on its label is blocked.
 */
package tv.mirada.iris.domain.parental

import java.util.EnumMap

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class ParentalControlImpl(
    private val adultFilterEnabled: Boolean,
    private val strategies: EnumMap<Profile.Type, ParentalControlStrategy>,
    private val profileRepository: ProfileRepository,
    private val channelLookup: (id: String?) -> Channel?,
    private val ageLimit: Int
) : ParentalControl {
    override fun getAgeLimit() = ageLimit

    /**
     * Returns at once on the first ADULT_DISABLED. Otherwise it keeps the first blocking status
     * seen: for example, NONE, RATING, LIST gives RATING, and no assets gives NONE.
     */
    override fun checkAssets(vararg assets: ParentalControlBlockable): BlockingStatus =
        assets.fold(BlockingStatus.NONE) { current, next ->
            val status = checkAsset(next)
            when {
                status == BlockingStatus.ADULT_DISABLED -> return@checkAssets status
                !current.blocking -> status
                else -> current
            }
        }

    override fun checkAsset(blockable: ParentalControlBlockable?): BlockingStatus {
        if (blockable == null) return BlockingStatus.NONE

        // The filter runs before the profile lookup, so adult items are blocked even when no
        // profile is active.
        if (adultFilterEnabled && isAdult(blockable)) return BlockingStatus.ADULT_DISABLED

        val profile = profileRepository.getActiveProfile() ?: return BlockingStatus.NONE
        return strategies[profile.type]?.checkAsset(profile, blockable) ?: BlockingStatus.NONE
    }

    override fun checkRating(rating: Int?): BlockingStatus {
        val r = rating ?: return BlockingStatus.NONE
        val profile = profileRepository.getActiveProfile() ?: return BlockingStatus.NONE
        return strategies[profile.type]?.checkRating(profile, r) ?: BlockingStatus.NONE
    }

    override fun isAdult(blockable: ParentalControlBlockable?) = blockable?.let {
        it.isBlocked == true || channelLookup(it.label)?.isBlocked == true
    } ?: false

    /**
     * Mirrors checkAsset, but starts from the looked-up Channel. An id with no matching channel
     * gives NONE.
     */
    override fun checkChannel(channelId: String?): BlockingStatus = channelLookup(channelId)?.let {
        if (adultFilterEnabled && isAdult(it)) return BlockingStatus.ADULT_DISABLED
        val profile = profileRepository.getActiveProfile() ?: return BlockingStatus.NONE
        return strategies[profile.type]?.checkAsset(profile, it) ?: BlockingStatus.NONE
    } ?: BlockingStatus.NONE
}
