package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.uiframework.core.image.ImageRequestManager
import tv.mirada.iris.uiframework.utils.postWhenAttached
import tv.mirada.iris.uiframework.utils.setViewVisible

class ExtendedInfoLightFragmentDisplayImagesClosure2(private val fragment: ExtendedInfoLightFragment) : ImageRequestManager.OnLoadCallback {
    /**
     * The refresh is posted only while the fragment is attached, so a load finishing after detach
     * does not touch views.
     */
    override fun onLoad() {
        fragment.postWhenAttached(Runnable {
            // Marks the background as shown, so resume and the scroll fade bring it back, and
            // shows it with its shades.
            fragment.backgroundShown = true
            fragment.lightBinding?.backgroundImage?.setViewVisible(true)
            fragment.lightBinding?.foregroundProtector?.setViewVisible(true)
            fragment.lightBinding?.fakeFadeBackgroundImageView?.setViewVisible(true)
        })
    }
}
