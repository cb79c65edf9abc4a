package unnamed

import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment
import tv.mirada.iris.uiframework.utils.setVisible

/**
 * A step of the extended info screen run on the main thread. id 0: the screen stops waiting (the
 * location arrived or never will, provisioning or the download request ended), so the loading
 * view goes. id 1: the shown delivery changed, so the presenter loads the new ids again. id 2:
 * the content could not be loaded. id 3: the recording the screen was opened for is no longer
 * there, so its status row goes and the expired warning shows.
 */
class ScreenActionRunnable(private val fragment: ExtendedInfoFragment, @JvmField val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> fragment.binding?.loadingView?.setVisible(false)
            1 -> fragment.contentId?.let { fragment.presenter?.start(it, fragment.deliveryId, fragment.scope) }
            3 -> {
                fragment.binding?.recordingTitleLayout?.root?.setVisible(false)
                fragment.showContentExpiredWarning()
            }
            else -> fragment.showError()
        }
    }
}
