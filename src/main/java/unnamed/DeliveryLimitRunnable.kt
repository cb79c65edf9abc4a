package unnamed

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment
import tv.mirada.iris.uiframework.utils.setVisible

/**
 * Shows the "more like this" strip of the extended info screen and has its presenter load the
 * contents like [content], within [limitParams].
 */
class DeliveryLimitRunnable(
    @JvmField val id: Int,
    private val fragment: ExtendedInfoFragment,
    private val content: Content,
    private val limitParams: DeliveryLimitParams
) : Runnable {
    override fun run() {
        val likeThisView = fragment.binding?.likeThisView ?: return
        likeThisView.setVisible(true)
        likeThisView.loadContents(content, limitParams)
    }
}
