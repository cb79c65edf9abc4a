package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.uiframework.core.image.ImageRequestManager
import tv.mirada.iris.uiframework.utils.postWhenAttached
import unnamed.RefreshRunnable

class ExtendedInfoLightFragmentDisplayImagesClosure2(private val fragment: ExtendedInfoLightFragment) : ImageRequestManager.OnLoadCallback {
    /**
     * The refresh is posted only while the fragment is attached, so a load finishing after detach
     * does not touch views.
     */
    override fun onLoad() {
        fragment.postWhenAttached(RefreshRunnable(fragment, 16))
    }
}
