/*
 * Declares read and write access to the stored login session: tokens, visitor and premium status,
 * user type, device ID and last-login time.
 */
package id.cyvobex.network.repository.auth

interface AuthRepository {
    fun saveToken(token: String, isLoggedIn: Boolean)
    fun getToken(): String?
    fun clearToken()
    fun isPayTvConnected(): Boolean
    fun getCustomerId(): String?
    fun saveVisitorToken(token: String)
    fun saveVisitorUser(isVisitor: Boolean)
    fun isVisitorUser(): Boolean
    fun isPremiumUser(): Boolean
    fun getUserType(): String?
    fun getUserTypeLabel(): String?
    fun getDeviceID(): String
    fun setLastLogin(lastLogin: Long)
    fun getLastLogin(): Long
    fun isLoggedIn(): Boolean
    fun signOut()
}
