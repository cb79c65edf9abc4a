/*
 * Finds a fragment's toolbar controller by looking only at its direct parent fragment.
 */
package tv.mirada.iris.assembler

import androidx.fragment.app.Fragment

import tv.mirada.iris.android.televisa.toolbar.ToolbarController

object ToolbarAssembler {
    @Suppress("USELESS_CAST")
    fun findToolbarController(fragment : Fragment): ToolbarController? {
        // Yields null when there is no parent or the parent is not a ToolbarController.
        return fragment.parentFragment as? ToolbarController
    }
}
