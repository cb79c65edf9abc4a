/*
 * Implements AppImageProvider by switching on the image type: ICON requests go to loadIcon, and
 * every other type returns without doing anything.
 */
package tv.mirada.iris.uiframework.core.image

import tv.mirada.iris.android.androidinterface.model.AppImageType

class CachedAppImageProvider : AppImageProvider {
    override fun loadAppImage(packageName: String, type: AppImageType) {
        when (type) {
            AppImageType.ICON -> loadIcon(packageName)
            else -> {}
        }
    }

    private fun loadIcon(packageName: String) {
        throw NullPointerException()
    }
}
