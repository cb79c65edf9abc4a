/*
 * Template model; data class equality over all five fields decides whether PageAdapter's diff
 * rebinds it.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import tv.mirada.iris.android.androidinterface.model.DisplayCondition

data class TemplateComponent(
    override val id: String,
    val refreshHash: String?,
    val title: String?,
    val extra: Any?,
    val displayCondition: DisplayCondition?
) : Component
