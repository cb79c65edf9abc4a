/*
 * Provides the default home menu: it adds live TV and guide entries to the base sections and needs
 * no component setup.
 */
package tv.mirada.iris.screens.home

import android.content.Context
import tv.mirada.iris.android.androidinterface.model.ElementsMenuItem
import tv.mirada.iris.screens.elements.ElementsDefaultHomeProviderBase

class ElementsDefaultHomeProviderImpl(context: Context) : ElementsDefaultHomeProviderBase(context) {

    override val extraSections: List<ElementsMenuItem>
        get() {
            // Live TV comes before guide in the returned list.
            return listOf(
                buildMenuItem(liveTvSection),
                buildMenuItem(guideSection),
            )
        }

    override fun initComponents() {}
}
