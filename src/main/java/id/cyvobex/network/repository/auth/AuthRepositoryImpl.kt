/*
 * Implements AuthRepository by forwarding every call unchanged to the injected AuthSession, so all
 * storage, defaults and null results come from that session.
 */
package id.cyvobex.network.repository.auth

import id.cyvobex.network.datasource.local.preferences.AuthSession
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val authSession: AuthSession
) : AuthRepository {
    /**
     * The token and the logged-in flag are saved together in one session call, so callers set both
     * at once.
     */
    override fun saveToken(token: String, isLoggedIn: Boolean) {
        authSession.saveToken(token, isLoggedIn)
    }

    /**
     * The result is nullable, so callers must handle a missing token.
     */
    override fun getToken(): String? {
        return authSession.getToken()
    }

    override fun clearToken() {
        authSession.clearToken()
    }

    override fun isPayTvConnected(): Boolean {
        return authSession.isPayTvConnected()
    }

    override fun getCustomerId(): String? {
        return authSession.getCustomerId()
    }

    override fun saveVisitorToken(token: String) {
        authSession.saveVisitorToken(token)
    }

    override fun saveVisitorUser(isVisitor: Boolean) {
        authSession.saveVisitorUser(isVisitor)
    }

    override fun isVisitorUser(): Boolean {
        return authSession.isVisitorUser()
    }

    override fun isPremiumUser(): Boolean {
        return authSession.isPremiumUser()
    }

    override fun getUserType(): String? {
        return authSession.getUserType()
    }

    override fun getUserTypeLabel(): String? {
        return authSession.getUserTypeLabel()
    }

    /**
     * This is the only String getter here typed non-null; it calls the session's getDeviceId under
     * a differently cased name.
     */
    override fun getDeviceID(): String {
        return authSession.getDeviceId()
    }

    override fun setLastLogin(lastLogin: Long) {
        authSession.setLastLogin(lastLogin)
    }

    override fun getLastLogin(): Long {
        return authSession.getLastLogin()
    }

    override fun isLoggedIn(): Boolean {
        return authSession.isLoggedIn()
    }

    /**
     * Delegates to the session's own signOut rather than to clearToken; what each one removes is
     * decided there.
     */
    override fun signOut() {
        authSession.signOut()
    }
}
