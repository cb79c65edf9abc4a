/*
 * Pairs an elements component with an optional refresh hash, which is null by default.
 */
package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsComponent

data class ComponentWrapper(
    val component: ElementsComponent,
    val refreshHash: String? = null
)
