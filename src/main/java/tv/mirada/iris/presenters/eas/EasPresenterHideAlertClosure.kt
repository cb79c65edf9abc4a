/*
 * Makes a class that holds an EasPresenter usable wherever a suspend (CoroutineScope) -> Unit
 * lambda is expected.
 */
package tv.mirada.iris.presenters.eas

import kotlinx.coroutines.CoroutineScope

internal class EasPresenterHideAlertClosure(val presenter: EasPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hiding always fails here
        throw NullPointerException()
    }
}
