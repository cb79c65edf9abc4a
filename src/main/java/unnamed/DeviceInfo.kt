package unnamed

import tv.mirada.iris.uiframework.utils.isLargeScreen
import tv.mirada.iris.uiframework.utils.isStbOrSmartTv

/**
 * How the extended info lists are laid out on this kind of device.
 */
object DeviceInfo {

    /** Large screens join list entries on one line (", "); phones put each on its own line. */
    @JvmStatic
    fun shouldAddSpaceToLists(): Boolean = isLargeScreen()

    /** TV devices share a limit of ten items between the lists shown. */
    @JvmStatic
    fun shouldLimitItemsPerList(): Boolean = isStbOrSmartTv()
}
