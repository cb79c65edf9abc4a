/*
 * Implements UserRepository by calling LegacyService for a visitor token and handing every other
 * operation straight to UserSession. The token fetch reads the response once and builds an
 * ApiResponseCodeMapper from its codes and message to use as the failure value. It returns Success
 * only for a non-empty token. Thrown network exceptions become NoInternet and any other Exception
 * becomes GeneralError.
 */
package id.cyvobex.network.repository.user

import id.cyvobex.network.datasource.local.preferences.UserSession
import id.cyvobex.network.datasource.remote.service.LegacyService
import id.cyvobex.network.mapper.UserMapper.toUserToken
import id.cyvobex.network.models.user.UserToken
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

class UserRepositoryImpl @Inject constructor(
    private val legacyService: LegacyService,
    private val userSession: UserSession,
) : UserRepository {

    override suspend fun getTokenVisitor(): TaskResult<UserToken> {
        try {
            val response = legacyService.getTokenVisitor()
            val responseBody = response.body()

            // Shared failure value for all unsuccessful outcomes; with no body, the body code is
            // null and the message empty.
            val getError = ApiResponseCodeMapper(
                response.code(),
                responseBody?.code,
                responseBody?.message ?: ""
            )

            return if (response.isSuccessful) {
                // A null body and a body with a null data field both fail here with the shared
                // error value.
                if (responseBody?.data == null) {
                    TaskResult.Failure(getError)
                } else {
                    val userTokenResponse = responseBody.data
                    // userToken is null only if toUserToken returns null, which fails below; a
                    // mapped token whose string is empty is also rejected.
                    val userToken = userTokenResponse?.toUserToken()
                    if (userToken != null) {
                        if (userToken.token.isEmpty()) {
                            TaskResult.Failure(getError)
                        } else {
                            TaskResult.Success(userToken)
                        }
                    } else {
                        TaskResult.Failure(getError)
                    }
                }
            } else {
                TaskResult.Failure(getError)
            }
        } catch (e: UnknownHostException) {
            return TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            return TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            return TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            return TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

    /**
     * This method and every one below only forward to UserSession, so storage and defaults are
     * decided there.
     */
    override fun getUserId(): String {
        return userSession.getUserId()
    }

    override fun isPopUpPromoExpired(): Boolean {
        return userSession.isPopUpPromoExpired()
    }

    override fun setPopUpPromoExpired(isShown: Boolean) {
        userSession.setPopUpPromoExpired(isShown)
    }

    override fun isPopUpPremiumExpired(): Boolean {
        return userSession.isPopUpPremiumExpired()
    }

    override fun setPopUpPremiumExpired(isShown: Boolean) {
        userSession.setPopUpPremiumExpired(isShown)
    }

    /**
     * Takes no value: UserSession chooses the stored duration, and getDurationPopUpPromo reads it
     * back.
     */
    override fun setDurationPopUpPromo() {
        userSession.setDurationPopUpPromo()
    }

    override fun getDurationPopUpPromo(): Long {
        return userSession.getDurationPopUpPromo()
    }

    override fun setDurationPopUpPremium() {
        userSession.setDurationPopUpPremium()
    }

    override fun getDurationPopUpPremium(): Long {
        return userSession.getDurationPopUpPremium()
    }

    override fun signOut() {
        userSession.signOut()
    }


}
