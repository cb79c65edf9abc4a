/*
 * No-op ParentalControl. Every check returns NONE, isAdult is always false and the age limit is
 * Int.MAX_VALUE, so nothing is ever blocked.
 */
package tv.mirada.iris.domain.parental

import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable

object ParentalControlStub : ParentalControl {
    override fun getAgeLimit() = Int.MAX_VALUE

    override fun checkAssets(vararg assets: ParentalControlBlockable) = BlockingStatus.NONE

    override fun checkAsset(blockable: ParentalControlBlockable?) = BlockingStatus.NONE

    override fun checkRating(rating: Int?) = BlockingStatus.NONE

    override fun isAdult(blockable: ParentalControlBlockable?) = false

    override fun checkChannel(channelId: String?) = BlockingStatus.NONE
}
