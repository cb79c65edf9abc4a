package tv.mirada.iris.presenters.profiles

import kotlinx.coroutines.CoroutineScope

/**
 * Callers must be ready for an exception, because invoke never returns normally, whatever enabled
 * and scope are.
 */
internal class SelectProfileNavigationFromHomePresenterOnStartHomeScreenClosure(
    val presenter: SelectProfileNavigationFromHomePresenter,
    val enabled: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The presenter offers no home-screen steps to run here, so every path fails
        throw NullPointerException()
    }
} //class SelectProfileNavigationFromHomePresenterOnStartHomeScreenClosure
