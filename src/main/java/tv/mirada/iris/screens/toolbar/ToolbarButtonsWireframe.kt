/*
 * Sends each toolbar button to its screen through the navigation manager from Assemblers. The
 * class keeps no state, so every call fetches the manager again and passes fixed arguments.
 */
package tv.mirada.iris.screens.toolbar

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.toolbar.ToolbarButtonsContract

class ToolbarButtonsWireframe : ToolbarButtonsContract.Wireframe {

    override fun navigateToDevices() {
        Assemblers.getNavigationManager().showDevices(true, null)
    }

    override fun navigateToSettings() {
        Assemblers.getNavigationManager().showSettings(false, false, true)
    }

    override fun navigateToNotifications() {
        Assemblers.getNavigationManager().showNotifications(null, null, true)
    }

    override fun navigateToDownloads() {
        Assemblers.getNavigationManager().showDownloads()
    }
}
