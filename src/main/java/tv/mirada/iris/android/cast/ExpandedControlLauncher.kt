package tv.mirada.iris.android.cast

import unnamed.MediaStatusCallback

/**
 * Opens the expanded cast controls once the receiver reports the loaded media.
 */
interface ExpandedControlLauncher {
    fun showExpandedControl(callback: MediaStatusCallback)
}
