package tv.mirada.iris.domain.user

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.user.UserError
import tv.mirada.iris.android.androidinterface.model.User

/**
 * Logs a user into the application. This will retrieve a subscriber's information as well as the user's profile, if any.
 */
class LoginWithQRUseCase() {
    suspend fun doLoginWithCode(): Result<UserError, User?>{
        return try {
            executeSuspended<Result<UserError, User?>> {
                // No user service is available here, so the login request always fails
                throw NullPointerException()
            }
        } catch (e: Exception) {
            // Every failure, including the thrown NullPointerException, is reported as
            // GENERIC_ERROR with no user.
            Result(UserError.GENERIC_ERROR, null)
        }
    }
    private suspend fun <T> executeSuspended(block: () -> T): T {
        // Runs the block on Dispatchers.IO and suspends the caller until it finishes.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->

                launch {
                    // runCatching turns a thrown exception into resumeWithException, so it
                    // surfaces in the caller's try.
                    kotlin.runCatching(block)
                        .onSuccess { cont.resume(it) }
                        .onFailure { cont.resumeWithException(it) }
                }
            }

        }
    }

}
