/*
 * Maps the phone live TV fragment's full-screen callbacks onto the main frame toolbar. Full-screen
 * mode hides it, and normal mode shows it again.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.android.televisa.live.LiveTVFragment_Phone

class LiveTvAssemblerProvideLiveTvFragmentForPhoneClosure(private val fragment: MainFrameScreenFragment) :
    LiveTVFragment_Phone.FullScreenDelegate {
    override fun onFullScreenMode() {
        fragment.setToolbarVisible(false)
    }

    override fun onNormalScreenMode() {
        fragment.setToolbarVisible(true)
    }
}
