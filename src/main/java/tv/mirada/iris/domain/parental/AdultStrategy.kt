/*
 * Strategy that never blocks by rating. It blocks an asset, as ADULT, only when the profile has
 * adult content disabled and ParentalControlImpl.isAdult reports the asset as adult.
 */
package tv.mirada.iris.domain.parental

import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class AdultStrategy(
    private val parentalControl: ParentalControlImpl
) : ParentalControlStrategy {
    override fun checkRating(profile: Profile, rating: Int): BlockingStatus {
        return BlockingStatus.NONE
    }

    override fun checkAsset(profile: Profile, asset: ParentalControlBlockable): BlockingStatus {
        return when {
            // Because && short-circuits, isAdult is consulted only when the profile has adult
            // content disabled.
            !profile.isAdultContentEnabled && parentalControl.isAdult(asset) -> BlockingStatus.ADULT
            else -> BlockingStatus.NONE
        }
    }

    override fun toString(): String {
        return "AdultStrategy"
    }
}
