/*
 * A class that takes on all seven provider interfaces at once; none of those interfaces declares
 * any members, and its companion object is empty.
 */
package tv.mirada.iris.uiframework.utils.packagemanager

/**
 * PackageManagerWrapper
 *
 * Wrapper of Android's PackageManager.
 */
class PackageManagerWrapper : OwnInfoProvider, AppEnabledProvider, FeaturesProvider,
        InstallationTimeProvider, LeanbackPackagesProvider, AppIconProvider, LaunchIntentProvider {

    companion object
}
