/*
 * Implements the wireframe by handing any URL to the navigation manager's external-URL opener,
 * with a null second argument.
 */
package tv.mirada.iris.screens.elements

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.NetflixContract

class NetflixWireframe : NetflixContract.Wireframe {

    // region NetflixContract.Wireframe Implementation
    override fun openPage(url: String) {
        Assemblers.getNavigationManager().openExternalUrl(url, null)
    }
    // endregion
}
