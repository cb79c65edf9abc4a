/*
 * Passes every profile state the view model emits to the handler, suspending while collection
 * runs.
 */
package unnamed

import kotlinx.coroutines.flow.collect

suspend fun ProfileNameViewModel.collectProfileEvents(handler: ProfileEventHandler) {
    profileStates.collect { state ->
        handler.onProfileStateChanged(state)
    }
}
