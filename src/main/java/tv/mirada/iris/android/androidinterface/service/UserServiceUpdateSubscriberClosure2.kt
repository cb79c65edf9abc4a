/*
 * Suspend function object that sends a subscriber's settings and profile JSON to the user data
 * source, then re-reads the subscriber through the owning UserService. It turns the update error,
 * the refresh outcome and any thrown error into a single Result.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.user.UserError
import tv.mirada.iris.android.androidinterface.model.Subscriber

class UserServiceUpdateSubscriberClosure2(
    val subscriber: Subscriber,
    val itemSpaceService: UserService
) : suspend (CoroutineScope) -> Result<UserError, Subscriber?> {
    override suspend fun invoke(scope: CoroutineScope): Result<UserError, Subscriber?> {
        val json: String = subscriber.profileJson.toString()
        // Declared outside the try so the catch block can see whether updateSubscriber had already
        // returned a concurrent-modification error before something later threw.
        var errorTypeOfUpdate: UserError? = null
        return try {
            // A null user or lastModified throws here through !!, which the catch turns into
            // GENERIC_ERROR.
            val result = itemSpaceService.userDataSource.updateSubscriber(
                itemSpaceService.user!!,
                subscriber.parentalControl,
                subscriber.pin,
                subscriber.purchaseNeedsPIN ?: false,
                subscriber.createProfilePinRequired ?: false,
                json,
                subscriber.lastModified!!
            )
            errorTypeOfUpdate = result.error
            itemSpaceService.logResponseError(
                result,
                "user-service",
                "Failed to update subscriber for " + itemSpaceService.user
            )
            // The subscriber is refreshed either way; a failed update followed by a good refresh
            // returns the update error, otherwise the refreshed subscriber is returned.
            if (itemSpaceService.refreshSubscriber()) {
                return if (errorTypeOfUpdate != null) Result(errorTypeOfUpdate, null)
                else Result(null, itemSpaceService.user?.subscriber)
            }
            Logger.error(
                "user-service",
                "Error retrieving subscriber after update!!. Returning subscriber update error"
            )
            // Reached only when the refresh fails, whatever the update returned.
            Result(UserError.GENERIC_ERROR, null)
        } catch (th: Throwable) {
            Logger.error("user-service", "Error updating subscriber: $th")
            // Set only if updateSubscriber returned before the throw, so a reported conflict still
            // gets a refresh.
            if (errorTypeOfUpdate == UserError.CONCURRENT_MODIFICATION) {
                itemSpaceService.refreshSubscriber()
            }
            Result(-1, -1, UserError.GENERIC_ERROR, null, th)
        }
    }
}
