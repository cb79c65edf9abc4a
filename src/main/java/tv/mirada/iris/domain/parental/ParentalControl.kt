/*
 * Entry point for parental checks. It reports the age limit, whether assets, ratings or channels
 * are blocked, and whether an item counts as adult.
 */
package tv.mirada.iris.domain.parental

import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable

interface ParentalControl {
    fun getAgeLimit(): Int
    fun checkAssets(vararg assets: ParentalControlBlockable) : BlockingStatus
    fun checkAsset(blockable: ParentalControlBlockable?) : BlockingStatus
    fun checkRating(rating: Int?) : BlockingStatus
    fun isAdult(blockable: ParentalControlBlockable?): Boolean
    fun checkChannel(channelId: String?): BlockingStatus
}
