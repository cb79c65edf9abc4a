/*
 * Declares user operations: fetching a visitor token remotely, reading or writing the stored user
 * id, pop-up expiry flags and pop-up durations, and signing out.
 */
package id.cyvobex.network.repository.user

import id.cyvobex.network.models.user.UserToken
import id.cyvobex.network.utils.TaskResult

interface UserRepository {
    suspend fun getTokenVisitor(): TaskResult<UserToken>
    fun getUserId(): String

    fun isPopUpPromoExpired(): Boolean

    fun setPopUpPromoExpired(isShown: Boolean)

    fun isPopUpPremiumExpired(): Boolean

    fun setPopUpPremiumExpired(isShown: Boolean)

    fun setDurationPopUpPromo()

    fun getDurationPopUpPromo() : Long

    fun setDurationPopUpPremium()

    fun getDurationPopUpPremium() : Long

    fun signOut()
}
