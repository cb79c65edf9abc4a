/*
 * Copies each non-blank selected profile name from the state flow into the centered label.
 */
package unnamed

private suspend fun PresenterHolder.collectProfileState1() {
    profileNameViewModel.stateFlow.collect { state ->
        if (state.selectedProfileName.isNotBlank()) {
            setCenteredLabelText(state.selectedProfileName)
        }
    }
}
