package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.UserService

/**
 * Holds the user service it is built with.
 */
class CheckVipUserUseCase(val userService: UserService) {
    /** A subscribed user counts as VIP. */
    fun isVipUser(): Boolean = userService.getUser()?.isSubscribed == true
}
