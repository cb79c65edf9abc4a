/*
 * Tab bar component pairing tabTitles with a nested list of components, plus optional filters;
 * nothing checks that their sizes match.
 */
package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.comms.elements.FilterDto

data class ElementsTabBarComponent(
    override val id: String,
    val analyticsRef: String?,
    val tabTitles: List<String>,
    val components: List<List<ElementsComponent>>,
    val filters: List<FilterDto>?
) : ElementsComponent
