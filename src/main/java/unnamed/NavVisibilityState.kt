/*
 * Navigator that pushes entries onto its navigator state and pops them off again, recording in
 * isPop whether the latest change was a pop. Because isPop is Compose state, observers can tell
 * forward navigation from backward navigation.
 */
package unnamed


@Navigator.Name("composable")
class NavVisibilityState :
    Navigator<ComposeDestination>() {
    val isPop = mutableStateOf(false)

    override fun createDestination(): ComposeDestination {
        return ComposeDestination(this) { }
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
    ) {
        entries.forEach { entry ->
            val list = state.backStack.value
            val isInBackStack = list.any { it === entry }
            val isInTransition = state.transitionsInProgress.value.any { it === entry }
            // An entry is skipped only when it is both on the back stack and in a running
            // transition, and both checks compare by identity.
            val willBeDisplayed = !isInBackStack || !isInTransition

            if (!willBeDisplayed) {
                return@forEach
            }

            state.push(entry)
        }

        // Reset after every navigate call, even when every entry was skipped.
        isPop.value = false
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean,
    ) {
        state.pop(popUpTo, savedState)
        isPop.value = true
    }
}
