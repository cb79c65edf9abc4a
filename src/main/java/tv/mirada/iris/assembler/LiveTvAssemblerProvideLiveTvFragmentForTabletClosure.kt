/*
 * Lets the tablet live TV fragment show or hide the main frame screen's toolbar by forwarding each
 * request to setToolbarVisible.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.android.televisa.live.LiveTVFragment

class LiveTvAssemblerProvideLiveTvFragmentForTabletClosure(private val fragment: MainFrameScreenFragment) :
    LiveTVFragment.ShowMainToolbarDelegate {
    override fun showMainToolbar() {
        fragment.setToolbarVisible(true)
    }

    override fun hideMainToolbar() {
        fragment.setToolbarVisible(false)
    }

}
