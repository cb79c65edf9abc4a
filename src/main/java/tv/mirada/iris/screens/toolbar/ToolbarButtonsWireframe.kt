package tv.mirada.iris.screens.toolbar

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.toolbar.ToolbarButtonsContract

/**
 * Maps toolbar buttons to navigator calls; the boolean and null arguments are passed as literals
 * and differ per destination.
 */
class ToolbarButtonsWireframe : ToolbarButtonsContract.Wireframe {

    override fun navigateToDevices() {
        Assemblers.navigation().showDevices(true, null)
    }

    override fun navigateToSettings() {
        Assemblers.navigation().showSettings(false, false, true)
    }

    override fun navigateToNotifications() {
        Assemblers.navigation().showNotifications(null, null, true)
    }

    override fun navigateToDownloads() {
        Assemblers.navigation().showDownloads()
    }
}
