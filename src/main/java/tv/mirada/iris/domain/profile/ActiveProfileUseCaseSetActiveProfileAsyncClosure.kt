/*
 * A suspend function object. It ignores the scope it is given and discards the repository's return
 * value.
 */
package tv.mirada.iris.domain.profile

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the profile with the given [profileId].
 */
internal class ActiveProfileUseCaseSetActiveProfileAsyncClosure(
    private val useCase: ActiveProfileUseCase,
    private val profileId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        useCase.profileRepository.loadProfile(profileId)
    }
}
