/*
 * Declares an optional other-apps page and its component data, either of which may be null;
 * component data defaults to null unless overridden.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsPage

interface ElementsOtherAppsProvider {
    fun getOtherAppsPage(): ElementsPage?

    fun getOtherAppsComponentData(): ElementsComponentData? = null

    companion object
}
