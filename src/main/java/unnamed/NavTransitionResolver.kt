/*
 * Picks the enter or exit transition for a navigation change within a single callback. kind 0
 * selects enter, which reads the target entry's destination, and any other value selects exit,
 * which reads the initial entry's. It walks the destinations DestinationUtils.hierarchy gives for
 * that one and returns the first non-null transition a ComposeDestination factory produces. The
 * pop variants are used when stateHolder.isPop is true. If no destination yields one, a pop falls
 * back to fallbackForward and any other change to fallbackBackward.
 */
package unnamed

/**
 * One instance serves a single direction, fixed by kind; the two fallbacks are used only when the
 * hierarchy supplies nothing.
 */
class NavTransitionResolver(
    val stateHolder: NavVisibilityState,
    val fallbackForward: Callback1,
    val fallbackBackward: Callback1,
    val kind: Int
) : LambdaBase(1), Callback1 {

    override fun invoke(o: Any?): Any? {
        var result: Any? = null
        when (kind) {
            0 -> {
                // Enter case: the transition comes from the state being navigated to.
                val scope = o as NavTransitionScope
                val targetDestination = (scope.targetState as NavEntryState).destination as ComposeDestination
                // isPop selects popEnterTransition instead of enterTransition for the same
                // hierarchy walk.
                if (stateHolder.isPop.value as Boolean) {
                    for (destination in DestinationUtils.hierarchy(targetDestination)) {
                        var enter: NavTransitionEnter? = null
                        // A destination with no factory, or whose factory returns null, lets the
                        // walk go on to the next one in the hierarchy.
                        if (destination is ComposeDestination) {
                            val popEnter = destination.popEnterTransition
                            if (popEnter != null) enter = popEnter.invoke(scope) as NavTransitionEnter
                        } else if (destination is DialogNavDestination) {
                            destination.javaClass
                        }
                        if (enter != null) {
                            result = enter
                            break
                        }
                    }
                    if (result != null) return result
                    // A pop with no match in the hierarchy uses fallbackForward.
                    result = fallbackForward.invoke(scope) as NavTransitionEnter
                    return result
                }
                // Non-pop enter: same walk using enterTransition.
                for (destination in DestinationUtils.hierarchy(targetDestination)) {
                    var enter: NavTransitionEnter? = null
                    if (destination is ComposeDestination) {
                        val enterFactory = destination.enterTransition
                        if (enterFactory != null) enter = enterFactory.invoke(scope) as NavTransitionEnter
                    } else if (destination is DialogNavDestination) {
                        destination.javaClass
                    }
                    if (enter != null) {
                        result = enter
                        break
                    }
                }
                if (result != null) return result
                // A non-pop enter with no match uses fallbackBackward.
                result = fallbackBackward.invoke(scope) as NavTransitionEnter
                return result
            }
            else -> {
                // Exit case: the transition comes from the state being left, mirroring the enter
                // case.
                val scope = o as NavTransitionScope
                val initialDestination = (scope.initialState as NavEntryState).destination as ComposeDestination
                // isPop selects popExitTransition instead of exitTransition.
                if (stateHolder.isPop.value as Boolean) {
                    for (destination in DestinationUtils.hierarchy(initialDestination)) {
                        var exit: NavTransitionExit? = null
                        if (destination is ComposeDestination) {
                            val popExit = destination.popExitTransition
                            if (popExit != null) exit = popExit.invoke(scope) as NavTransitionExit
                        } else if (destination is DialogNavDestination) {
                            destination.javaClass
                        }
                        if (exit != null) {
                            result = exit
                            break
                        }
                    }
                    if (result != null) return result
                    // A pop exit with no match uses fallbackForward, as for enter.
                    result = fallbackForward.invoke(scope) as NavTransitionExit
                    return result
                }
                // Non-pop exit: same walk using exitTransition.
                for (destination in DestinationUtils.hierarchy(initialDestination)) {
                    var exit: NavTransitionExit? = null
                    if (destination is ComposeDestination) {
                        val exitFactory = destination.exitTransition
                        if (exitFactory != null) exit = exitFactory.invoke(scope) as NavTransitionExit
                    } else if (destination is DialogNavDestination) {
                        destination.javaClass
                    }
                    if (exit != null) {
                        result = exit
                        break
                    }
                }
                if (result != null) return result
                // A non-pop exit with no match uses fallbackBackward.
                result = fallbackBackward.invoke(scope) as NavTransitionExit
                return result
            }
        }
    }
}
