package tv.mirada.iris.presenters.header

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import tv.mirada.iris.domain.profile.ActiveProfileUseCase

internal class HeaderPresenterUpdateProfileClosure1x1(
    private val presenter: HeaderPresenter,
    private val activeProfileUseCase: ActiveProfileUseCase
) : suspend (CoroutineScope) -> Unit {

    /**
     * Always ends by throwing: the null context fails at the non-null assertion before any profile
     * load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The presenter sets no context to load the profile in, nor a view to show it on.
        val profileContext: CoroutineContext? = null
        withContext(profileContext!!) {
            activeProfileUseCase.getOrFetchActiveProfile().data
        }
        // Reached only if the context lookup succeeds, and still throws, so the loaded profile is
        // never used.
        throw NullPointerException()
    }
}
