/*
 * Exposes AppPackageName-to-id conversion as a function object, usable where a mapping lambda is
 * expected.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.AppPackageName

/**
 * Returns [AppPackageName.id].
 */
internal object AppPackageNameMapper : (AppPackageName) -> String {
    override fun invoke(appPackageName: AppPackageName): String = appPackageName.id
}
