/*
 * Classifies a package level as either a tier or an add-on.
 */
package tv.mirada.iris.android.androidinterface.model

enum class PackageLevelType {
    TIER,
    ADDON
}
