/*
 * Declares the single entry point for loading an application's image by package name and image
 * type.
 */
package tv.mirada.iris.uiframework.core.image

import tv.mirada.iris.android.androidinterface.model.AppImageType

interface AppImageProvider {
    fun loadAppImage(packageName: String, type: AppImageType)
}
