/*
 * Wraps the external-token login on UserService in a Result that holds either the service's
 * response or a UserError, so exceptions from the service reach callers as an error value.
 */
package tv.mirada.iris.domain.user

import java.io.IOException
import tv.mirada.iris.android.androidinterface.comms.LoginResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.user.UserError
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.service.UserService

/**
 * Logs a user into the application. This will retrieve a subscriber's information as well as the subscriber's profile, if any.
 */
class LoginWithExternalTokenUseCase(val userService: UserService) {

    /**
     * Sends isLogged and name as null and passes the token and brand through unchanged, including
     * when they are null.
     */
    fun loginWithExternalToken(externalToken: String?, brand: String?): Result<UserError, LoginResponse?> {
        return try {
            // On success the error slot is null, and the response can still be null.
            Result(null, userService.loginWithExternalToken(
                    isLogged = null,
                    name = null,
                    externalToken = externalToken,
                    brand = brand
            ))
        } catch (e: Exception) {
            // An IOException, or any of its subclasses, maps to NETWORK_ERROR, and any other
            // Exception maps to GENERIC_ERROR. Throwables that are not Exceptions are not caught.
            val userError = when (e) {
                is IOException -> UserError.NETWORK_ERROR
                else -> UserError.GENERIC_ERROR
            }
            Result(userError, null)
        }
    }

}
