package tv.mirada.iris.domain

/**
 * Declares one method that returns a list of apps with an unspecified element type.
 */
interface OtherAppsProvider {
    fun getOtherApps(): List<*>
}
