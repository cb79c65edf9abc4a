/*
 * Walks a fragment manager depth-first and dismisses each dialog fragment with state loss allowed.
 */
package tv.mirada.iris.uiframework.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun dismissAllDialogs(manager: FragmentManager) {
    for (fragment in manager.fragments) {
        try {
            (fragment as? DialogFragment)?.dismissAllowingStateLoss()
        } catch (e: Throwable) {
            // failures to dismiss are ignored
        }

        // Recursion also reaches dialogs nested under child fragments, whether or not the parent
        // is a dialog.
        dismissAllDialogs(fragment.childFragmentManager)
    }
}
