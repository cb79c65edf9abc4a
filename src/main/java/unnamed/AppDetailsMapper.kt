package unnamed

import androidx.fragment.app.FragmentManager

/**
 * Empties the back stack, so the screen shown is the one that was added without one (used when
 * the app falls back to its offline screen).
 */
fun popAllBackStack(fragmentManager: FragmentManager) {
    if (fragmentManager.backStackEntryCount > 0) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
