package tv.mirada.iris.domain.user

import tv.mirada.iris.android.androidinterface.model.User

import tv.mirada.iris.android.androidinterface.service.UserService

/**
 * Provides access to the user's information, its subscribers and their profiles.
 */
class GetUserUseCase(val userService: UserService) {

    /** The logged-in user, or null when nobody is logged in. */
    fun getUser(): User? = userService.getUser()


}
