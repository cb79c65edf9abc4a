package tv.mirada.iris.domain.user

import tv.mirada.iris.android.androidinterface.service.UserService

/**
 * Checks if the user's subscriber has a profile linked.
 */
class SkipProfileCreationUseCase(val userService: UserService) {


}
