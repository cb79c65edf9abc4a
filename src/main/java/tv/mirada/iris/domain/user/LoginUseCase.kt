package tv.mirada.iris.domain.user

import tv.mirada.iris.android.androidinterface.service.UserService

/**
 * Logs a user into the application. This will retrieve a subscriber's information as well as the user's profile, if any.
 */
class LoginUseCase(val userService: UserService) {


}
