package tv.mirada.iris.screens.mydownloads

import tv.mirada.iris.uiframework.utils.setVisible

/**
 * Shows the loading overlay while a request of the presenter runs (busy = true) and hides it when
 * its result has come.
 */
class BusyStateAction(
    @JvmField val id: Int,
    private val fragment: MyDownloadsFragment,
    private val busy: Boolean
) : Runnable {

    override fun run() {
        fragment.binding.loadingView.setVisible(busy)
    }
}
