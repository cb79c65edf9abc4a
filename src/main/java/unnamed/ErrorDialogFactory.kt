package unnamed

import tv.mirada.iris.android.cast.ExpandedControlLauncher

/**
 * The expanded-controls launcher for a host that has no expanded cast controls to open (any
 * activity but the application's): the cast plays on and nothing is opened. kind tells the
 * caller apart.
 */
class ErrorDialogFactory(@JvmField val kind: Int) : ExpandedControlLauncher {
    override fun showExpandedControl(callback: MediaStatusCallback) {
    }
}
