/*
 * Per-profile-type policy that ParentalControlImpl calls with the active profile to judge a rating
 * or an asset.
 */
package tv.mirada.iris.domain.parental

import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

interface ParentalControlStrategy {
    fun checkRating(profile: Profile, rating: Int): BlockingStatus
    fun checkAsset(profile: Profile, asset: ParentalControlBlockable): BlockingStatus
}
