/*
 * Sets profileStr on a copy of the logged-in user's subscriber, sends the copy to
 * UserService.updateSubscriber and returns that call's Result.
 */
package tv.mirada.iris.domain.user

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.user.UserError
import tv.mirada.iris.android.androidinterface.model.Subscriber
import tv.mirada.iris.android.androidinterface.service.UserService

/**
 * Updates an existing user a subscriber in the platform.
 */
class UpdateSubscriberUseCase(val userService: UserService) {

    suspend fun updateSubscriber(profileName: String?): Result<UserError, Subscriber?> {
        val user = userService.user
        val subscriber = user?.subscriber
        // The name is checked first, so null or "" gives WRONG_REQUEST even when nobody is logged
        // in. A missing user or subscriber then gives GENERIC_ERROR.
        return if (profileName.isNullOrEmpty()) Result(UserError.WRONG_REQUEST, null) else {
            if (subscriber != null) userService.updateSubscriber(
                    subscriber.copy(profileStr = profileName)
            ) else Result(UserError.GENERIC_ERROR, null)
        }
    }

}
