package tv.mirada.iris.domain.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

/**
 * Loads the profile with the given [profileId] on the IO dispatcher and hands the result to [onResult].
 */
internal class ActiveProfileUseCaseSetActiveProfileAsyncClosure2(
    private val onResult: (Result<ProfileError, Profile>) -> Unit,
    private val useCase: ActiveProfileUseCase,
    private val profileId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // onResult runs back in the caller's context after the IO load finishes.
        val result = withContext(Dispatchers.IO) { useCase.profileRepository.loadProfile(profileId) }
        onResult(result)
    }
}
